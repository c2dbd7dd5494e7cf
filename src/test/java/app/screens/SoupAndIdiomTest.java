/*
 * Checks two text screens, each opened from its entry on the container fragment. The daily
 * sentence screen must show a sentence with today's day and a dashed date. The idiom chain screen
 * must reject empty input, list the idioms that start with the typed character, and empty its list
 * when none match. Network-backed results are awaited with the ApiServerRule helper.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static server.ApiServerRule.await;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hadandroid.box.blhz.R;

import java.util.Calendar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.tools.FragmentHostActivity;
import fragment.ContainerFragment;
import fragment.EntryTaps;
import server.ApiServerRule;

@RunWith(RobolectricTestRunner.class)
public class SoupAndIdiomTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @Test
    public void dailySoupShowsTodayAndTheSentence() throws Exception {
        Intent entry = EntryTaps.assertOpens(Robolectric.buildActivity(FragmentHostActivity.class).setup().get(),
                ContainerFragment.class, "每日一句", DailySoupActivity.class);
        DailySoupActivity activity = Robolectric.buildActivity(DailySoupActivity.class, entry).setup().get();
        TextView soup = activity.findViewById(R.id.soup_text);
        // The sentence is set asynchronously, so the test waits until it has text.
        await(() -> soup.getText().length() > 0);
        assertTrue(soup.getText().toString().endsWith("。"));
        // DAY_OF_MONTH is unpadded, so the 5th reads "5", not "05".
        String day = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        assertEquals(day, ((TextView) activity.findViewById(R.id.day_text)).getText().toString());
        // The date must have the four-two-two digit shape, such as yyyy-MM-dd.
        assertTrue(((TextView) activity.findViewById(R.id.date_text)).getText().toString().matches("\\d{4}-\\d{2}-\\d{2}"));
    }

    @Test
    public void idiomsChainFromTheTypedCharacter() throws Exception {
        Intent entry = EntryTaps.assertOpens(Robolectric.buildActivity(FragmentHostActivity.class).setup().get(),
                ContainerFragment.class, "成语接龙", IdiomChainActivity.class);
        IdiomChainActivity activity = Robolectric.buildActivity(IdiomChainActivity.class, entry).setup().get();
        TextView input = activity.findViewById(R.id.query_input);
        RecyclerView results = activity.findViewById(R.id.result_list);
        activity.findViewById(R.id.search_button).performClick();
        // Empty input shows a toast and sets no adapter, so no search was started.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertNull(results.getAdapter());

        input.setText("一");
        activity.findViewById(R.id.search_button).performClick();
        // The adapter appears only once results arrive. The idle afterwards lays out the rows so
        // the first holder can be read.
        await(() -> results.getAdapter() != null);
        assertEquals(4, results.getAdapter().getItemCount());
        ShadowLooper.idleMainLooper();
        assertEquals("一心一意", ((TextView) results.findViewHolderForAdapterPosition(0).itemView).getText().toString());

        // no idiom starts with 好: the list empties
        input.setText("好");
        activity.findViewById(R.id.search_button).performClick();
        // The adapter stays set and drops to zero rows; if it became null, the condition here
        // would throw instead of waiting.
        await(() -> results.getAdapter().getItemCount() == 0);
        assertEquals(0, results.getAdapter().getItemCount());
    }
}
