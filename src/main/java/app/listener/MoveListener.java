/*
 * Callback that receives a shape element together with its start and end positions.
 */
package app.listener;

import app.element.ShapeElement;

import app.geometry.Vector2;

public interface MoveListener {
    public void onMove(ShapeElement shapeElement, Vector2 start, Vector2 end);
}
