package views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Draws two pairs of parallel lines, one vertical and one horizontal, crossing at the offset
 * point; each pair sits halfStroke either side of the offset.
 */
public class CrosshairView extends AppCompatImageView {

    private Context context;
    private float viewWidth;
    private float viewHeight;
    private int color = Color.rgb(255, 0, 0);
    private boolean firstDraw = true;
    private float offsetX = 0.0f;
    private float offsetY = 0.0f;
    private float halfStroke = 1.5f;
    private Paint paint;

    public CrosshairView(Context context) {
        super(context);
        this.context = context;
        paint = new Paint();
    }

    public CrosshairView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        paint = new Paint();
    }

    /**
     * Moves the crosshair; a step that would leave the view on an axis is undone for that axis.
     */
    public void moveBy(float deltaX, float deltaY) {
        offsetX += deltaX;
        offsetY += deltaY;
        // The bounds follow the view's size, so before the view is laid out both are zero and any
        // nonzero step is undone.
        if (offsetX < 0 || offsetX > viewWidth) offsetX -= deltaX;
        if (offsetY < 0 || offsetY > viewHeight) offsetY -= deltaY;
        invalidate();
    }

    public void setColor(int red, int green, int blue) {
        // Takes effect on the next draw; no redraw is requested here.
        color = Color.rgb(red, green, blue);
    }

    public float get_x() { return offsetX; }
    public float get_y() { return offsetY; }

    @Override
    protected void onDraw(Canvas canvas) {
        // The bounds come from onSizeChanged, which layout calls before any draw.
        if (firstDraw) {
            paint.setAntiAlias(true);
            firstDraw = false;
        }
        paint.setColor(color);
        paint.setStrokeWidth(1);
        // Vertical lines
        canvas.drawLine(offsetX - halfStroke, 0, offsetX - halfStroke, viewHeight, paint);
        canvas.drawLine(offsetX + halfStroke, 0, offsetX + halfStroke, viewHeight, paint);
        // Horizontal lines
        canvas.drawLine(0, offsetY - halfStroke, viewWidth, offsetY - halfStroke, paint);
        canvas.drawLine(0, offsetY + halfStroke, viewWidth, offsetY + halfStroke, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    // Sets the half-gap between each pair of lines.
    public void setStrokeWidth(int halfGap) {
        // The gap between the two lines of a pair is twice this value; with 3 the lines sit 6
        // pixels apart.
        halfStroke = halfGap;
    }
}
