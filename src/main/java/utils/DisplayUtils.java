/*
 * Converts dp to whole pixels by display density, rounding halves up.
 */
package utils;

import android.content.Context;

/**
 * 尺寸换算工具
 */
public class DisplayUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
