/*
 * Reads an image file fully into memory, decodes it downsampled so its longer side fits MAX_SIDE,
 * and writes the result as a JPEG temp file for recognition; readFileByBytes does the reading.
 */
package util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtil {
    /** Longest side of an image sent for recognition. */
    private static final int MAX_SIDE = 1280;

    private FileUtil() {
    }

    /**
     * Scales the photo down to at most MAX_SIDE pixels a side into a JPEG in the temporary folder
     * and returns its path; "" when the file is no image or cannot be written.
     */
    public static String processImage(String path) {
        byte[] data;
        try {
            data = readFileByBytes(path);
        } catch (IOException e) {
            return "";
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only fills outWidth and outHeight without allocating pixels; for data
        // that is no image they stay negative, so no sampling is chosen and the second decode
        // returns null.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int side = Math.max(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // inSampleSize doubles while the sampled side is still too long: a 4000-pixel side tries 1
        // and 2 and stops at 4, giving 1000.
        while (side / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (bitmap == null) {
            return "";
        }
        try {
            File out = File.createTempFile("reco_", ".jpg");
            try (OutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            }
            return out.getAbsolutePath();
        } catch (IOException e) {
            return "";
        } finally {
            // The bitmap is freed whether or not the JPEG was written.
            bitmap.recycle();
        }
    }

    public static byte[] readFileByBytes(String path) throws IOException {
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Reads until read returns -1 at end of file.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
