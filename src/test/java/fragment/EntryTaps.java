/*
 * Finds the fragments of a given page class among those the activity's support fragment manager
 * holds, walks each one's view tree depth-first for a TextView whose whole text equals the label,
 * and clicks it. assertOpens runs that tap first and only then reads the activity the click
 * started from Robolectric's shadow, checking its component class.
 */
package fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/** Taps an entry of a page shown in an activity, as a user would; for the entry tests. */
public final class EntryTaps {

    private EntryTaps() {
    }

    public static void tap(FragmentActivity activity, Class<? extends Fragment> page, String label) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // requireView throws if a matching fragment has no view yet, so the page must already
            // be created; a fragment whose tree lacks the label lets the loop try the next one.
            if (page.isInstance(f) && click(f.requireView(), label)) {
                return;
            }
        }
        fail("no entry " + label);
    }

    /** Taps the entry and returns the intent it started, which must open the screen. */
    public static Intent assertOpens(FragmentActivity activity, Class<? extends Fragment> page, String label, Class<? extends Activity> screen) {
        tap(activity, page, label);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }

    private static boolean click(View view, String label) {
        // The comparison is exact and case-sensitive on the full text, so a label that is only
        // part of a longer text is not found.
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) {
            // A match counts only if performClick reports that a click listener ran; otherwise
            // false goes back up and the search continues with the following siblings.
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), label)) {
                    return true;
                }
            }
        }
        return false;
    }
}
