/*
 * Schedules a one-shot alarm with setAndAllowWhileIdle.
 */
package util;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.os.Build;

/**
 * 闹钟兼容：Android 6.0 起在低电耗模式下也触发
 */
public class AlarmCompat {

    /**
     * That call exists only from API 23. The annotation only quiets lint, so callers check the
     * version before calling.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static void setAlarm(AlarmManager am, int type, long triggerAtMillis, PendingIntent operation) {
        am.setAndAllowWhileIdle(type, triggerAtMillis, operation);
    }
}
