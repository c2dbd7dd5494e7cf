/*
 * Receives the storage-permission result for QrCodeActivity: a denial shows a short toast, and
 * success launches the activity's image picker for a result.
 */
package app.info;

import android.widget.Toast;

import util.PermissionHelper;

class StoragePermissionCallback implements PermissionHelper.Companion.PermissionCallback {
    final QrCodeActivity activity;

    StoragePermissionCallback(QrCodeActivity qrCodeActivity) {
        this.activity = qrCodeActivity;
    }

    @Override
    public void onDenied() {
        Toast.makeText(activity, "请您检查您的存储权限", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess() {
        // The result returns to QrCodeActivity.onActivityResult under REQUEST_PICK_IMAGE.
        activity.startActivityForResult(activity.pickImageIntent, activity.REQUEST_PICK_IMAGE);
    }
}
