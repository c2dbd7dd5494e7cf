/*
 * Callback that receives one shape element through onDraw; implementers define the reaction.
 */
package app.listener;

import app.element.ShapeElement;

public interface DrawListener {
    public void onDraw(ShapeElement shapeElement);
}
