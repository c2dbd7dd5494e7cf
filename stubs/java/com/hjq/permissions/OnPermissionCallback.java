// Stand-in for XXPermissions' result callback (com.hjq.permissions, not served by any registry):
// members as RecognizeCameraActivity calls them.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** Called with the granted permissions; allGranted when none was denied. */
    void onGranted(List<String> permissions, boolean allGranted);

    /** Called with the denied permissions. */
    default void onDenied(List<String> permissions, boolean permanentlyDenied) {
    }
}
