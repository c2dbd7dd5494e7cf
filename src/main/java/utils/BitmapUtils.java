package utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Turning and saving the magnifier's photos. */
public class BitmapUtils {

    /**
     * Static for the process. It is set only after a save that throws no IOException.
     */
    private static String lastPath;

    /** Turns the bitmap by rotation degrees, mirrored for the front camera; recycle drops the source. */
    public static Bitmap rotateBitmap(Bitmap source, int rotation, boolean mirror, boolean recycle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        if (mirror) {
            // The mirror is applied after the rotation, so it flips the already turned image.
            matrix.postScale(-1, 1);
        }
        // createBitmap may return source itself when the matrix changes nothing, hence the
        // identity check before recycling.
        Bitmap bitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        if (recycle && bitmap != source) {
            source.recycle();
        }
        return bitmap;
    }

    /** Saves the bitmap as a JPEG in the pictures folder (DCIM/Camera). */
    public static void saveBitmap(Bitmap bitmap) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        // The mkdirs result is ignored. If the folder is still missing, the stream below fails and
        // the error is only logged.
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            lastPath = file.getAbsolutePath();
        } catch (IOException e) {
            Log.e("DW", "saveBitmap", e);
        }
    }

    /** The photo saved last, or null before any. */
    public static Bitmap getLastBitmap() {
        // Decodes from disk on every call, each time as a new bitmap.
        return lastPath == null ? null : BitmapFactory.decodeFile(lastPath);
    }
}
