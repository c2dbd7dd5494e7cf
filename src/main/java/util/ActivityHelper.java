package util;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the screens that attached themselves while they live.
 */
public final class ActivityHelper {

    /**
     * Shared by every screen for the whole process. Entries are added only by attach and removed
     * only by the destroy observer.
     */
    private static final List<Activity> ACTIVITIES = new ArrayList<>();

    private ActivityHelper() {
    }

    /** Holds the activity until it is destroyed. */
    public static void attach(AppCompatActivity activity) {
        ACTIVITIES.add(activity);
        // The observer removes the activity on ON_DESTROY, so the static list does not keep a
        // destroyed screen reachable.
        activity.getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                ACTIVITIES.remove(activity);
            }
        });
    }
}
