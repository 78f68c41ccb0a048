/*
 * Groups Android runtime permissions into named arrays and wraps the XXPermissions request
 * builder, so a screen can ask for each group with one call. Each method starts a request bound to
 * the given activity, adds one or more permission sets, and passes the outcome to the caller's
 * OnPermissionCallback. Nothing is checked or cached here.
 */
package com.caltavan.app.utils;

import android.app.Activity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

public class PermissionUtils {
     public static final String[] CAMERA_PERMISSION = {Permission.CAMERA};
     /**
      * The three Bluetooth permissions are always requested together as one group.
      */
     public static final String[] BLUETOOTH_PERMISSION = {
            Permission.BLUETOOTH_SCAN,
            Permission.BLUETOOTH_CONNECT,
            Permission.BLUETOOTH_ADVERTISE
    };
     public static final String[] READ_MEDIA_PERMISSION = {
            Permission.READ_MEDIA_IMAGES,
            Permission.READ_MEDIA_VIDEO,
            Permission.READ_MEDIA_AUDIO
    };
     /**
      * Coarse and fine location are asked for in the same request.
      */
     public static final String[] LOCATION_PERMISSION ={
             Permission.ACCESS_COARSE_LOCATION,Permission.ACCESS_FINE_LOCATION,
     };
     public static final String[] RECORD_AUDIO_PERMISSION=  {
           Permission.RECORD_AUDIO
    };

    public static void requestCameraPermission(Activity activity, OnPermissionCallback callBack) {
        XXPermissions.with(activity)
                .permission(CAMERA_PERMISSION)
                .request(callBack);
    }

    public static void requestBluetoothPermission(Activity activity, OnPermissionCallback callBack) {
        XXPermissions.with(activity)
                .permission(BLUETOOTH_PERMISSION)
                .request(callBack);
    }

    public static void requestReadMediaPermission(Activity activity, OnPermissionCallback callBack) {
        XXPermissions.with(activity)
                .permission(READ_MEDIA_PERMISSION)
                .request(callBack);
    }

    public static void requestExternalWritePermission(Activity activity, OnPermissionCallback callBack) {
        XXPermissions.with(activity)
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .request(callBack);
    }

    /**
     * Chained permission calls add to a single request, so the media read group and external write
     * are asked for in one flow, and the callback gets the combined result.
     */
    public static void requestReadWritePermission(Activity activity, OnPermissionCallback callBack) {
        XXPermissions.with(activity)
                .permission(READ_MEDIA_PERMISSION)
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .request(callBack);
    }
     /**
      * Same as requestReadWritePermission, with the camera permission added to that single
      * request.
      */
     public static void requestCameraAndReadWritePermission(Activity activity, OnPermissionCallback callBack) {
        XXPermissions.with(activity)
                .permission(CAMERA_PERMISSION)
                .permission(READ_MEDIA_PERMISSION)
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .request(callBack);
    }

     public static void requestLocationPermission(Activity activity, OnPermissionCallback callBack) {
        XXPermissions.with(activity)
                .permission(LOCATION_PERMISSION)
                .request(callBack);
    }

     public static void requestRecordAudioPermission(Activity activity, OnPermissionCallback callBack) {
        XXPermissions.with(activity)
                .permission(RECORD_AUDIO_PERMISSION)
                .request(callBack);
    }

}
