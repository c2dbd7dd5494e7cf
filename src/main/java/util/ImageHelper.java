package util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.hadandroid.box.blhz.R;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import loading.LoadingDialog;

/**
 * The loading spinner, saving images to shared storage, and cropping through UCrop.
 */
public final class ImageHelper {

    /** The spinner last shown by showLoading; whoever finishes the work dismisses it. */
    public static LoadingDialog loadingDialog;

    private ImageHelper() {
    }

    public static void showLoading(Activity activity) {
        // Replaces the reference, so only the latest spinner can be dismissed through this field.
        loadingDialog = new LoadingDialog(activity, R.style.dialog);
        loadingDialog.show();
    }

    /**
     * Writes the bitmap as a PNG named name into folder (a path under the shared Pictures folder) and
     * returns the file's path, or null when it cannot be written.
     */
    public static String saveBitmap(Context context, Bitmap bitmap, String folder, String name) {
        // folder may hold several path levels, and mkdirs creates them all.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folder);
        File file = new File(dir, name);
        // If the directory is missing and cannot be created, the method returns null without
        // trying to write.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        // An existing file with the same name is truncated and overwritten.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG ignores the quality value of 100. A false return means the encoding failed and
            // gives null.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        return file.getAbsolutePath();
    }

    /** Opens the crop screen on the image at path with an x:y frame; the result comes back as UCrop.REQUEST_CROP. */
    public static void startCrop(Activity activity, String path, float x, float y) {
        Uri source = Uri.fromFile(new File(path));
        // Each crop gets a new file in the app cache, named by the current time in milliseconds.
        Uri destination = Uri.fromFile(new File(activity.getCacheDir(), "crop_" + System.currentTimeMillis() + ".png"));
        // The crop result reaches the activity's onActivityResult.
        UCrop.of(source, destination).withAspectRatio(x, y).start(activity);
    }
}
