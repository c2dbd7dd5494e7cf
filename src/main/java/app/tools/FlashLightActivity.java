/*
 * Runs a torch screen. onCreate sets the layout, then initViews wires two click listeners. A tap
 * on the flash image calls FlashController to switch the torch and swaps the icon to match, and
 * lightOn records which state was set last. The close area turns the torch off and finishes the
 * activity.
 */
package app.tools;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hadandroid.box.blhz.R;

import base.BaseActivity;

import utils.FlashController;

/**
 * Tapping the image switches the camera torch on and off; closing turns it off.
 */
public class FlashLightActivity extends BaseActivity {

    private ImageView flashImage;
    private LinearLayout closeLayout;

    /**
     * Starts false, so the first tap turns the torch on. toggleFlash flips this flag after each
     * switch, so the next tap does the opposite.
     */
    private boolean lightOn = false;

    private void initViews() {
        flashImage = findViewById(R.id.img_flash);
        closeLayout = findViewById(R.id.layout_close);
        closeLayout.setOnClickListener(view -> onCloseClick(view));
        flashImage.setOnClickListener(view -> toggleFlash(view));
    }

    private void toggleFlash(View view) {
        if (lightOn) {
            FlashController.turnOff();
            flashImage.setImageResource(R.mipmap.ic_flash_off);
        } else {
            FlashController.turnOn();
            flashImage.setImageResource(R.mipmap.ic_flash_on);
        }
        lightOn = !lightOn;
    }

    private void onCloseClick(View view) {
        // The torch is turned off whatever lightOn holds, before the activity finishes.
        FlashController.turnOff();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flash_light);
        // initViews must follow setContentView, because findViewById only finds views in the
        // layout that is already set.
        initViews();
    }
}
