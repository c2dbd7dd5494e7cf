package widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * A ruler from 0 to MAX_VALUE, ten ticks a unit, inside a horizontal scroll view. It starts and
 * ends half a screen in, so the value under the middle of the screen is the scroll offset over
 * the width of a unit; the red mark shows it.
 */
public class RulerView extends View {

    public interface OnScaleChangeListener {
        void onScaleChanged(float scale);
    }

    private static final int MAX_VALUE = 100;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Pixels from one tick (a tenth of a unit) to the next. */
    private final float tickWidth;
    /**
     * Half the display width, used as blank space at each end so 0 and MAX_VALUE can both reach
     * the screen's centre.
     */
    private final int halfScreen;

    private HorizontalScrollView horizontalScrollView;
    private OnScaleChangeListener onScaleChangeListener;
    private float defaultScaleValue;
    private float scale;

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Example: density 2 gives 16 px per tick and 160 px per unit.
        tickWidth = 8 * density;
        halfScreen = getResources().getDisplayMetrics().widthPixels / 2;
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeWidth(density);
    }

    public void setHorizontalScrollView(HorizontalScrollView horizontalScrollView) {
        this.horizontalScrollView = horizontalScrollView;
    }

    public void setDefaultScaleValue(float defaultScaleValue) {
        this.defaultScaleValue = defaultScaleValue;
    }

    public void setOnScaleChangeListener(OnScaleChangeListener onScaleChangeListener) {
        this.onScaleChangeListener = onScaleChangeListener;
    }

    /** Takes the scroll view's offsets; the scale is rounded to a tick. */
    public void syncScroll(int x, int y, int oldx, int oldy) {
        // Example: x = 250 with 16 px ticks gives 15.625, rounded to 16 ticks, so the scale is
        // 1.6. Only x is used.
        scale = Math.round(x / tickWidth) / 10f;
        if (onScaleChangeListener != null) {
            onScaleChangeListener.onScaleChanged(scale);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width ignores the measure spec: 1000 ticks plus a half screen at each end. With 16
        // px ticks, that is 16000 px plus the screen width.
        setMeasuredDimension(Math.round(MAX_VALUE * 10 * tickWidth) + 2 * halfScreen,
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (horizontalScrollView != null) {
            // The scroll is posted because the scroll view cannot scroll to an offset before its
            // child has been laid out.
            horizontalScrollView.post(() -> horizontalScrollView.scrollTo(Math.round(defaultScaleValue * 10 * tickWidth), 0));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int h = getHeight();
        paint.setColor(Color.BLACK);
        for (int i = 0; i <= MAX_VALUE * 10; i++) {
            float x = halfScreen + i * tickWidth;
            // Tick heights: whole units half the height, half units a third, other tenths a fifth.
            canvas.drawLine(x, 0, x, i % 10 == 0 ? h / 2f : i % 5 == 0 ? h / 3f : h / 5f, paint);
            if (i % 10 == 0) {
                canvas.drawText(String.valueOf(i / 10), x, h / 2f + paint.getTextSize() * 1.5f, paint);
            }
        }
        paint.setColor(Color.RED);
        // Sits at halfScreen plus the rounded offset, so it is in the screen's centre when the
        // scroll view spans the display.
        float mark = halfScreen + scale * 10 * tickWidth;
        canvas.drawLine(mark, 0, mark, h * 0.7f, paint);
    }
}
