/*
 * Shows the current month, date and day of the month, then fetches one short text from a remote
 * query endpoint and puts it in soupText. onCreate sends the request through JuheClient. The
 * success callback reads the "text" field inside "result" and posts the view update back with
 * runOnUiThread. Failures are ignored, so soupText keeps whatever the layout gave it.
 */
package app.screens;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import network.JuheCallback;

import network.JuheClient;

import bindings.ActivityDailySoupBinding;

import date.DateUtil;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class DailySoupActivity extends AppCompatActivity {
  private ActivityDailySoupBinding binding;

  private static final void onBackClicked(
      final DailySoupActivity activity,
      final View it) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    activity.finish();
  }

  public final ActivityDailySoupBinding getBinding() {
    ActivityDailySoupBinding current = this.binding;
    Intrinsics.checkNotNull(current);
    return current;
  }

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.binding = ActivityDailySoupBinding.inflate(this.getLayoutInflater());
    this.setContentView(this.getBinding().getRoot());
    this.getBinding().titleBar.titleText.setText("每日一句");
    this.getBinding().titleBar.backButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        onBackClicked(DailySoupActivity.this, it);
      }
    });
    // The pattern gives a four-digit year and a two-digit month joined by a hyphen.
    final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
    this.getBinding().monthText.setText(sdf.format(System.currentTimeMillis()));
    final Calendar calendar = Calendar.getInstance();
    Intrinsics.checkNotNullExpressionValue(calendar, "getInstance()");
    this.getBinding().dateText.setText(DateUtil.formatDate(System.currentTimeMillis()));
    // DAY_OF_MONTH is shown without padding, so the fifth day of a month shows "5", not "05".
    this.getBinding().dayText.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
    JuheClient.Companion.get("https://apis.juhe.cn/fapig/soup/query?key=YOUR_SOUP_API_KEY", new JuheCallback() {
      @Override
      public void onFailure(
          final int code,
          final Throwable e
      ) {
      }

      @Override
      public void onSuccess(final JSONObject rawResponse) throws JSONException {
        // "result" is read as a string and parsed again as an object, so it must hold an object
        // for "text" to be found.
        final String result = rawResponse == null ? null : rawResponse.getString("result");
        final String text = new JSONObject(result).getString("text");
        // View changes must happen on the main thread, so the text is posted there whatever thread
        // delivers the callback.
        runOnUiThread(() -> showSoup(DailySoupActivity.this, text));
      }

      private static final void showSoup(
          final DailySoupActivity activity,
          final String text) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        activity.getBinding().soupText.setText(text);
      }
    });
  }
}
