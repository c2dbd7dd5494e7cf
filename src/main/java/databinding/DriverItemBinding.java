/*
 * Item binding for one question of the driving quiz list: an image, the question, the answer, four
 * option texts and an explanation. It has no variables, and PlainItemBinding supplies the empty
 * binding logic. The adapter writes to these fields directly.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.hadandroid.box.blhz.R;

/** Data binding of layout/adapter_driver.xml, which binds no variables (generated in an Android build, written by hand). */
public class DriverItemBinding extends PlainItemBinding {
    public final ImageView imageView;
    public final TextView questionView;
    public final TextView answerView;
    public final TextView optionAView;
    public final TextView optionBView;
    public final TextView optionCView;
    public final TextView optionDView;
    public final TextView explainView;

    public DriverItemBinding(DataBindingComponent component, View root) {
        super(component, root);
        // Lookups happen once per row view, not once per bind. A layout without one of these ids
        // leaves that field null, and the adapter has to cope with that.
        imageView = root.findViewById(R.id.image_view);
        questionView = root.findViewById(R.id.question_view);
        answerView = root.findViewById(R.id.answer_view);
        optionAView = root.findViewById(R.id.option_a_view);
        optionBView = root.findViewById(R.id.option_b_view);
        optionCView = root.findViewById(R.id.option_c_view);
        optionDView = root.findViewById(R.id.option_d_view);
        explainView = root.findViewById(R.id.explain_view);
    }
}
