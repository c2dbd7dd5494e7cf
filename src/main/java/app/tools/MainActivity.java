/*
 * Hosts a three-page ViewPager (home, tool, settings) under a bottom bar of three tabs, and shows
 * a splash ad in a container from the view binding. Tab clicks and page swipes both end in
 * updateTabIcons, which highlights the selected tab and dims the other two, so the bar stays in
 * step with the pager. getBinding is valid only after onCreate has inflated the binding. The
 * Kotlin-style Companion and Intrinsics checks only guard against null and otherwise add no
 * behaviour.
 */
package app.tools;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.hadandroid.box.blhz.R;
import com.jalrolin.tool.toolsbox.largeread.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

import databinding.MainBinding;
import ad.AdManager;

import fragment.HomeFragment;
import fragment.SettingFragment;
import fragment.ToolFragment;

import util.StatusBarUtil;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MainActivity extends androidx.appcompat.app.AppCompatActivity {

    public static final Companion Companion = new Companion(null);
    private static String currentTab = "";

    private MainBinding binding;

    /**
     * Intrinsics.checkNotNull throws if it is called before onCreate sets binding.
     */
    public final MainBinding getBinding() {
        MainBinding mainBinding = this.binding;
        Intrinsics.checkNotNull(mainBinding);
        return mainBinding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = MainBinding.inflate(getLayoutInflater());
        setContentView(getBinding().getRoot());
        StatusBarUtil.setupStatusBar(this);
        setupViewPager();
        String appName = getString(R.string.app_name);
        Intrinsics.checkNotNullExpressionValue(appName, "getString(R.string.app_name)");
        FrameLayout splashContainer = getBinding().adContentViewSplash;
        Intrinsics.checkNotNullExpressionValue(splashContainer, "binding.adContentViewSplash");
        // Shows the splash ad in the binding's splash container; the completion callback does
        // nothing, so the pager behind it is already set up and stays as it is.
        AdManager.Companion.showSplashAd(this, "YOUR_APP_ID", appName, "YOUR_SPLASH_AD_ID", splashContainer, new AdManager.SplashCallback() {
            @Override
            public void onComplete() {
            }
        });
    }

    private final void setupViewPager() {
        // The order here fixes the page indexes: 0 home, 1 tool, 2 setting. The tab click handlers
        // and onPageSelected depend on this order.
        List<Fragment> pages = new ArrayList<>();
        pages.add(new HomeFragment());
        pages.add(new ToolFragment());
        pages.add(new SettingFragment());
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        getBinding().viewPager.setAdapter(new TabAdapter(supportFragmentManager, pages));
        // Starts on the home page and sets the icons directly, because setting the first item does
        // not go through onPageSelected.
        getBinding().viewPager.setCurrentItem(0);
        updateTabIcons("home");
        getBinding().viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // Index 0 is home, 1 is tool, and any other index falls through to setting.
                if (position == 0) {
                    selectTab(MainActivity.this, "home");
                } else if (position != 1) {
                    selectTab(MainActivity.this, "setting");
                } else {
                    selectTab(MainActivity.this, "tool");
                }
            }
        });
        getBinding().homeTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MainActivity.onHomeTabClick(MainActivity.this, view);
            }
        });
        getBinding().toolTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MainActivity.onToolTabClick(MainActivity.this, view);
            }
        });
        getBinding().settingTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MainActivity.onSettingTabClick(MainActivity.this, view);
            }
        });
    }

    private static final void onHomeTabClick(MainActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // A tab click sets the page and the icons itself; if the page actually changes,
        // onPageSelected sets the same icons again, which does no harm because updateTabIcons only
        // ever sets fixed states.
        activity.getBinding().viewPager.setCurrentItem(0);
        activity.updateTabIcons("home");
    }

    private static final void onToolTabClick(MainActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        activity.getBinding().viewPager.setCurrentItem(1);
        activity.updateTabIcons("tool");
    }

    private static final void onSettingTabClick(MainActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        activity.getBinding().viewPager.setCurrentItem(2);
        activity.updateTabIcons("setting");
    }

    /**
     * Any value other than "home" or "tool" selects the setting state. Each branch sets all six
     * views, so calls need no order and repeating one has no further effect.
     */
    private final void updateTabIcons(String tab) {
        if (Intrinsics.areEqual(tab, "home")) {
            getBinding().homeIcon.setImageResource(R.mipmap.ic_home_enable);
            getBinding().homeText.setTextColor(getResources().getColor(R.color.tools_title_color));
            getBinding().toolIcon.setImageResource(R.mipmap.ic_tool_unable);
            getBinding().toolText.setTextColor(getResources().getColor(R.color.title_unable));
            getBinding().settingIcon.setImageResource(R.mipmap.ic_setting_unable);
            getBinding().settingText.setTextColor(getResources().getColor(R.color.title_unable));
        } else if (Intrinsics.areEqual(tab, "tool")) {
            getBinding().homeIcon.setImageResource(R.mipmap.ic_home_unable);
            getBinding().homeText.setTextColor(getResources().getColor(R.color.title_unable));
            getBinding().toolIcon.setImageResource(R.mipmap.ic_tool_enable);
            getBinding().toolText.setTextColor(getResources().getColor(R.color.tools_title_color));
            getBinding().settingIcon.setImageResource(R.mipmap.ic_setting_unable);
            getBinding().settingText.setTextColor(getResources().getColor(R.color.title_unable));
        } else {
            getBinding().homeIcon.setImageResource(R.mipmap.ic_home_unable);
            getBinding().homeText.setTextColor(getResources().getColor(R.color.title_unable));
            getBinding().toolIcon.setImageResource(R.mipmap.ic_tool_unable);
            getBinding().toolText.setTextColor(getResources().getColor(R.color.title_unable));
            getBinding().settingIcon.setImageResource(R.mipmap.ic_setting_enable);
            getBinding().settingText.setTextColor(getResources().getColor(R.color.tools_title_color));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        String message = "";
        // Handles only request code 1, the camera permission. It reads the current permission
        // state, not grantResults, and saves granted and denied flags in shared preferences.
        if (requestCode == 1) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                SPUtil.getInstance(this).getPrefs().putBoolean("CAMERA", false);
                SPUtil.getInstance(this).getPrefs().putBoolean("CAMERA_DENIED", true);
                message = "拒绝相机权限";
            } else {
                SPUtil.getInstance(this).getPrefs().putBoolean("CAMERA", true);
                message = "同意相机权限";
            }
            Log.d("MagnifierFragment>>", message);
        }
    }

    /**
     * Hands out the fragments from the list it was given, so getCount is the list size, 3 here,
     * and getItem returns the same instance each time for a given index.
     */
    public static final class TabAdapter extends FragmentPagerAdapter {
        private List<? extends Fragment> fragments;

        public TabAdapter(FragmentManager fragmentManager, List<? extends Fragment> fragments) {
            super(fragmentManager);
            Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
            Intrinsics.checkNotNullParameter(fragments, "fragments");
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }
    }

    /**
     * Public entry point used by the page listener; it only refreshes the tab icons and does not
     * move the pager.
     */
    public static final void selectTab(MainActivity activity, String tab) {
        activity.updateTabIcons(tab);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
