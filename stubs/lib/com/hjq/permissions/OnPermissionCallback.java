package com.hjq.permissions;

import java.util.List;

/**
 * Stand-in for XXPermissions' OnPermissionCallback: the result of one request.
 */
public interface OnPermissionCallback {

    /**
     * The permissions that are granted; all is true when every requested one is.
     */
    void onGranted(List<String> permissions, boolean all);

    /**
     * The permissions that were refused; never is true when at least one of them was refused for
     * good (the system will not ask again, only the settings page can grant it).
     */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
