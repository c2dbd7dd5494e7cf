/*
 * Hosts a ContainerFragment in the R.id.containerFr view of a view-bound layout. onCreate inflates
 * the binding, sets it as the content view and passes a new ContainerFragment to showFragment.
 * showFragment runs removeAllFragments first, then shows or adds the fragment in its own
 * transaction.
 */
package app.tools;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.hadandroid.box.blhz.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import databinding.FragmentHostBinding;

import fragment.ContainerFragment;

public final class FragmentHostActivity extends AppCompatActivity {

    private FragmentHostBinding binding;
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private final void removeAllFragments() {

        if (!(this.fragments.size() > 0)) {
            return;
        }

        Iterator<Fragment> iterator = this.fragments.iterator();
        while (iterator.hasNext()) {
            Fragment fragment = iterator.next();
            // Each fragment is removed in a separate transaction, and commit schedules the change
            // rather than applying it at once.
            FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
            fragmentTransaction.remove(fragment);
            fragmentTransaction.commit();
        }
    }

    private final void showFragment(Fragment fragment) {
        this.removeAllFragments();
        FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
        // A fragment held in the list is shown again, and one not yet attached to the manager is
        // added to the container; an already-added fragment that is not in the list gets neither.
        if (fragment != null && this.fragments.contains(fragment)) {
            fragmentTransaction.show(fragment);
        } else if (fragment != null && !fragment.isAdded()) {
            fragmentTransaction.add(R.id.containerFr, fragment);
        }

        // Committed even when fragment is null, which gives an empty transaction.
        fragmentTransaction.commit();
    }

    public final FragmentHostBinding getBinding() {
        FragmentHostBinding current = this.binding;
        // Throws NullPointerException if called before onCreate has assigned the binding.
        Objects.requireNonNull(current);
        return current;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = FragmentHostBinding.inflate(this.getLayoutInflater());
        this.setContentView(this.getBinding().getRoot());
        this.showFragment(ContainerFragment.Companion.newInstance());
    }

}
