// Stand-in for com.jaygoo.widget.OnRangeChangedListener (the RangeSeekBar library, not served by a registry):
// the callbacks CameraActivity overrides, under the names it overrides.
package com.jaygoo.widget;

public interface OnRangeChangedListener {

    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    /** The user put a finger on the thumb. */
    void OooO00o(RangeSeekBar view, boolean isLeft);

    /** The user lifted the finger. */
    void OooO0O0(RangeSeekBar view, boolean isLeft);
}
