/*
 * Shows a full-screen coloured light with seven colour swatches to pick from. initViews looks up
 * the views, connects the close button, marks the red swatch as selected and attaches a click
 * handler to each swatch. Each handler calls selectType to move the highlight and then paints the
 * layout background with its own colour. selectedType is the only shared state: it names the
 * swatch that was last given the white oval.
 */
package app.tools;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hadandroid.box.blhz.R;

import base.BaseActivity;

public class MultiLightActivity extends BaseActivity {

    private LinearLayout closeLayout;
    private ConstraintLayout multiLayout;
    private ImageView typeRed;
    private ImageView typeYellow;
    private ImageView typeCyan;
    private ImageView typePurple;
    private ImageView typeBlue;
    private ImageView typeOrange;
    private ImageView typeGreen;

    private ImageView selectedType;

    private void initViews() {
        closeLayout = findViewById(R.id.layout_close);
        multiLayout = findViewById(R.id.multi_layout);
        typeRed = findViewById(R.id.type_red);
        typeYellow = findViewById(R.id.type_yellow);
        typeCyan = findViewById(R.id.type_cyan);
        typePurple = findViewById(R.id.type_purple);
        typeBlue = findViewById(R.id.type_blue);
        typeOrange = findViewById(R.id.type_orange);
        typeGreen = findViewById(R.id.type_green);
        closeLayout.setOnClickListener(view -> onCloseClick(view));

        // Assigned before the swatch listeners are attached, so selectType always has a previous
        // swatch to reset and never reads null.
        selectedType = typeRed;
        typeRed.setOnClickListener(view -> onRedClick(view));
        typeYellow.setOnClickListener(view -> onYellowClick(view));
        typeCyan.setOnClickListener(view -> onCyanClick(view));
        typePurple.setOnClickListener(view -> onPurpleClick(view));
        typeBlue.setOnClickListener(view -> onBlueClick(view));
        typeOrange.setOnClickListener(view -> onOrangeClick(view));
        typeGreen.setOnClickListener(view -> onGreenClick(view));
    }

    private void onCloseClick(View view) {
        finish();
    }

    /**
     * The colour handlers all follow the same two steps, so adding a colour needs a view lookup, a
     * listener in initViews and a handler like this one.
     */
    private void onRedClick(View view) {
        selectType(typeRed);
        multiLayout.setBackgroundColor(getResources().getColor(R.color.color_ff0000));
    }

    private void onYellowClick(View view) {
        selectType(typeYellow);
        multiLayout.setBackgroundColor(getResources().getColor(R.color.color_ffff00));
    }

    private void onCyanClick(View view) {
        selectType(typeCyan);
        multiLayout.setBackgroundColor(getResources().getColor(R.color.color_00ffff));
    }

    private void onPurpleClick(View view) {
        selectType(typePurple);
        multiLayout.setBackgroundColor(getResources().getColor(R.color.color_8b00ff));
    }

    private void onBlueClick(View view) {
        selectType(typeBlue);
        multiLayout.setBackgroundColor(getResources().getColor(R.color.color_0000ff));
    }

    private void onOrangeClick(View view) {
        selectType(typeOrange);
        multiLayout.setBackgroundColor(getResources().getColor(R.color.color_ff7f00));
    }

    private void onGreenClick(View view) {
        selectType(typeGreen);
        multiLayout.setBackgroundColor(getResources().getColor(R.color.color_00ff00));
    }

    /**
     * Resets the previous swatch to the black oval before storing and highlighting the new one;
     * clicking the current swatch again sets it black and then white, so it stays highlighted.
     */
    private void selectType(ImageView selectType) {
        selectedType.setBackgroundResource(R.drawable.bg_oval_black);
        selectedType = selectType;
        selectType.setBackgroundResource(R.drawable.bg_oval_white);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before initViews, because the findViewById calls there need the
        // inflated layout.
        setContentView(R.layout.activity_multi_light);
        initViews();
    }
}
