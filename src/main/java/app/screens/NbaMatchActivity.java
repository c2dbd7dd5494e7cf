/*
 * Fetches basketball match data from a remote query endpoint and lists it. onCreate inflates the
 * binding and calls loadMatches, which wires the back button and sends the request. On success,
 * the "matchs" array inside "result" becomes a list of NBAInfoBean through NbaListTypeToken.
 * showMatches then runs on the main thread and attaches a layout manager and NbaAdapter to
 * matchList. The static getBinding lets that static callback helper reach the private binding.
 */
package app.screens;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrolin.tool.toolsbox.bean.NBAInfoBean;

import java.lang.reflect.Type;
import java.util.ArrayList;

import app.adapter.NbaAdapter;

import com.google.gson.Gson;

import network.JuheCallback;

import network.JuheClient;

import bindings.ActivityNbaMatchBinding;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class NbaMatchActivity extends AppCompatActivity {
  private ActivityNbaMatchBinding binding;

  /**
   * Relies on onCreate having set the binding first; if it were null, the back button would stay
   * unwired but the request would still be sent.
   */
  private final void loadMatches() {
    ActivityNbaMatchBinding current = this.binding;
    if (current != null) {
      current.backButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View it) {
          onBackClicked(NbaMatchActivity.this, it);
        }
      });
    }

    JuheClient.Companion.get("http://apis.juhe.cn/fapig/nba/query?key=YOUR_NBA_API_KEY", new JuheCallback() {
      @Override
      public void onFailure(
          final int code,
          final Throwable e
      ) {
      }

      @Override
      public void onSuccess(final JSONObject rawResponse) throws JSONException {
        final String result = rawResponse == null ? null : rawResponse.getString("result");
        final String data = new JSONObject(result).getString("matchs");
        // The TypeToken subclass supplies the full ArrayList<NBAInfoBean> type, which Gson needs
        // to build beans instead of untyped maps.
        final Type type = new NbaListTypeToken().getType();
        final ArrayList<NBAInfoBean> days = new Gson().fromJson(data, type);
        // Posted to the main thread because showMatches changes views.
        runOnUiThread(() -> showMatches(NbaMatchActivity.this, days));
      }

      private static final void showMatches(
          final NbaMatchActivity activity,
          final ArrayList<NBAInfoBean> days) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullExpressionValue(days, "days");
        NbaAdapter adapter = new NbaAdapter(activity, days);
        // Each view step looks the binding up again and skips itself when the binding or list is
        // null, so a missing view leaves that step out instead of throwing.
        ActivityNbaMatchBinding layoutBinding = getBinding(activity);
        RecyclerView layoutTarget = layoutBinding == null ? null : layoutBinding.matchList;
        if (layoutTarget != null) {
          layoutTarget.setLayoutManager(new LinearLayoutManager(activity));
        }

        ActivityNbaMatchBinding adapterBinding = getBinding(activity);
        RecyclerView adapterTarget = adapterBinding == null ? null : adapterBinding.matchList;
        if (adapterTarget != null) {
          adapterTarget.setAdapter(adapter);
        }

      }
    });
  }

  private static final void onBackClicked(
      final NbaMatchActivity activity,
      final View it) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    activity.finish();
  }

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.binding = ActivityNbaMatchBinding.inflate(this.getLayoutInflater());
    ActivityNbaMatchBinding current = this.binding;
    this.setContentView(current == null ? null : current.getRoot());
    this.loadMatches();
  }

  // Gives the request callback access to the binding.
  public static final ActivityNbaMatchBinding getBinding(final NbaMatchActivity activity) {
    return activity.binding;
  }
}
