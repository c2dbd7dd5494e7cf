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

/**
 * Hosts one fragment in R.id.containerFr. The fragments list is never filled here, so
 * removeAllFragments always returns early and showFragment always takes the add branch.
 */
public final class FragmentHostActivity extends AppCompatActivity {

    private FragmentHostBinding binding;
    private ArrayList<Fragment> fragments = new ArrayList();

    private final void removeAllFragments() {

        // Empty list: nothing to remove, so no transaction is opened.
        if (!(this.fragments.size() > 0)) {
            return;
        }

        Iterator iterator = this.fragments.iterator();
        while (iterator.hasNext()) {
            Fragment fragment = (Fragment) iterator.next();
            // Each fragment gets its own transaction, committed before the next one is opened.
            FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
            fragmentTransaction.remove(fragment);
            fragmentTransaction.commit();
        }
    }

    private final void showFragment(Fragment fr) {
        // Runs before the new transaction so earlier fragments are gone by the time the new one is
        // shown.
        this.removeAllFragments();
        FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
        // A fragment already tracked is only shown again. A new one is added only if it is not
        // attached yet, so it is never added twice.
        if (fr != null && this.fragments.contains(fr)) {
            fragmentTransaction.show(fr);
        } else if (fr != null && !fr.isAdded()) {
            fragmentTransaction.add(R.id.containerFr, fr);
        }

        // Committed even when fr is null, which gives an empty transaction.
        fragmentTransaction.commit();
    }

    public final FragmentHostBinding getBinding() {
        FragmentHostBinding current = this.binding;
        // Fails fast if called before onCreate has inflated the binding.
        Objects.requireNonNull(current);
        return current;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = FragmentHostBinding.inflate(this.getLayoutInflater());
        this.setContentView(this.getBinding().getRoot());
        ContainerFragment fragment = ContainerFragment.Companion.newInstance();
        this.showFragment(fragment);
    }

}
