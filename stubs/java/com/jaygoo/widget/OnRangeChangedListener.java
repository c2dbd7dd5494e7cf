// Stand-in for com.jaygoo.widget.OnRangeChangedListener (the RangeSeekBar library, not served by a registry):
// the callbacks CameraActivity overrides.
package com.jaygoo.widget;

public interface OnRangeChangedListener {

    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    /** The user put a finger on the thumb. */
    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    /** The user lifted the finger. */
    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
