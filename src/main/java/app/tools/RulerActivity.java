/*
 * Shows an on-screen ruler and reports its scale value as text. onCreate binds the layout,
 * connects the ruler view to the scroll view, sets the default scale to 20 and forwards each
 * scroll event to rulerView.syncScroll. The ruler's scale listener writes the current scale into
 * scaleText.
 */
package app.tools;

import android.os.Bundle;
import android.view.View;

import java.util.Objects;

import widget.RulerView;

import databinding.RulerBinding;

import base.BaseActivity;

public final class RulerActivity extends BaseActivity {

    private RulerBinding binding;

    /**
     * Static helper that takes the activity, so the scroll lambda in onCreate passes the
     * coordinates through unchanged.
     */
    private static final void onScrollChanged(RulerActivity activity, int x, int y, int oldx, int oldy) {
        activity.getBinding().rulerView.syncScroll(x, y, oldx, oldy);
    }

    public final RulerBinding getBinding() {
        RulerBinding current = this.binding;
        Objects.requireNonNull(current);
        return current;
    }

    /**
     * Read only in onCreate, where it is passed to setDefaultScaleValue.
     */
    private float defaultScale = 20f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = RulerBinding.inflate(this.getLayoutInflater());
        this.setContentView(this.getBinding().getRoot());
        // OVER_SCROLL_NEVER turns off the edge glow and bounce.
        this.getBinding().scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        this.getBinding().rulerView.setHorizontalScrollView(this.getBinding().scrollView);
        this.getBinding().rulerView.setDefaultScaleValue(this.defaultScale);
        this.getBinding().scrollView.setOnScrollListener((x, y, oldx, oldy) -> onScrollChanged(this, x, y, oldx, oldy));
        this.getBinding().rulerView.setOnScaleChangeListener((new RulerView.OnScaleChangeListener() {
            @Override
            public void onScaleChanged(float scale) {
                RulerActivity.this.getBinding().scaleText.setText("当前刻度是：" + scale);
            }
        }));
    }
}
