/*
 * Lists the life-query tools. Each addEntry line adds a labelled row that starts the named
 * activity when tapped.
 */
package fragment;

import android.widget.LinearLayout;

/** The life-query page shown by FragmentHostActivity. */
public class ContainerFragment extends EntryListFragment {

    /**
     * Static holder, so callers create the page through ContainerFragment.Companion.newInstance().
     * Its private constructor keeps this field the only instance.
     */
    public static final Companion Companion = new Companion();

    @Override
    protected void addEntries(LinearLayout list) {
        // Rows appear on screen top to bottom in the order of these calls.
        addEntry(list, "笔记", app.screens.NotesLocationActivity.class);
        addEntry(list, "生肖", app.info.ZodiacListActivity.class);
        addEntry(list, "每日一句", app.screens.DailySoupActivity.class);
        addEntry(list, "成语接龙", app.screens.IdiomChainActivity.class);
        addEntry(list, "驾照题库", app.screens.DriverQuizActivity.class);
        addEntry(list, "NBA赛程", app.screens.NbaMatchActivity.class);
        addEntry(list, "货币汇率", app.screens.CurrencyExchangeActivity.class);
    }

    public static final class Companion {
        private Companion() {
        }

        public ContainerFragment newInstance() {
            return new ContainerFragment();
        }
    }
}
