/*
 * Turns raw touch events on a view into single-tap, double-tap, long-press and pinch-scale
 * callbacks on one GestureCallback. onTouch feeds each event to a ScaleGestureDetector and, while
 * no pinch is active, to a GestureDetector. Their listener objects forward coordinates or the
 * scale factor to the callback set by setListener. Until a callback is set, recognized gestures
 * are dropped.
 */
package touch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

public final class GestureTouchListener implements View.OnTouchListener {
    private GestureCallback listener;
    private ScaleGestureDetector.OnScaleGestureListener scaleListener;
    private final ScaleGestureDetector scaleDetector;
    private GestureDetector.SimpleOnGestureListener gestureListener;
    private final GestureDetector gestureDetector;

    /**
     * Coordinates are view-local pixels taken from getX and getY of the event that triggered the
     * gesture.
     */
    public interface GestureCallback {
        void onDoubleTap(float x, float y);

        void onLongPress(float x, float y);

        void onScale(float scaleFactor);

        void onSingleTap(float x, float y);
    }

    public GestureTouchListener(Context context) {
        this.scaleListener = new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scaleFactor = detector.getScaleFactor();
                if (listener != null) {
                    listener.onScale(scaleFactor);
                }
                // Returning true makes the detector treat this step as consumed, so each factor is
                // relative to the previous onScale call rather than to the pinch start; for
                // example, two steps of 1.1 mean about 1.21 overall.
                return true;
            }
        };
        this.gestureListener = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (listener != null) {
                    listener.onDoubleTap(e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return true;
            }

            // The confirmed variant waits out the double-tap timeout, so a double tap never also
            // reports a single tap.
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (listener != null) {
                    listener.onSingleTap(e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (listener != null) {
                    listener.onLongPress(e.getX(), e.getY());
                }
            }
        };
        this.gestureDetector = new GestureDetector(context, this.gestureListener);
        this.scaleDetector = new ScaleGestureDetector(context, this.scaleListener);
    }

    public final void setListener(GestureCallback listener) {
        this.listener = listener;
    }

    // Plain gestures are only detected while no scale gesture is in progress.
    @SuppressLint({"ClickableViewAccessibility"})
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.scaleDetector.onTouchEvent(event);
        if (!this.scaleDetector.isInProgress()) {
            this.gestureDetector.onTouchEvent(event);
        }
        // Returning true claims the whole event stream, so the view's own click handling never
        // receives these events.
        return true;
    }
}
