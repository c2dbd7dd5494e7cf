/*
 * Opens three life-query screens from their entry labels and checks what each shows: the driving
 * quiz, the NBA schedule and the currency rates. The quiz and NBA screens fill their lists
 * asynchronously, so the tests await the adapter and then idle the looper before reading rows. The
 * currency screen is filled right after setup. The currency test shares state between two launches
 * through the "hui:json" MMKV entry: the first launch fills it, and the second shows what the test
 * wrote there.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static server.ApiServerRule.await;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hadandroid.box.blhz.R;
import com.tencent.mmkv.MMKV;

import java.time.LocalDate;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.tools.FragmentHostActivity;
import fragment.ContainerFragment;
import fragment.EntryTaps;
import server.ApiServerRule;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class QuizNbaCurrencyTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    /** Opens the screen from its entry on the life-query page, as a user would. */
    private static <T extends Activity> T open(String label, Class<T> screen) {
        // assertOpens checks that tapping the label on the container fragment starts the given
        // screen. The intent it returns launches the screen as the tap would.
        Intent entry = EntryTaps.assertOpens(Robolectric.buildActivity(FragmentHostActivity.class).setup().get(),
                ContainerFragment.class, label, screen);
        return Robolectric.buildActivity(screen, entry).setup().get();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static boolean shown(View row, int id) {
        return row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void driverQuizShowsAnswerLettersAndOnlyTheRightTrueFalseOption() throws Exception {
        DriverQuizActivity activity = open("驾照题库", DriverQuizActivity.class);
        assertEquals("驾照题库", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The adapter is set only after the data arrives, and the idle that follows lays out its
        // rows.
        await(() -> list.getAdapter() != null);
        ShadowLooper.idleMainLooper();
        assertEquals(6, list.getAdapter().getItemCount());
        int trueFalse = 0;
        for (int i = 0; i < 6; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // Questions are numbered from 1, as "1、" through "6、".
            assertTrue(text(row, R.id.question_view).startsWith((i + 1) + "、"));
            // Removing the "正确答案：" prefix must leave exactly one letter from A to D.
            String letter = text(row, R.id.answer_view).replace("正确答案：", "");
            assertTrue(letter.matches("[ABCD]"));
            // A hidden option C marks a true/false question. Only D is also hidden, and of A and B
            // only the correct one shows. For answer "B", B is visible and A hidden.
            if (!shown(row, R.id.option_c_view)) {
                trueFalse++;
                assertTrue(!shown(row, R.id.option_d_view));
                int right = letter.equals("A") ? R.id.option_a_view : R.id.option_b_view;
                int wrong = letter.equals("A") ? R.id.option_b_view : R.id.option_a_view;
                assertTrue(shown(row, right) && !shown(row, wrong));
            } else {
                // Multiple-choice rows show all four options; C is already known to be visible
                // here.
                assertTrue(shown(row, R.id.option_a_view) && shown(row, R.id.option_b_view) && shown(row, R.id.option_d_view));
            }
        }
        // Exactly two of the six questions must be true/false.
        assertEquals(2, trueFalse);
        ImageView image = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image_view);
        // The first row's image loads asynchronously, so the drawable is awaited.
        await(() -> image.getDrawable() != null);
        assertNotNull(image.getDrawable());
    }

    @Test
    public void nbaShowsARowPerDayWithItsGames() throws Exception {
        NbaMatchActivity activity = open("NBA赛程", NbaMatchActivity.class);
        RecyclerView days = activity.findViewById(R.id.match_list);
        await(() -> days.getAdapter() != null);
        ShadowLooper.idleMainLooper();
        assertEquals(3, days.getAdapter().getItemCount());
        View today = days.findViewHolderForAdapterPosition(0).itemView;
        // The first day row is today: its date starts with the ISO date followed by ":周" and the
        // weekday.
        assertTrue(text(today, R.id.date_view).startsWith(LocalDate.now() + ":周"));
        // Each day row holds a nested list of that day's games, here two.
        RecyclerView games = today.findViewById(R.id.recycler_view);
        assertEquals(2, games.getAdapter().getItemCount());
        String game = ((TextView) games.findViewHolderForAdapterPosition(0).itemView).getText().toString();
        // The game text is passed as the message so that a failure shows what was displayed.
        assertTrue(game, game.contains("湖人") && game.contains("勇士"));
    }

    @Test
    public void currencyReadsTheAssetFirstThenTheCache() {
        CurrencyExchangeActivity first = open("货币汇率", CurrencyExchangeActivity.class);
        RecyclerView list = first.findViewById(R.id.recycler_view);
        // No await is needed, because the list is filled by the time setup returns.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("货币名称：美元", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.name_view));
        assertTrue(MMKV.defaultMMKV().decodeString("hui:json").contains("港币"));

        // Replaces the cached JSON with a single currency, so the second launch can only show this
        // entry.
        MMKV.defaultMMKV().encode("hui:json", "{\"exchange\":[{\"name\":\"瑞士法郎\",\"fBuyPri\":\"800.1\"}]}");
        CurrencyExchangeActivity again = Robolectric.buildActivity(CurrencyExchangeActivity.class).setup().get();
        list = again.findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("货币名称：瑞士法郎", text(row, R.id.name_view));
        // The "fBuyPri" field of the cached entry becomes the buy-price line.
        assertEquals("现汇买入价：800.1", text(row, R.id.buy_price_view));
    }
}
