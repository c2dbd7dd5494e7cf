// Stand-in for com.jaygoo.widget.RangeSeekBar (the RangeSeekBar library, not served by a registry):
// a single-thumb horizontal slider with a range and step, reporting changes to its listener.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float min = 0, max = 100, step = 0, value = 0;
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRange(float min, float max, float step) {
        this.min = min;
        this.max = max;
        this.step = step;
        value = Math.max(min, Math.min(max, value));
        invalidate();
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    private float radius() {
        return getHeight() / 2f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && listener != null) {
            listener.onStartTrackingTouch(this, true);
        }
        float width = getWidth() - 2 * radius();
        float v = min + (max - min) * Math.max(0, Math.min(1, (event.getX() - radius()) / width));
        if (step > 0) {
            v = min + Math.round((v - min) / step) * step;
        }
        if (v != value) {
            value = v;
            invalidate();
            if (listener != null) {
                listener.onRangeChanged(this, value, value, true);
            }
        }
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && listener != null) {
            listener.onStopTrackingTouch(this, true);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = radius(), y = getHeight() / 2f;
        float x = r + (getWidth() - 2 * r) * (value - min) / (max - min);
        paint.setStrokeWidth(r / 3);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(r, y, getWidth() - r, y, paint);
        paint.setColor(Color.rgb(255, 152, 0));
        canvas.drawLine(r, y, x, y, paint);
        canvas.drawCircle(x, y, r * 0.8f, paint);
    }
}
