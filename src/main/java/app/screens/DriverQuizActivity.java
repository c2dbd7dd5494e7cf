/*
 * Fetches a random set of subject-1 questions for the c1 model from a remote query endpoint and
 * lists them. onCreate wires the back button and title, then JuheClient delivers the whole
 * response object. Gson maps that response onto DriverBean, and its result list feeds
 * DriverAdapter in a vertical RecyclerView set up on the main thread. Nothing happens on failure,
 * so no adapter is ever attached.
 */
package app.screens;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jalrolin.tool.toolsbox.bean.DriverBean;

import app.adapter.DriverAdapter;

import com.google.gson.Gson;

import network.JuheCallback;

import network.JuheClient;

import bindings.ActivityDriverQuizBinding;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class DriverQuizActivity extends AppCompatActivity {
  private ActivityDriverQuizBinding binding;

  private static final void onBackClicked(
      final DriverQuizActivity activity,
      final View it) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    activity.finish();
  }

  /**
   * Throws if used before onCreate has set the binding.
   */
  public final ActivityDriverQuizBinding getBinding() {
    ActivityDriverQuizBinding current = this.binding;
    Intrinsics.checkNotNull(current);
    return current;
  }

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.binding = ActivityDriverQuizBinding.inflate(this.getLayoutInflater());
    this.setContentView(this.getBinding().getRoot());
    this.getBinding().titleBar.backButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        onBackClicked(DriverQuizActivity.this, it);
      }
    });
    this.getBinding().titleBar.titleText.setText("驾照题库");
    JuheClient.Companion.get("http://v.juhe.cn/jztk/query?subject=1&model=c1&key=YOUR_DRIVER_API_KEY&testType=rand", new JuheCallback() {
      @Override
      public void onFailure(
          final int code,
          final Throwable e
      ) {
      }

      @Override
      public void onSuccess(final JSONObject rawResponse) {
        Log.d("ppppppp", "解析前数据》》" + rawResponse);
        // String.valueOf gives the JSONObject's JSON text, so Gson can map the full response,
        // including its result list, onto DriverBean.
        final DriverBean info = (new Gson()).fromJson(String.valueOf(rawResponse), DriverBean.class);
        Log.d("ppppppp", "解析前数据后》》" + info);
        // The layout manager and adapter are attached only after parsing, and on the main thread,
        // which view changes require.
        runOnUiThread(() -> showQuestions(DriverQuizActivity.this, info));
      }

      private static final void showQuestions(
          final DriverQuizActivity activity,
          final DriverBean info) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        final DriverAdapter adapter = new DriverAdapter(activity, info.getResult());
        activity.getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        activity.getBinding().recyclerView.setAdapter(adapter);
      }
    });
  }
}
