package com.hjq.permissions;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the XXPermissions stand-in: a fragment without a view, added to the activity for one
 * request, that asks the system and receives its answer (an activity's own result method cannot be
 * reached from outside).
 */
public final class PermissionFragment extends Fragment {

    private static final int REQUEST_CODE = 1;

    private List<String> all;
    private List<String> asked;
    private OnPermissionCallback callback;

    static void request(FragmentActivity activity, List<String> all, List<String> asked,
                        OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.all = all;
        fragment.asked = asked;
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitNowAllowingStateLoss();
        fragment.requestPermissions(asked.toArray(new String[0]), REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        FragmentActivity activity = getActivity();
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (callback == null) {
            // Recreated by the system after the request began: nobody is waiting for this answer.
            return;
        }
        List<String> granted = new ArrayList<>(all);
        List<String> denied = new ArrayList<>();
        boolean never = false;
        for (int i = 0; i < asked.size(); i++) {
            // An empty answer means the request was interrupted, which counts as refused.
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                continue;
            }
            String name = asked.get(i);
            granted.remove(name);
            denied.add(name);
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, name)) {
                never = true;
            }
        }
        if (denied.isEmpty()) {
            callback.onGranted(granted, true);
            return;
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, false);
        }
        callback.onDenied(denied, never);
    }
}
