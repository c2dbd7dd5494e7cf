/*
 * Shows a list of exchange rates parsed from JSON text stored in MMKV under "hui:json", falling
 * back to the bundled asset "hui.json" when that entry is empty. onCreate calls loadJson and
 * writes the result straight back with saveJson. It then parses the text with Gson into
 * CurrExchangeBean and hands its exchange list to CurrencyExchangeAdapter in a vertical
 * RecyclerView. Because the text is saved back, the first launch copies the asset into MMKV and
 * later launches read the stored copy.
 */
package app.screens;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jalrolin.tool.toolsbox.bean.CurrExchangeBean;
import com.tencent.mmkv.MMKV;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import app.adapter.CurrencyExchangeAdapter;

import com.google.gson.Gson;

import bindings.ActivityCurrencyExchangeBinding;

import kotlin.jvm.internal.Intrinsics;

public final class CurrencyExchangeActivity extends AppCompatActivity {
  private ActivityCurrencyExchangeBinding binding;

  private static final void onBackClicked(
      final CurrencyExchangeActivity activity,
      final View it) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    activity.finish();
  }

  /**
   * Reads the asset line by line and joins the lines with no separator, so line breaks are
   * dropped. Any exception, such as a missing asset, is printed and the method returns an empty
   * string.
   */
  private final String readAssetFile(final Context context,
      final String fileName) {
    String json = "";

    String result;
    try {
      final InputStreamReader inputReader = new InputStreamReader(context.getResources().getAssets().open(fileName));
      final BufferedReader bufReader = new BufferedReader(inputReader);
      final StringBuilder builder = new StringBuilder();
      String line;
      while((line = bufReader.readLine()) != null) {
        builder.append(line);
      }

      inputReader.close();
      bufReader.close();
      String text = builder.toString();
      Intrinsics.checkNotNullExpressionValue(text, "stringBuilder.toString()");
      json = text;
      result = text;
    } catch (final Exception e) {
      e.printStackTrace();
      result = json;
    }

    return result;
  }

  /**
   * Throws if called before onCreate has inflated the binding, since the field starts out null.
   */
  public final ActivityCurrencyExchangeBinding getBinding() {
    ActivityCurrencyExchangeBinding current = this.binding;
    Intrinsics.checkNotNull(current);
    return current;
  }

  /**
   * An absent or empty stored value counts as missing. For example, if an earlier asset read
   * failed and an empty string was saved, TextUtils.isEmpty sees it and the asset is read again.
   */
  public final String loadJson(final Context context) {
    Intrinsics.checkNotNullParameter(context, "context");

    final String str = MMKV.defaultMMKV().decodeString("hui:json");
    String result;
    if (TextUtils.isEmpty(str)) {
      final String jsonStr = readAssetFile(context, "hui.json");
      result = jsonStr;
    } else {
      result = str;
    }

    return result;
  }

  public final void saveJson(final String str) {
    MMKV.defaultMMKV().encode("hui:json", str);
  }

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.binding = ActivityCurrencyExchangeBinding.inflate(this.getLayoutInflater());
    this.setContentView(this.getBinding().getRoot());
    this.getBinding().titleBar.titleText.setText("货币汇率");
    this.getBinding().titleBar.backButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        onBackClicked(CurrencyExchangeActivity.this, it);
      }
    });
    final String str = this.loadJson(this);
    // Saving on every launch keeps MMKV holding the text that was shown, whether it came from
    // storage or from the asset.
    this.saveJson(str);
    Log.d("pppppp", Intrinsics.stringPlus("str>>", str));
    final CurrExchangeBean bean = (new Gson()).fromJson(String.valueOf(str), CurrExchangeBean.class);
    final CurrencyExchangeAdapter adapter = new CurrencyExchangeAdapter(this, bean.getExchange());
    this.getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
    this.getBinding().recyclerView.setAdapter(adapter);
  }
}
