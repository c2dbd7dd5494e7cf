/*
 * Holds the views of the zodiac detail screen so an activity can fill them without looking each
 * one up. inflate builds the layout with no parent, and the private constructor resolves each
 * child by id once into a public final field. The included title bar is wrapped in its own
 * ZodiacTitleBarBinding. getRoot hands back the inflated tree to pass to setContentView.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hadandroid.box.blhz.R;

/** View binding of layout/activity_zodiac_detail.xml (the class the Android build generates, written by hand). */
public final class ActivityZodiacDetailBinding implements ViewBinding {
    private final View root;
    public final ZodiacTitleBarBinding titleBar;
    public final TextView nameTv;
    public final TextView yearsTv;
    public final TextView directionTv;
    public final TextView colorTv;
    public final TextView numberTv;
    public final TextView flowerTv;
    public final TextView fortuneTv;
    public final TextView careerTv;
    public final TextView loveTv;
    public final TextView characterTv;
    public final TextView strengthsTv;
    public final TextView weaknessesTv;
    public final TextView basicTv;
    public final TextView ageTitleTv;
    public final RecyclerView ageList;

    private ActivityZodiacDetailBinding(View root) {
        this.root = root;
        // The title bar is an included layout, so the view with id title_bar is handed whole to
        // ZodiacTitleBarBinding.bind, which looks up its children inside it. If that id is
        // missing, findViewById returns null and bind throws when it uses the null root.
        titleBar = ZodiacTitleBarBinding.bind(root.findViewById(R.id.title_bar));
        nameTv = root.findViewById(R.id.name_tv);
        yearsTv = root.findViewById(R.id.years_tv);
        directionTv = root.findViewById(R.id.direction_tv);
        colorTv = root.findViewById(R.id.color_tv);
        numberTv = root.findViewById(R.id.number_tv);
        flowerTv = root.findViewById(R.id.flower_tv);
        fortuneTv = root.findViewById(R.id.fortune_tv);
        careerTv = root.findViewById(R.id.career_tv);
        loveTv = root.findViewById(R.id.love_tv);
        characterTv = root.findViewById(R.id.character_tv);
        strengthsTv = root.findViewById(R.id.strengths_tv);
        weaknessesTv = root.findViewById(R.id.weaknesses_tv);
        basicTv = root.findViewById(R.id.basic_tv);
        ageTitleTv = root.findViewById(R.id.age_title_tv);
        ageList = root.findViewById(R.id.age_list);
    }

    public static ActivityZodiacDetailBinding inflate(LayoutInflater inflater) {
        // Inflated with a null parent and attach set to false, so the caller attaches the root
        // itself, for example through setContentView.
        return new ActivityZodiacDetailBinding(inflater.inflate(R.layout.activity_zodiac_detail, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
