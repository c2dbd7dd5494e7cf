package date;

import java.text.SimpleDateFormat;

public final class DateUtil {

    private DateUtil() {
    }

    /** The day of the given time, e.g. "2024-05-17", in the device's time zone. */
    public static String formatDate(long millis) {
        // A new formatter on every call, since SimpleDateFormat is not thread-safe. It uses the
        // default locale and time zone.
        return new SimpleDateFormat("yyyy-MM-dd").format(millis);
    }
}
