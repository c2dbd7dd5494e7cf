/*
 * Stand-in for AnderWeb's discrete-seekbar (not served by a registry): a plain SeekBar, its range
 * and value set by android:max, android:min and android:progress in the layout.
 */
package org.adw.library.widgets.discreteseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class DiscreteSeekBar extends SeekBar {

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
