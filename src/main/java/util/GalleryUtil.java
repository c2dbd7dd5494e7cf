package util;

import android.content.Context;
import android.media.MediaScannerConnection;

public final class GalleryUtil {

    private GalleryUtil() {
    }

    /** Lets the media scanner add the file, so it shows in the gallery. */
    public static void notifyGallery(Context context, String path) {
        // The null MIME type leaves the scanner to judge the type from the file. The null callback
        // means nobody is told when the scan ends.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
