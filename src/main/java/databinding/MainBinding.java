/*
 * Binds the main screen: a splash ad container, a ViewPager and three bottom tabs, each made of a
 * container, an icon and a label. inflate builds the layout detached, the constructor looks up
 * each view once, and getRoot returns the tree for setContentView.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.hadandroid.box.blhz.R;

/** View binding of layout/main. */
public final class MainBinding implements ViewBinding {

    private final View rootView;
    public final FrameLayout adContentViewSplash;
    public final ViewPager viewPager;
    public final LinearLayout homeTab;
    public final ImageView homeIcon;
    public final TextView homeText;
    public final LinearLayout toolTab;
    public final ImageView toolIcon;
    public final TextView toolText;
    public final LinearLayout settingTab;
    public final ImageView settingIcon;
    public final TextView settingText;

    private MainBinding(View root) {
        rootView = root;
        // These ids are camelCase, unlike the other layouts, so they must match main.xml exactly.
        // A mismatch leaves the field null here and only fails later, where the field is used.
        adContentViewSplash = root.findViewById(R.id.adContentViewSplash);
        viewPager = root.findViewById(R.id.viewPager);
        // Each tab is three views: the LinearLayout container, plus the icon and the label inside
        // it.
        homeTab = root.findViewById(R.id.homeTab);
        homeIcon = root.findViewById(R.id.homeIcon);
        homeText = root.findViewById(R.id.homeText);
        toolTab = root.findViewById(R.id.toolTab);
        toolIcon = root.findViewById(R.id.toolIcon);
        toolText = root.findViewById(R.id.toolText);
        settingTab = root.findViewById(R.id.settingTab);
        settingIcon = root.findViewById(R.id.settingIcon);
        settingText = root.findViewById(R.id.settingText);
    }

    public static MainBinding inflate(LayoutInflater inflater) {
        return new MainBinding(inflater.inflate(R.layout.main, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
