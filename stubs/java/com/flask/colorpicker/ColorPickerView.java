/*
 * Stand-in for QuadFlask colorpicker's ColorPickerView (not served by a registry): only the wheel
 * type that app.info.QrCodeActivity hands to colorpicker.ColorDialogBuilder.
 */
package com.flask.colorpicker;

public class ColorPickerView {

    public enum WHEEL_TYPE {
        FLOWER
    }
}
