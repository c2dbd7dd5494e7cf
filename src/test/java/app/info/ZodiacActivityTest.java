/*
 * Walks the zodiac feature as a user would. It taps the entry on the container fragment and checks
 * that the list shows twelve signs. Tapping the third sign must start the detail screen with that
 * sign's name as the "KEY" extra. The test then waits for the detail to load asynchronously and
 * checks the last age row against year arithmetic done here. The ApiServerRule is applied around
 * the test while the screens load.
 */
package app.info;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hadandroid.box.blhz.R;

import java.time.Year;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.tools.FragmentHostActivity;
import fragment.ContainerFragment;
import fragment.EntryTaps;
import server.ApiServerRule;

@RunWith(RobolectricTestRunner.class)
public class ZodiacActivityTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @Test
    public void tappedSignShowsItsDetailAndAges() throws Exception {
        FragmentHostActivity host = Robolectric.buildActivity(FragmentHostActivity.class).setup().get();
        Intent entry = EntryTaps.assertOpens(host, ContainerFragment.class, "生肖", ZodiacListActivity.class);
        ZodiacListActivity list = Robolectric.buildActivity(ZodiacListActivity.class, entry).setup().get();
        RecyclerView names = list.findViewById(R.id.recycler_view);
        assertEquals(12, names.getAdapter().getItemCount());
        // Position 2 is the third row, and each row's itemView is itself the TextView, so the cast
        // reads the label directly.
        TextView tiger = (TextView) names.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("寅虎", tiger.getText().toString());
        tiger.performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals("寅虎", intent.getStringExtra("KEY"));

        ZodiacDetailActivity detail = Robolectric.buildActivity(ZodiacDetailActivity.class, intent).setup().get();
        TextView name = detail.findViewById(R.id.name_tv);
        // The detail fills its name after an asynchronous load, so this polls up to 100 times at
        // 50 ms (about 5 s), idling the main looper each round so posted results reach the view.
        for (int i = 0; i < 100 && name.getText().length() == 0; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertEquals("生肖名称:虎", name.getText().toString());
        RecyclerView ages = detail.findViewById(R.id.age_list);
        ShadowLooper.idleMainLooper();
        // the last row is the latest tiger year (2022, every 12 years) up to this year
        int thisYear = Year.now().getValue();
        // floorMod keeps the offset in 0..11 even for years before 2022. For 2025, floorMod(3, 12)
        // = 3 gives 2022; for 2034, floorMod(12, 12) = 0 gives 2034 itself.
        int latest = thisYear - Math.floorMod(thisYear - 2022, 12);
        int last = ages.getAdapter().getItemCount() - 1;
        // findViewHolderForAdapterPosition returns null for rows not laid out, so the list is
        // scrolled to the last row and the looper idled before reading it.
        ages.scrollToPosition(last);
        ShadowLooper.idleMainLooper();
        View row = ages.findViewHolderForAdapterPosition(last).itemView;
        assertEquals("年龄" + latest, ((TextView) row.findViewById(R.id.year_age_view)).getText().toString());
        // Real age is the plain difference and nominal age adds one: in 2025 with latest 2022
        // these read 实岁3 and 虚岁4.
        assertEquals("实岁" + (thisYear - latest), ((TextView) row.findViewById(R.id.real_age_view)).getText().toString());
        assertEquals("虚岁" + (thisYear - latest + 1), ((TextView) row.findViewById(R.id.nominal_age_view)).getText().toString());
    }
}
