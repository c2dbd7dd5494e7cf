/*
 * Shows the twelve zodiac names in a vertical RecyclerView under a title bar that has a back
 * button.
 */
package app.info;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.Objects;

import app.adapter.ZodiacAdapter;

import databinding.ActivityZodiacListBinding;

public final class ZodiacListActivity extends AppCompatActivity {
    private ActivityZodiacListBinding binding;
    private final ArrayList<String> zodiacNames = new ArrayList<>();

    /**
     * Throws NullPointerException if called before onCreate sets the binding.
     */
    public final ActivityZodiacListBinding getBinding() {
        ActivityZodiacListBinding current = this.binding;
        Objects.requireNonNull(current);
        return current;
    }

    private static final void onBackClick(ZodiacListActivity activity, View view) {
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.binding = ActivityZodiacListBinding.inflate(getLayoutInflater());
        setContentView(getBinding().getRoot());
        getBinding().titleBar.backIv.setOnClickListener(view -> onBackClick(this, view));
        getBinding().titleBar.titleTv.setText("生肖");
        // Each name is two characters long, which is the form ZodiacDetailActivity expects when it
        // reads the second character as its query keyword.
        this.zodiacNames.add("子鼠");
        this.zodiacNames.add("丑牛");
        this.zodiacNames.add("寅虎");
        this.zodiacNames.add("卯兔");
        this.zodiacNames.add("辰龙");
        this.zodiacNames.add("巳蛇");
        this.zodiacNames.add("午马");
        this.zodiacNames.add("未羊");
        this.zodiacNames.add("申猴");
        this.zodiacNames.add("酉鸡");
        this.zodiacNames.add("戌狗");
        this.zodiacNames.add("亥猪");
        // The adapter is given the list after all twelve names are added, so their insertion order
        // is the display order.
        ZodiacAdapter zodiacAdapter = new ZodiacAdapter(this, this.zodiacNames);
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
        getBinding().recyclerView.setAdapter(zodiacAdapter);
    }
}
