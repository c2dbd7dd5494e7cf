package util;

import android.util.Base64;

public final class Base64Util {

    private Base64Util() {
    }

    /** Base64 of the bytes, on one line. */
    public static String encode(byte[] data) {
        // NO_WRAP matters because the default flags break lines every 76 characters and end with a
        // newline.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
