/*
 * Shows the settings screen: a title bar with a back button above a container that holds the
 * fragment returned by SettingFragment.getInstance. onCreate inflates the binding, sets the title
 * and pads the included title bar down by the status bar height when that height is positive. It
 * then applies the StatusBarUtil style and registers the activity with ActivityHelper.attach
 * before showing the fragment. showFragment runs removeAllFragments, then shows or adds the
 * fragment in R.id.container, in the same steps as FragmentHostActivity.
 */
package app.tools;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.hadandroid.box.blhz.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import databinding.SettingsBinding;

import fragment.SettingFragment;

import util.ActivityHelper;

import util.StatusBarUtil;

public final class SettingsActivity extends AppCompatActivity {

    private SettingsBinding binding;
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private final void removeAllFragments() {

        if (!(this.fragments.size() > 0)) {
            return;
        }

        Iterator<Fragment> iterator = this.fragments.iterator();
        while (iterator.hasNext()) {
            Fragment fragment = iterator.next();
            FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
            fragmentTransaction.remove(fragment);
            fragmentTransaction.commit();
        }
    }

    private static final void finishActivity(SettingsActivity activity, View view) {
        activity.finish();
    }

    private final void showFragment(Fragment fragment) {
        this.removeAllFragments();
        FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
        if (fragment != null && this.fragments.contains(fragment)) {
            fragmentTransaction.show(fragment);
        } else if (fragment != null && !fragment.isAdded()) {
            // A fragment that is already added but not in the list is neither shown nor added, and
            // the empty transaction is still committed.
            fragmentTransaction.add(R.id.container, fragment);
        }

        fragmentTransaction.commit();
    }

    public final SettingsBinding getBinding() {
        SettingsBinding current = this.binding;
        Objects.requireNonNull(current);
        // Throws NullPointerException if called before onCreate assigns the binding.
        return current;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = SettingsBinding.inflate(this.getLayoutInflater());
        this.setContentView(this.getBinding().getRoot());
        this.getBinding().titleBar.titleText.setText("设置");
        this.getBinding().titleBar.backButton.setOnClickListener((view) -> {
            finishActivity(this, view);
        });
        // Only a positive height changes the padding; the top padding moves the title bar below
        // the status bar, and otherwise the layout's own padding stays.
        if (StatusBarUtil.getStatusBarHeight(this) > 0) {
            this.findViewById(R.id.include_title).setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        }

        StatusBarUtil.applyStatusBarStyle(this);
        ActivityHelper.attach(this);
        this.showFragment(SettingFragment.getInstance());
    }

}
