/*
 * Pairs a source and a destination rectangle with x and y scale factors. The rects are stored and
 * returned as the same objects, so a change made to one elsewhere also changes what this holds.
 */
package app.model;

import android.graphics.RectF;

public class RectTransform {

    private RectF srcRect, dstRect;
    private float scaleX, scaleY;

    public RectTransform(RectF srcRect, RectF dstRect, float scaleX, float scaleY) {
        this.srcRect = srcRect;
        this.dstRect = dstRect;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public RectF getSrcRect() {
        return srcRect;
    }

    public float getScaleY() {
        return scaleY;
    }

    public RectF getDstRect() {
        return dstRect;
    }

    public float getScaleX() {
        return scaleX;
    }
}
