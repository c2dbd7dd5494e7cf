/*
 * First tab: a step panel, followed by entries for the life-query host and for settings. Building
 * the panel registers a listener with StepUpdateDispatcher and starts StepService. Each count the
 * dispatcher announces is shown as text and as a ring filled to its percentage of the goal saved
 * in preferences. onDestroyView unregisters the listener, so updates stop together with the view.
 */
package fragment;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hadandroid.box.blhz.R;

import app.steps.StepService;
import app.tools.FragmentHostActivity;
import app.tools.SettingsActivity;
import pedometer.StepUpdateDispatcher;
import views.CircularProgressView;

/** Tab 0. */
public class HomeFragment extends EntryListFragment {

    /**
     * Kept in a field so the same listener object goes to both register and unregister. A new
     * method reference each time would be a different object and would never be removed.
     */
    private final StepUpdateDispatcher.OnStepChangedListener stepListener = this::showSteps;
    private TextView stepsText;
    private CircularProgressView stepsRing;

    @Override
    protected void addEntries(LinearLayout list) {
        addStepPanel(list);
        addEntry(list, "生活查询", FragmentHostActivity.class);
        addEntry(list, "设置", SettingsActivity.class);
    }

    /** The pedometer panel: starts the step service and shows today's steps against the goal. */
    private void addStepPanel(LinearLayout list) {
        View panel = LayoutInflater.from(list.getContext()).inflate(R.layout.layout_step_panel, list, false);
        stepsText = panel.findViewById(R.id.tv_steps);
        stepsRing = panel.findViewById(R.id.cpv_steps);
        list.addView(panel);
        // The listener is registered before the service is started, so the panel is already
        // listening when the service begins reporting.
        StepUpdateDispatcher.getInstance().register(stepListener);
        requireContext().startService(new Intent(requireContext(), StepService.class));
    }

    private void showSteps(int todaySteps) {
        // The goal comes from the pedometer preferences file and is 10000 when none is stored.
        int goal = requireContext().getSharedPreferences("pedometer", Context.MODE_PRIVATE).getInt("goal", 10000);
        stepsText.setText("今日步数：" + todaySteps + " / " + goal);
        // The percentage is capped at 100. For example, 4500 steps of 10000 gives 45, and 12000
        // steps gives 100 rather than 120.
        stepsRing.setProgress(Math.min(100f, todaySteps * 100f / goal));
    }

    @Override
    public void onDestroyView() {
        // Unregistering here stops the dispatcher from holding this fragment and from calling
        // showSteps on views that no longer exist.
        StepUpdateDispatcher.getInstance().unregister(stepListener);
        super.onDestroyView();
    }
}
