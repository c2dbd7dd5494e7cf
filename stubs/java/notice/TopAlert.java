/*
 * Stand-in for the Alerter top banner library (not served by a registry): a coloured banner with a
 * title and text laid over the top of the activity for three seconds. May be shown from any thread.
 */
package notice;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TopAlert {

    private final Activity activity;
    private final TextView banner;
    private CharSequence title = "";
    private CharSequence text = "";

    private TopAlert(Activity activity) {
        this.activity = activity;
        banner = new TextView(activity);
        banner.setPadding(48, 48, 48, 48);
        banner.setTextColor(Color.WHITE);
    }

    public static TopAlert create(Activity activity) {
        return new TopAlert(activity);
    }

    public TopAlert setTitle(CharSequence value) {
        title = value;
        return this;
    }

    public TopAlert setText(CharSequence value) {
        text = value;
        return this;
    }

    public TopAlert setBackgroundColorInt(int color) {
        banner.setBackgroundColor(color);
        return this;
    }

    public void show() {
        activity.runOnUiThread(() -> {
            banner.setText(title + "\n" + text);
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            decor.addView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
            banner.postDelayed(() -> decor.removeView(banner), 3000);
        });
    }
}
