/*
 * Process-wide fan-out of the day's step count. The singleton keeps a list of listeners, and
 * notifyStepChanged calls each one in registration order, on the caller's thread.
 */
package pedometer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 步数更新分发：计步服务保存步数后通知各监听者（如首页计步面板）
 */
public class StepUpdateDispatcher {

    public interface OnStepChangedListener {
        void onStepChanged(int todaySteps);
    }

    private static final StepUpdateDispatcher INSTANCE = new StepUpdateDispatcher();
    /**
     * CopyOnWriteArrayList lets listeners register or unregister during a notification without a
     * ConcurrentModificationException, because the loop walks a snapshot.
     */
    private final List<OnStepChangedListener> listeners = new CopyOnWriteArrayList<>();

    public static StepUpdateDispatcher getInstance() {
        return INSTANCE;
    }

    public void register(OnStepChangedListener listener) {
        // There is no duplicate check, so registering the same listener twice gives two calls per
        // update.
        listeners.add(listener);
    }

    public void unregister(OnStepChangedListener listener) {
        listeners.remove(listener);
    }

    public void notifyStepChanged(int todaySteps) {
        for (OnStepChangedListener listener : listeners) {
            listener.onStepChanged(todaySteps);
        }
    }
}
