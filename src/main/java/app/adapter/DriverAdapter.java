/*
 * Shows driving-test questions, one card per question with an image, a numbered question, answer
 * options, the correct answer and an explanation. Rows are inflated through data binding. At bind
 * time the binding is fetched back, the image is loaded with Glide, and the answer code is turned
 * into a letter. Option visibility depends on whether the question has only two options. Every
 * bind sets the visibility of all shown options, because holders are recycled between true/false
 * and multiple-choice questions.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.hadandroid.box.blhz.R;
import com.jalrolin.tool.toolsbox.bean.DriverBean;

import java.util.List;

import databinding.DriverItemBinding;

/**
 * 驾照考题
 */
public final class DriverAdapter extends RecyclerView.Adapter<DriverAdapter.DriverViewHolder> {
    private final Context context;
    /**
     * Held by reference; its size is the row count, and each element is read by position on bind.
     */
    private final List<DriverBean.Driver> drivers;

    public DriverAdapter(Context context, List<DriverBean.Driver> data) {
        this.context = context;
        this.drivers = data;
    }

    public final Context getContext() {
        return this.context;
    }

    public final List<DriverBean.Driver> getDrivers() {
        return this.drivers;
    }

    @Override
    public void onBindViewHolder(DriverViewHolder holder, int position) {
        // The binding was attached when onCreateViewHolder inflated the row; without it the row is
        // left as it was.
        DriverItemBinding driverItemBinding = (DriverItemBinding) DataBindingUtil.getBinding(holder.itemView);
        if (driverItemBinding != null) {
            DriverBean.Driver driver = getDrivers().get(position);
            Log.d("ppppppp", "driver.url>>" + driver.getUrl());
            // Glide loads the image asynchronously. A new into() call on a recycled ImageView
            // replaces the request started for its previous item.
            RequestBuilder<Drawable> requestBuilder = Glide.with(getContext()).load(driver.getUrl());

            ImageView imageView = driverItemBinding.imageView;
            requestBuilder.into(imageView);

            StringBuilder sb = new StringBuilder();
            TextView textView = driverItemBinding.questionView;
            // Numbering starts at 1, so position 0 shows 1、 followed by the question text.
            sb.append((position + 1));
            sb.append("、");
            sb.append(driver.getQuestion());
            textView.setText(sb.toString());

            // Answer codes 1 to 4 map to letters A to D, e.g. 3 shows 正确答案：C. Any other code
            // clears the text so a recycled row shows no stale answer.
            String answer = driver.getAnswer();
            // 答案：1 A 2 B 3 C 4 D
            switch (answer) {
                case "1":
                    driverItemBinding.answerView.setText("正确答案：A");
                    break;
                case "2":
                    driverItemBinding.answerView.setText("正确答案：B");
                    break;
                case "3":
                    driverItemBinding.answerView.setText("正确答案：C");
                    break;
                case "4":
                    driverItemBinding.answerView.setText("正确答案：D");
                    break;
                default:
                    driverItemBinding.answerView.setText("");
                    break;
            }

            // Empty item3 and item4 (null also counts as empty) mark a two-option question. C and
            // D are hidden, and of A and B only the option matching the answer stays visible.
            if (TextUtils.isEmpty(driver.getItem3()) && TextUtils.isEmpty(driver.getItem4())) {
                // 判断题只显示A和B选项
                driverItemBinding.optionCView.setVisibility(View.GONE);
                driverItemBinding.optionDView.setVisibility(View.GONE);
                // 判断题：答案为A则隐藏B选项，答案为B则隐藏A选项
                if (driver.getAnswer().equals("1")) {
                    driverItemBinding.optionBView.setVisibility(View.GONE);
                    driverItemBinding.optionAView.setVisibility(View.VISIBLE);
                } else if (driver.getAnswer().equals("2")) {
                    driverItemBinding.optionAView.setVisibility(View.GONE);
                    driverItemBinding.optionBView.setVisibility(View.VISIBLE);
                }
            } else {
                // Restores all four options, since a recycled holder may have hidden some while
                // showing a two-option question.
                driverItemBinding.optionAView.setVisibility(View.VISIBLE);
                driverItemBinding.optionBView.setVisibility(View.VISIBLE);
                driverItemBinding.optionCView.setVisibility(View.VISIBLE);
                driverItemBinding.optionDView.setVisibility(View.VISIBLE);
            }

            // Option texts are set whether or not the option is visible, so later visibility
            // changes need no rebinding.
            driverItemBinding.optionAView.setText("A. " + driver.getItem1());
            driverItemBinding.optionBView.setText("B. " + driver.getItem2());
            driverItemBinding.optionCView.setText("C. " + driver.getItem3());
            driverItemBinding.optionDView.setText("D. " + driver.getItem4());
            // The explanation is always shown, prefixed by its label.
            driverItemBinding.explainView.setText("解析说明：" + driver.getExplains());
        }
    }

    @Override
    public DriverViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.adapter_driver, parent, false);
        View root = ((DriverItemBinding) binding).getRoot();
        return new DriverViewHolder(root);
    }

    @Override
    public int getItemCount() {
        return this.drivers.size();
    }

    public final class DriverViewHolder extends RecyclerView.ViewHolder {
        public DriverViewHolder(View view) {
            super(view);
        }
    }
}
