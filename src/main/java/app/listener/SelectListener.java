/*
 * Callback that receives one shape element through onSelect.
 */
package app.listener;

import app.element.ShapeElement;

public interface SelectListener {
    public void onSelect(ShapeElement shapeElement);
}
