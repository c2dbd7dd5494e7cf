/*
 * Image view for a focus marker whose three drawable resource ids (plain, succeeded, failed) come
 * from styled XML attributes or from setters. Both constructors load a show animation and create a
 * Handler bound to the calling thread.
 */
package touch;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatImageView;

import com.hadandroid.box.blhz.R;

@SuppressWarnings("unused")
public final class FocusImageView extends AppCompatImageView {
    public static final Companion Companion = new Companion();
    private int focusFailedImg = -1;
    private int focusImg = -1;
    private int focusSucceedImg = -1;
    private final Handler handler;
    private final Animation showAnimation;

    public FocusImageView(Context context) {
        super(context);
        this.showAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.reco_focusview_show);
        // Only the view built in code starts hidden; the XML constructor leaves visibility to the
        // layout.
        setVisibility(View.GONE);
        this.handler = new Handler();
    }

    public FocusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.showAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.reco_focusview_show);
        this.handler = new Handler();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.jalrolin.tool.toolsbox.largeread.R.styleable.FocusImageView);
        // -1 is the value returned when an attribute is absent, and the check below relies on it.
        this.focusImg = typedArray.getResourceId(com.jalrolin.tool.toolsbox.largeread.R.styleable.FocusImageView_reco_focus_img, -1);
        this.focusSucceedImg = typedArray.getResourceId(com.jalrolin.tool.toolsbox.largeread.R.styleable.FocusImageView_reco_focus_succeed, -1);
        this.focusFailedImg = typedArray.getResourceId(com.jalrolin.tool.toolsbox.largeread.R.styleable.FocusImageView_reco_focus_failed, -1);
        // The TypedArray is recycled right after reading, before the exception below can skip it.
        typedArray.recycle();
        // Inflating from XML fails unless all three attributes are set; the setters do no such
        // check.
        if (this.focusImg == -1 || this.focusSucceedImg == -1 || this.focusFailedImg == -1) {
            throw new RuntimeException("mFocusImg,mFocusSucceedImg,mFocusFailedImg is null");
        }
    }

    public final void setFocusImg(int resId) {
        this.focusImg = resId;
    }

    public final void setFocusSucceedImg(int resId) {
        this.focusSucceedImg = resId;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
