/*
 * Builds a typed holder for the listview_item_my_printer layout, whose root is a ShapeLinearLayout
 * with eleven required children: five TextViews, three ImageViews and three LinearLayouts. inflate
 * creates the tree without attaching it, optionally adds it to a parent, and hands it to bind.
 * bind resolves the eleven ids in alphabetical order of their names and builds the binding only
 * when every lookup succeeds. The first failure is thrown as a NullPointerException naming that
 * id. Field names are camelCase forms of the snake_case ids, so R.id.iv_delete_device becomes
 * ivDeleteDevice.
 */
package com.caltavan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.caltavan.app.R;

public final class ListviewItemMyPrinterBinding implements ViewBinding {
    @NonNull
    private final ShapeLinearLayout rootView;

    /**
     * Typed as TextView despite the btn prefix. The lookup assigns to TextView, so any TextView
     * subclass under btn_break fits.
     */
    @NonNull
    public final TextView btnBreak;

    @NonNull
    public final TextView btnConnect;

    @NonNull
    public final ImageView ivAddPrinter;

    @NonNull
    public final ImageView ivDeleteDevice;

    @NonNull
    public final ImageView ivDeviceImg;

    @NonNull
    public final LinearLayout llAddPrinter;

    @NonNull
    public final LinearLayout llDevice;

    @NonNull
    public final TextView tvConnectionStatus;

    @NonNull
    public final TextView tvDeviceMac;

    @NonNull
    public final TextView tvDeviceName;

    /**
     * A LinearLayout despite the tv prefix, matching the assignment in bind; calling TextView
     * methods on it will not compile.
     */
    @NonNull
    public final LinearLayout tvHandle;

    private ListviewItemMyPrinterBinding(@NonNull ShapeLinearLayout rootView,
            @NonNull TextView btnBreak, @NonNull TextView btnConnect,
            @NonNull ImageView ivAddPrinter, @NonNull ImageView ivDeleteDevice,
            @NonNull ImageView ivDeviceImg, @NonNull LinearLayout llAddPrinter,
            @NonNull LinearLayout llDevice, @NonNull TextView tvConnectionStatus,
            @NonNull TextView tvDeviceMac, @NonNull TextView tvDeviceName,
            @NonNull LinearLayout tvHandle) {
        this.rootView = rootView;
        this.btnBreak = btnBreak;
        this.btnConnect = btnConnect;
        this.ivAddPrinter = ivAddPrinter;
        this.ivDeleteDevice = ivDeleteDevice;
        this.ivDeviceImg = ivDeviceImg;
        this.llAddPrinter = llAddPrinter;
        this.llDevice = llDevice;
        this.tvConnectionStatus = tvConnectionStatus;
        this.tvDeviceMac = tvDeviceMac;
        this.tvDeviceName = tvDeviceName;
        this.tvHandle = tvHandle;
    }

    @Override
    @NonNull
    public ShapeLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListviewItemMyPrinterBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached view with no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListviewItemMyPrinterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the new ShapeLinearLayout, which the cast in
        // bind requires. When attachToParent is true, parent must be non-null for the addView
        // below.
        View root = inflater.inflate(R.layout.listview_item_my_printer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListviewItemMyPrinterBinding bind(@NonNull View rootView) {
        // After a break, id is the first id not found. For example, if the five lookups through
        // iv_device_img succeed and ll_add_printer fails, the message names R.id.ll_add_printer.
        int id;
        missingId: {
            id = R.id.btn_break;
            TextView btnBreak = rootView.findViewById(id);
            if (btnBreak == null) {
                break missingId;
            }

            id = R.id.btn_connect;
            TextView btnConnect = rootView.findViewById(id);
            if (btnConnect == null) {
                break missingId;
            }

            id = R.id.iv_add_printer;
            // findViewById returns a generic type, so a view under this id that is not an
            // ImageView throws ClassCastException here rather than reaching the missing-view
            // message.
            ImageView ivAddPrinter = rootView.findViewById(id);
            if (ivAddPrinter == null) {
                break missingId;
            }

            id = R.id.iv_delete_device;
            ImageView ivDeleteDevice = rootView.findViewById(id);
            if (ivDeleteDevice == null) {
                break missingId;
            }

            id = R.id.iv_device_img;
            ImageView ivDeviceImg = rootView.findViewById(id);
            if (ivDeviceImg == null) {
                break missingId;
            }

            id = R.id.ll_add_printer;
            LinearLayout llAddPrinter = rootView.findViewById(id);
            if (llAddPrinter == null) {
                break missingId;
            }

            id = R.id.ll_device;
            LinearLayout llDevice = rootView.findViewById(id);
            if (llDevice == null) {
                break missingId;
            }

            id = R.id.tv_connection_status;
            TextView tvConnectionStatus = rootView.findViewById(id);
            if (tvConnectionStatus == null) {
                break missingId;
            }

            id = R.id.tv_device_mac;
            TextView tvDeviceMac = rootView.findViewById(id);
            if (tvDeviceMac == null) {
                break missingId;
            }

            id = R.id.tv_device_name;
            TextView tvDeviceName = rootView.findViewById(id);
            if (tvDeviceName == null) {
                break missingId;
            }

            // This is the last lookup; reaching the return means all eleven children were found.
            id = R.id.tv_handle;
            LinearLayout tvHandle = rootView.findViewById(id);
            if (tvHandle == null) {
                break missingId;
            }

            return new ListviewItemMyPrinterBinding((ShapeLinearLayout) rootView, btnBreak,
                    btnConnect, ivAddPrinter, ivDeleteDevice, ivDeviceImg, llAddPrinter, llDevice,
                    tvConnectionStatus, tvDeviceMac, tvDeviceName, tvHandle);
        }
        // getResourceName yields the full package:type/entry name for the failing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
