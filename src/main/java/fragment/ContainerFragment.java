package fragment;

import android.widget.LinearLayout;

/** The life-query page shown by FragmentHostActivity. */
public class ContainerFragment extends EntryListFragment {

    public static final Companion Companion = new Companion();

    @Override
    protected void addEntries(LinearLayout list) {
        // ENTRIES (one line each)
        // ENTRIES (end)
    }

    public static final class Companion {
        private Companion() {
        }

        public ContainerFragment newInstance() {
            return new ContainerFragment();
        }
    }
}
