/*
 * Shows a grid of light tools. The SOS tile toggles a flash SOS pattern in place and flips its own
 * colours, while each of the other five tiles opens its own light activity. sosOn is the only
 * state, and it decides whether the next SOS click starts or stops the pattern.
 */
package app.tools;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hadandroid.box.blhz.R;

import base.BaseActivity;

import utils.FlashController;

public class ToolsActivity extends BaseActivity {

    private LinearLayout sosLayout;
    private LinearLayout flashLampLayout;
    private LinearLayout alarmLampLayout;
    private LinearLayout screenLampLayout;
    private LinearLayout illuminationLayout;
    private LinearLayout cautionLampLayout;

    private ImageView sosImage;
    private TextView sosText;
    /**
     * Kept in step with the tile's colours: true only between a startSos call and the next stopSos
     * call.
     */
    private boolean sosOn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_classify);

        initViews();
    }

    private void initViews() {
        sosLayout = findViewById(R.id.sos_layout);
        sosImage = findViewById(R.id.sos_img);
        sosText = findViewById(R.id.sos_tv);
        flashLampLayout = findViewById(R.id.flash_lamp_layout);
        alarmLampLayout = findViewById(R.id.alarm_lamp_layout);
        screenLampLayout = findViewById(R.id.screen_lamp_layout);
        illuminationLayout = findViewById(R.id.illumination_layout);
        cautionLampLayout = findViewById(R.id.caution_lamp_layout);

        sosLayout.setOnClickListener(v -> toggleSos(v));
        flashLampLayout.setOnClickListener(v -> openFlashLamp(v));
        alarmLampLayout.setOnClickListener(v -> openAlarmLamp(v));
        screenLampLayout.setOnClickListener(v -> openScreenLamp(v));
        illuminationLayout.setOnClickListener(v -> openIlluminationLamp(v));
        cautionLampLayout.setOnClickListener(v -> openCautionLamp(v));
    }

    /**
     * Each click flips both the tile style and the FlashController state together, so the look of
     * the tile shows whether SOS is running.
     */
    private void toggleSos(View v) {
        if (!sosOn) {
            sosLayout.setBackgroundResource(R.drawable.bg_black_10dp);
            sosImage.setImageResource(R.mipmap.ic_multifunction_sos_on);
            sosText.setTextColor(getResources().getColor(R.color.color_f3f3f3));
            FlashController.startSos(5);
            sosOn = true;
        } else {
            sosLayout.setBackgroundResource(R.drawable.bg_white_10dp);
            sosImage.setImageResource(R.mipmap.ic_multifunction_sos_default);
            sosText.setTextColor(getResources().getColor(R.color.color_333333));
            FlashController.stopSos();
            sosOn = false;
        }
    }

    private void openFlashLamp(View v) {
        startActivity(new Intent(this, FlashLightActivity.class));
    }

    private void openAlarmLamp(View v) {
        startActivity(new Intent(this, AlarmLightActivity.class));
    }

    private void openScreenLamp(View v) {
        startActivity(new Intent(this, ScreenLightActivity.class));
    }

    private void openIlluminationLamp(View v) {
        startActivity(new Intent(this, MultiLightActivity.class));
    }

    private void openCautionLamp(View v) {
        startActivity(new Intent(this, WarningLightActivity.class));
    }

}
