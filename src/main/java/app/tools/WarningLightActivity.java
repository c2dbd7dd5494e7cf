/*
 * Shows a warning light by making two mask views take turns being visible, driven by a main-thread
 * Handler that reposts its own messages until the activity is destroyed.
 */
package app.tools;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.hadandroid.box.blhz.R;

import base.BaseActivity;

public class WarningLightActivity extends BaseActivity {

    /**
     * Messages 1 and 2 post each other every 200 ms, so the top and bottom masks swap five times a
     * second until onDestroy removes the pending messages.
     */
    @SuppressLint("HandlerLeak")
    private Handler blinkHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    topMask.setVisibility(View.VISIBLE);
                    bottomMask.setVisibility(View.GONE);
                    blinkHandler.sendEmptyMessageDelayed(2, 200);
                    break;

                case 2:
                    topMask.setVisibility(View.GONE);
                    bottomMask.setVisibility(View.VISIBLE);

                    blinkHandler.sendEmptyMessageDelayed(1, 200);
                    break;
            }
        }
    };

    /**
     * Both masks are assigned in initViews before the first message is handled, which arrives 200
     * ms after onCreate.
     */
    private View topMask;
    private View bottomMask;

    private LinearLayout closeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warning_light);

        initViews();

        // Starts the loop with message 1 after one interval; the handler keeps it going from then
        // on.
        blinkHandler.sendEmptyMessageDelayed(1, 200);
    }

    private void initViews() {
        topMask = findViewById(R.id.caution_top_mask);
        bottomMask = findViewById(R.id.caution_bottom_mask);

        closeLayout = findViewById(R.id.layout_close);
        closeLayout.setOnClickListener(v -> onCloseClick(v));
    }

    private void onCloseClick(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending message, which ends the self-reposting loop and stops
        // the handler from touching views after the activity is destroyed.
        blinkHandler.removeCallbacksAndMessages(null);
    }

}
