/*
 * Joins the select, draw and move callbacks and adds tap, scale, select and rotate callbacks for
 * both layers and tracks, so an implementer must supply all eleven methods. Tap callbacks carry
 * integer x and y positions.
 */
package app.listener;

import app.element.ShapeLayer;
import app.element.ShapeTrack;

public interface ShapeListener extends SelectListener, DrawListener, MoveListener {
    public void onLayerTap(ShapeLayer layer, int x, int y);

    public void onTrackTap(ShapeTrack track, int x, int y);

    public void onLayerScale(ShapeLayer layer, float scale, int minX, int minY, int maxX);

    public void onTrackScale(ShapeTrack track, float scale, int minX, int minY, int maxX);

    public void onLayerSelect(ShapeLayer layer, boolean select);

    public void onLayerRotate(ShapeLayer layer, float radian, int minX, int minY, int maxX);

    public void onTrackSelect(ShapeTrack track, boolean select);

    public void onTrackRotate(ShapeTrack track, float radian, int minX, int minY, int maxX);

}
