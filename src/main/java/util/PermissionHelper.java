/*
 * Requests the storage permissions this SDK level needs, skipping any already granted, and reports
 * a single outcome through PermissionCallback. When nothing is missing the callback runs at once;
 * otherwise a one-shot launcher is registered on the activity's result registry and launched.
 */
package util;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Runtime permission requests whose answer comes back to a callback.
 */
public final class PermissionHelper {

    private PermissionHelper() {
    }

    public static final class Companion {

        private Companion() {
        }

        /** Answered at once when the permission is held, else after the system asks the user. */
        public interface PermissionCallback {
            void onSuccess();

            void onDenied();
        }

        /** Read access to the user's images (and write access where the SDK still asks for it). */
        public static void requestStoragePermission(ComponentActivity activity, PermissionCallback callback) {
            List<String> missing = new ArrayList<>();
            for (String permission : storagePermissions()) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                callback.onSuccess();
                return;
            }
            // A one-element list lets the result lambda reach the launcher it is passed to, since
            // a local variable could not be referenced before its assignment.
            List<ActivityResultLauncher<String[]>> launcher = new ArrayList<>();
            launcher.add(activity.getActivityResultRegistry().register("storage_permission",
                    new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> result) -> {
                        // Unregistering after each answer frees the "storage_permission" key so
                        // the next request can register it again.
                        launcher.get(0).unregister();
                        // Success needs every requested permission granted; an empty result, as
                        // when the request is dismissed, counts as denied.
                        if (!result.isEmpty() && !result.containsValue(false)) {
                            callback.onSuccess();
                        } else {
                            callback.onDenied();
                        }
                    }));
            launcher.get(0).launch(missing.toArray(new String[0]));
        }

        /**
         * API 33 and later ask for READ_MEDIA_IMAGES, API 29 to 32 for read access only, and older
         * levels for read and write.
         */
        private static String[] storagePermissions() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                return new String[]{Manifest.permission.READ_MEDIA_IMAGES};
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
            }
            return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
    }
}
