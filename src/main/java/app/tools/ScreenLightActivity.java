package app.tools;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hadandroid.box.blhz.R;

import base.BaseActivity;

/**
 * lightOn is true while the controls are showing. Tapping the image hides them and turns the
 * screen white.
 */
public class ScreenLightActivity  extends BaseActivity {

    private ConstraintLayout screenLayout;
    private TextView hintText;
    private ImageView screenImage;
    private LinearLayout closeLayout;

    private boolean lightOn = false;

    private void initViews() {
        screenLayout = (ConstraintLayout) findViewById(R.id.screen_lamp_layout);
        hintText = (TextView) findViewById(R.id.screen_lamp_tv);
        screenImage = (ImageView) findViewById(R.id.screen_lamp_img);
        closeLayout = (LinearLayout) findViewById(R.id.layout_close);
        closeLayout.setOnClickListener(view -> onCloseClick(view));
        hintText.setOnClickListener(view -> showLightMode(view));
        screenImage.setOnClickListener(view -> toggleScreen(view));
    }

    private void showLightMode(View view) {
        screenImage.setVisibility(View.VISIBLE);
        closeLayout.setVisibility(View.VISIBLE);
        hintText.setVisibility(View.GONE);
        // Marks the controls as visible so the next image tap switches the light on.
        lightOn = true;
    }

    private void onCloseClick(View view) {
        finish();
    }

    private void toggleScreen(View view) {
        // With the controls showing, only the else branch is taken. The branch that sets black
        // runs only while the image is hidden.
        if (lightOn) {
            // 关灯
            screenImage.setVisibility(View.VISIBLE);
            closeLayout.setVisibility(View.VISIBLE);
            hintText.setVisibility(View.GONE);
            screenLayout.setBackgroundColor(getResources().getColor(R.color.color_000000));
            lightOn = false;
        } else {
            // 开灯
            screenImage.setVisibility(View.GONE);
            closeLayout.setVisibility(View.GONE);
            hintText.setVisibility(View.VISIBLE);
            // lightOn stays false, so the next tap runs this branch again.
            screenLayout.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_light);
        initViews();
    }

}
