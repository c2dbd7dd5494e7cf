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
 * Tapping the image hides the controls and turns the screen white; tapping the hint shows them
 * again and sets lightOn, so the next image tap turns the screen black.
 */
public class ScreenLightActivity  extends BaseActivity {

    private ConstraintLayout screenLayout;
    private TextView hintText;
    private ImageView screenImage;
    private LinearLayout closeLayout;

    private boolean lightOn = false;

    private void initViews() {
        screenLayout = findViewById(R.id.screen_lamp_layout);
        hintText = findViewById(R.id.screen_lamp_tv);
        screenImage = findViewById(R.id.screen_lamp_img);
        closeLayout = findViewById(R.id.layout_close);
        closeLayout.setOnClickListener(view -> onCloseClick(view));
        hintText.setOnClickListener(view -> showLightMode(view));
        screenImage.setOnClickListener(view -> toggleScreen(view));
    }

    private void showLightMode(View view) {
        screenImage.setVisibility(View.VISIBLE);
        closeLayout.setVisibility(View.VISIBLE);
        hintText.setVisibility(View.GONE);
        // Marks the controls as shown again, so the next image tap turns the screen black.
        lightOn = true;
    }

    private void onCloseClick(View view) {
        finish();
    }

    private void toggleScreen(View view) {
        // The black branch runs only after the hint has brought the controls back.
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
