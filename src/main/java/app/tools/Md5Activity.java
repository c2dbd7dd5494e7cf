/*
 * Lets the user type text and see its MD5 digest, which StatusBarUtil.md5 computes from the input
 * field's current text. onCreate inflates the view binding, sets the title and connects three
 * buttons to static helpers that take the activity. Back finishes the activity, clear empties both
 * the input and the result, and generate writes the digest into the result text.
 */
package app.tools;

import android.os.Bundle;
import android.view.View;

import java.util.Objects;

import databinding.Md5Binding;

import base.BaseActivity;

import util.StatusBarUtil;

public final class Md5Activity extends BaseActivity {

    private Md5Binding binding;

    private static final void clearInputs(Md5Activity activity, View view) {
        activity.getBinding().inputEdit.setText("");
        activity.getBinding().resultText.setText("");
    }

    private static final void finishActivity(Md5Activity activity, View view) {
        activity.finish();
    }

    private static final void generateMd5(Md5Activity activity, View view) {
        activity.getBinding().resultText.setText(StatusBarUtil.md5(activity.getBinding().inputEdit.getText().toString()));
    }

    public final Md5Binding getBinding() {
        Md5Binding current = this.binding;
        // Throws NullPointerException before onCreate assigns the binding, so the click helpers
        // work only once the layout is set.
        Objects.requireNonNull(current);
        return current;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = Md5Binding.inflate(this.getLayoutInflater());
        this.setContentView(this.getBinding().getRoot());
        this.getBinding().titleBar.titleText.setText("生成MD5");
        this.getBinding().titleBar.backButton.setOnClickListener((view) -> {
            finishActivity(this, view);
        });
        this.getBinding().clearButton.setOnClickListener((view) -> {
            clearInputs(this, view);
        });
        this.getBinding().generateButton.setOnClickListener((view) -> {
            generateMd5(this, view);
        });
    }

}
