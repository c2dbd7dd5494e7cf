package fragment;

import android.widget.LinearLayout;

/** The life-query page shown by FragmentHostActivity. */
public class ContainerFragment extends EntryListFragment {

    public static final Companion Companion = new Companion();

    @Override
    protected void addEntries(LinearLayout list) {
        // ENTRIES (one line each)
        addEntry(list, "驾照题库", app.screens.DriverQuizActivity.class);
        addEntry(list, "NBA赛程", app.screens.NbaMatchActivity.class);
        addEntry(list, "货币汇率", app.screens.CurrencyExchangeActivity.class);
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
