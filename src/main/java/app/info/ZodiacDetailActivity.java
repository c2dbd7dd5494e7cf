/*
 * Shows details for one zodiac sign whose name is passed in the intent's "KEY" extra. onCreate
 * binds the layout, takes the second character of that name as a one-character keyword and sends
 * the zodiac query through the network client. The success callback takes the "result" object and
 * posts showZodiac to the main thread, which maps it through Gson into a ZodiacBean and fills the
 * text views and the age list.
 */
package app.info;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jalrolin.tool.toolsbox.bean.ZodiacBean;

import java.util.Objects;

import app.adapter.AgeAdapter;

import databinding.ActivityZodiacDetailBinding;

import network.JuheCallback;
import network.JuheClient;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public final class ZodiacDetailActivity extends AppCompatActivity {
    private ActivityZodiacDetailBinding binding;
    private String zodiacName = "";
    private String zodiacKey = "";

    /**
     * Throws NullPointerException if called before onCreate has inflated the binding, so every
     * view access must come after that point.
     */
    public final ActivityZodiacDetailBinding getBinding() {
        ActivityZodiacDetailBinding current = this.binding;
        Objects.requireNonNull(current);
        return current;
    }

    private static final void onBackClick(ZodiacDetailActivity activity, View view) {
        activity.finish();
    }

    // Fills the detail views from the "result" object of the zodiac query.
    private static void showZodiac(JSONObject result, ZodiacDetailActivity activity) {
        ZodiacBean bean = new Gson().fromJson(String.valueOf(result), ZodiacBean.class);
        activity.getBinding().nameTv.setText("生肖名称:" + bean.getName());
        activity.getBinding().yearsTv.setText("生肖年份:" + bean.getYears());
        activity.getBinding().directionTv.setText("吉祥方位:" + bean.getFw());
        activity.getBinding().colorTv.setText("吉忌颜色:" + bean.getSc());
        activity.getBinding().numberTv.setText("吉凶数字:" + bean.getSz());
        activity.getBinding().flowerTv.setText("幸运花：" + bean.getXyh());
        activity.getBinding().fortuneTv.setText("总体运势:" + bean.getYs());
        activity.getBinding().careerTv.setText("事业:" + bean.getSy());
        activity.getBinding().loveTv.setText("爱情:" + bean.getAq());
        activity.getBinding().characterTv.setText("性格:" + bean.getXg());
        activity.getBinding().strengthsTv.setText("优点:" + bean.getYd());
        activity.getBinding().weaknessesTv.setText("缺点:" + bean.getQd());
        activity.getBinding().basicTv.setText("基本表现:" + bean.getBx());
        activity.getBinding().ageTitleTv.setText("出生年份今年年龄:");
        // The ages come from bean.getCurrentAge and are shown in a vertical list through
        // AgeAdapter.
        AgeAdapter ageAdapter = new AgeAdapter(activity, bean.getCurrentAge());
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        activity.getBinding().ageList.setAdapter(ageAdapter);
        activity.getBinding().ageList.setLayoutManager(manager);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.binding = ActivityZodiacDetailBinding.inflate(getLayoutInflater());
        setContentView(getBinding().getRoot());
        if (getIntent() != null) {
            this.zodiacName = String.valueOf(getIntent().getStringExtra("KEY"));
        }
        getBinding().titleBar.backIv.setOnClickListener(view -> onBackClick(this, view));
        // The keyword is the second character, e.g. '子鼠' from the list in ZodiacListActivity
        // yields '鼠'; a name shorter than two characters leaves the keyword empty.
        if (!TextUtils.isEmpty(this.zodiacName) && this.zodiacName.length() >= 2) {
            this.zodiacKey = String.valueOf(this.zodiacName.charAt(1));
        }
        getBinding().titleBar.titleTv.setText(this.zodiacName);
        String url = "http://apis.juhe.cn/fapig/zodiac/query?key=YOUR_API_KEY&keyword=" + this.zodiacKey;
        JuheClient.Companion.get(url, new JuheCallback() {
            @Override
            public void onFailure(int code, Throwable e) {
            }

            @Override
            public void onSuccess(JSONObject object) throws JSONException {
                Log.d("xxxxxxx", "json>>" + object);
                // Only the "result" object is passed on; showZodiac serialises it back to text for
                // Gson.
                JSONObject result = object == null ? null : object.getJSONObject("result");
                // View updates are posted with runOnUiThread because the views must be touched on
                // the main thread.
                runOnUiThread(() -> showZodiac(result, ZodiacDetailActivity.this));
            }
        });
    }
}
