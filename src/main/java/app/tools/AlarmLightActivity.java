/*
 * Flashes a full-screen alarm light between blue and red every 200 ms until the screen is closed.
 * onCreate sets the layout, looks up the views and queues message 2 after 200 ms. The handler then
 * alternates between message 1, which shows the blue background and image, and message 2, which
 * shows the red ones. The close button finishes the activity, and onDestroy empties the handler
 * queue, which stops the cycle.
 */
package app.tools;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hadandroid.box.blhz.R;

import base.BaseActivity;

public class AlarmLightActivity extends BaseActivity {

    private ConstraintLayout alarmLayout;
    private ImageView alarmImage;
    private LinearLayout closeLayout;

    /**
     * Built with the no-argument constructor while the activity is constructed, so the handler
     * uses that thread's looper and its messages run there, where they can change the views.
     */
    @SuppressLint("HandlerLeak")
    private Handler flashHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Any other what value is ignored, which would end the cycle because nothing new is
            // queued.
            switch (msg.what) {
                case 1:
                    alarmLayout.setBackgroundColor(getResources().getColor(R.color.blue));
                    alarmImage.setImageResource(R.mipmap.img_multifunction_police_lights_blue);
                    // Each state schedules the other, so the loop runs until onDestroy removes them.
                    flashHandler.sendEmptyMessageDelayed(2, 200);
                    break;
                case 2:
                    alarmLayout.setBackgroundColor(getResources().getColor(R.color.red));
                    alarmImage.setImageResource(R.mipmap.img_multifunction_police_lights_red);
                    flashHandler.sendEmptyMessageDelayed(1, 200);
                    break;
            }
        }
    };

    private void initViews() {
        alarmLayout = findViewById(R.id.layout_alarm);
        alarmImage = findViewById(R.id.img_alarm);
        
        closeLayout = findViewById(R.id.layout_close);
        closeLayout.setOnClickListener(view -> onCloseClick(view));

    }

    private void onCloseClick(View view) {
        // Only finishes the activity; onDestroy removes the pending flash messages.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending message and callback on this handler, so no flash
        // step reaches the views after destruction.
        flashHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_light);
        initViews();

        // 初始为红色
        flashHandler.sendEmptyMessageDelayed(2, 200);
    }
}
