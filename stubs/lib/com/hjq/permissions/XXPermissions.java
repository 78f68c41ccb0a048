package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for XXPermissions' XXPermissions: collects permissions and asks the system for the ones
 * not granted yet, through a headless fragment on the FragmentActivity. Permissions the running
 * SDK does not know count as granted.
 */
public final class XXPermissions {

    /** API level a permission appeared in, for the ones newer than the app's oldest SDK. */
    private static final Map<String, Integer> SINCE = new HashMap<>();

    static {
        SINCE.put(Permission.BLUETOOTH_ADVERTISE, Build.VERSION_CODES.S);
        SINCE.put(Permission.BLUETOOTH_CONNECT, Build.VERSION_CODES.S);
        SINCE.put(Permission.BLUETOOTH_SCAN, Build.VERSION_CODES.S);
        SINCE.put(Permission.READ_MEDIA_AUDIO, Build.VERSION_CODES.TIRAMISU);
        SINCE.put(Permission.READ_MEDIA_IMAGES, Build.VERSION_CODES.TIRAMISU);
        SINCE.put(Permission.READ_MEDIA_VIDEO, Build.VERSION_CODES.TIRAMISU);
    }

    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    /** Chained calls add up to one request. */
    public XXPermissions permission(String... names) {
        for (String name : names) {
            if (!permissions.contains(name)) {
                permissions.add(name);
            }
        }
        return this;
    }

    /**
     * Reports at once when everything is granted already; otherwise asks the system for the rest
     * and reports when it answers.
     */
    public void request(OnPermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String name : permissions) {
            if (!isGranted(context, name)) {
                missing.add(name);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        PermissionFragment.request((FragmentActivity) context, new ArrayList<>(permissions), missing, callback);
    }

    public static boolean isGranted(Context context, String... names) {
        for (String name : names) {
            Integer since = SINCE.get(name);
            if (since != null && Build.VERSION.SDK_INT < since) {
                continue;
            }
            if (ContextCompat.checkSelfPermission(context, name) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Opens the app's page in the system settings, where the user can grant the given permissions.
     */
    public static void startPermissionActivity(Activity activity, List<String> permissions) {
        // This stub ignores the permissions argument and always opens the app's details page;
        // XXPermissions picks a settings page that fits the permissions given.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
