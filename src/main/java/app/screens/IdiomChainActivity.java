/*
 * Lets the user type text and lists idioms returned by a remote query for one character taken from
 * it. The search button calls onQueryClicked, which rejects empty input with a toast and otherwise
 * sends the request through JuheClient. The success callback reads result.data as a JSON array,
 * turns it into a list of strings with IdiomListTypeToken, and hands it to ChengyuAdapter on the
 * main thread. The layout manager is set once in onCreate, so each search only swaps the adapter.
 */
package app.screens;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.ChengyuAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;

import com.google.gson.Gson;

import network.JuheCallback;

import network.JuheClient;

import bindings.ActivityIdiomChainBinding;

import text.TextUtil;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class IdiomChainActivity extends AppCompatActivity {
  private ActivityIdiomChainBinding binding;

  private static final void onBackClicked(
      final IdiomChainActivity activity,
      final View it) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    activity.finish();
  }

  private static final void onQueryClicked(
      final IdiomChainActivity activity,
      final View it) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    final Editable input = activity.getBinding().queryInput.getText();
    // TextUtils.isEmpty treats both null and zero-length text as empty, so no request is sent for
    // a blank field.
    if (TextUtils.isEmpty(input)) {
      Toast.makeText(activity, "请输入内容", Toast.LENGTH_SHORT).show();
    } else {
      Intrinsics.checkNotNullExpressionValue(input, "input");
      // Only one character is queried: the one at the index TextUtil.randomIndex picks for the
      // input, appended as the wd parameter.
      final String url = "http://apis.juhe.cn/idiomJie/query?key=YOUR_IDIOM_API_KEY&wd="
          + input.charAt(TextUtil.randomIndex(input));
      JuheClient.Companion.get(url, new JuheCallback() {
        @Override
        public void onFailure(
            final int code,
            final Throwable e
        ) {
          // Failures are only logged, and the previous results stay on screen.
          Log.d("pppppp", "加载失败》" + e);
        }

        @Override
        public void onSuccess(final JSONObject rawResponse) throws JSONException {
          final String result = rawResponse == null ? null : rawResponse.getString("result");
          final String data = new JSONObject(result).getString("data");
          // The TypeToken subclass keeps the ArrayList<String> element type that erasure would
          // lose, so Gson builds strings rather than untyped elements.
          final Type type = new IdiomListTypeToken().getType();
          final ArrayList<String> idioms = new Gson().fromJson(data, type);
          // Posting back is needed because setting the adapter touches views, which must happen on
          // the main thread.
          activity.runOnUiThread(() -> showResults(activity, idioms));
        }

        private static final void showResults(
            final IdiomChainActivity activity,
            final ArrayList<String> idioms) {
          Intrinsics.checkNotNullParameter(activity, "activity");
          Intrinsics.checkNotNullExpressionValue(idioms, "idioms");
          ChengyuAdapter adapter = new ChengyuAdapter(activity, idioms);
          activity.getBinding().resultList.setAdapter(adapter);
        }
      });
    }
  }

  public final ActivityIdiomChainBinding getBinding() {
    ActivityIdiomChainBinding current = this.binding;
    Intrinsics.checkNotNull(current);
    return current;
  }

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.binding = ActivityIdiomChainBinding.inflate(this.getLayoutInflater());
    this.setContentView(this.getBinding().getRoot());
    this.getBinding().titleBar.titleText.setText("成语接龙");
    this.getBinding().titleBar.backButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        onBackClicked(IdiomChainActivity.this, it);
      }
    });
    this.getBinding().resultList.setLayoutManager(new LinearLayoutManager(this));
    this.getBinding().searchButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        onQueryClicked(IdiomChainActivity.this, it);
      }
    });
  }
}
