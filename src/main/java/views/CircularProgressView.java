/*
 * Draws a square circular progress indicator. It shows a background ring or arc, then a progress
 * arc sweeping progress/100 of 360 degrees from startAngle, and in type 0 a filled inner disc. The
 * constructor loads default stroke, colors and angles into three Paints. Setters change those
 * fields and paints, and onMeasure fixes the square size that onDraw uses for every shape. Only
 * setProgress and setBackgroundCircleColor call invalidate, so the other setters show on the next
 * redraw.
 */
package views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import utils.DisplayUtils;

public class CircularProgressView extends View {

    private int backgroundColor;
    private Paint backgroundPaint;
    private int progressColor;
    private Paint progressPaint;

    private int size;
    private int progressWidth;

    private int progressType;
    private int startAngle;
    private int endAngle;
    private float progress;
    private RectF arcBounds;
    private int fillColor;
    private Paint fillPaint;
    private int duration;
    private OnProgressChangedListener listener;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();

        // defaultStroke is already set here, because field initializers run after super() and
        // before the rest of the constructor body, so it holds 5 dp in pixels.
        progressWidth = defaultStroke;
        progressColor = Color.parseColor("#649022");
        // Android angles run clockwise from 3 o'clock, so 270 starts the arc at 12 o'clock.
        startAngle = 270;
        endAngle = 360;
        backgroundColor = Color.parseColor("#FFFFFF");
        enabled = false;
        duration = 1000;

        fillColor = Color.parseColor("#FFA2D356");

        progressPaint.setStrokeWidth((float) progressWidth);
        progressPaint.setColor(progressColor);
        backgroundPaint.setStrokeWidth((float) progressWidth);
        backgroundPaint.setColor(backgroundColor);
        fillPaint.setColor(fillColor);
    }

    public void setBackgroundCircleColor(int color) {
        backgroundColor = color;
        backgroundPaint.setColor(color);
        invalidate();
    }

    private int defaultStroke = DisplayUtils.dp2px(getContext(), 5.0f);

    private boolean enabled = false;

    private void initPaints() {
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    private int measureHeight(int measureSpec) {
        int specSize = MeasureSpec.getSize(measureSpec);
        // Without an exact size the view asks for the full screen height, and onMeasure then keeps
        // the smaller side.
        if (MeasureSpec.getMode(measureSpec) != MeasureSpec.EXACTLY) {
            DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
            specSize = dm.heightPixels;
        } else {
            // An exact size is raised to at least one stroke width.
            if (specSize < progressWidth) specSize = progressWidth;
        }
        return specSize;
    }

    private int measureWidth(int measureSpec) {
        int specSize = MeasureSpec.getSize(measureSpec);
        if (MeasureSpec.getMode(measureSpec) != MeasureSpec.EXACTLY) {
            DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
            specSize = dm.widthPixels;
        } else {
            if (specSize < progressWidth) specSize = progressWidth;
        }
        return specSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Bounds are inset by half the stroke so the stroke stays inside the view; with size 200
        // and width 10 they span 5 to 195. Odd widths lose a pixel to integer division (5/2 is 2).
        arcBounds = new RectF((float) (progressWidth / 2), (float) (progressWidth / 2), (float) (size - progressWidth / 2), (float) (size - progressWidth / 2));
        // Any progressType other than 0 or 1 draws nothing.
        if (progressType == 0) {
            canvas.drawCircle((float) (size / 2), (float) (size / 2), (float) ((size / 2) - (progressWidth / 2)), backgroundPaint);
            // Progress 25 gives a 90-degree sweep, which from the default start runs from 12 to 3
            // o'clock.
            canvas.drawArc(arcBounds, (float) startAngle, (360.0f * progress) / 100.0f, false, progressPaint);
            // The fill radius stops at the ring's inner edge: 100 - 10 = 90 in the example above,
            // while the ring's centerline sits at 95.
            canvas.drawCircle((float) (size / 2), (float) (size / 2), (float) ((size / 2) - progressWidth), fillPaint);
        } else if (progressType == 1) {
            // Type 1 draws the background only from startAngle to endAngle, which is 90 degrees
            // with the defaults, while the progress sweep is still a share of a full 360.
            canvas.drawArc(arcBounds, (float) startAngle, (float) (endAngle - startAngle), false, backgroundPaint);
            canvas.drawArc(arcBounds, (float) startAngle, (360.0f * progress) / 100.0f, false, progressPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        // The smaller measured side becomes both dimensions, so onDraw always works in a
        // size-by-size square.
        size = width < height ? width : height;
        setMeasuredDimension(size, size);
    }

    public void setCap(Paint.Cap cap) {
        progressPaint.setStrokeCap(cap);
        backgroundPaint.setStrokeCap(cap);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEndAngle(int endAngle) {
        this.endAngle = endAngle;
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    public void setProgressColor(int color) {
        progressColor = color;
        progressPaint.setColor(color);
    }

    public void setProgressType(int type) {
        progressType = type;
    }

    public void setProgressWidth(int width) {
        progressWidth = width;
        backgroundPaint.setStrokeWidth((float) width);
        progressPaint.setStrokeWidth((float) width);
    }

    public void setStartAngle(int startAngle) {
        this.startAngle = startAngle;
    }

    /**
     * @param progress 百分比，0～100
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public interface OnProgressChangedListener {

    }

}
