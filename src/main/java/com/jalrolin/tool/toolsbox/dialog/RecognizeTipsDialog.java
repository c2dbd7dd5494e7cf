/*
 * Shows a recognition result in a dialog. The constructor sets the layout, finds the image, list
 * and words views, and wires the close button to dismiss. Callers then choose one of two modes.
 * setDiscernInfo fills the list through DiscernAdapter, and setWordInfo joins the recognized lines
 * into the text view. Each mode shows the photo read from path and hides the other view, so the
 * mode set last decides what is visible.
 */
package com.jalrolin.tool.toolsbox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hadandroid.box.blhz.R;
import com.jalrolin.tool.toolsbox.bean.DiscernInfoBean;
import com.jalrolin.tool.toolsbox.bean.WordInfoBean;

import java.io.IOException;
import java.util.ArrayList;

import app.adapter.DiscernAdapter;
import util.FileUtil;

/**
 * Shows the recognized photo with its results: a list of names, or for text recognition the words.
 */
public class RecognizeTipsDialog extends Dialog {
    private final ImageView imageView;
    private final RecyclerView listView;
    private final TextView wordsView;

    public RecognizeTipsDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_recognize_tips);
        imageView = findViewById(R.id.tips_image);
        listView = findViewById(R.id.tips_list);
        wordsView = findViewById(R.id.tips_words);
        // The list needs a layout manager before any adapter's rows can be laid out.
        listView.setLayoutManager(new LinearLayoutManager(context));
        findViewById(R.id.tips_close).setOnClickListener(v -> dismiss());
    }

    public void setDiscernInfo(ArrayList<DiscernInfoBean> list, String path) {
        showImage(path);
        // A fresh adapter is set on each call, so earlier results are replaced rather than
        // appended.
        listView.setAdapter(new DiscernAdapter(getContext(), list));
        listView.setVisibility(View.VISIBLE);
        wordsView.setVisibility(View.GONE);
    }

    public void setWordInfo(WordInfoBean info, String path) {
        showImage(path);
        StringBuilder text = new StringBuilder();
        // When the words list is null, the text stays empty and nothing fails.
        if (info.getWords_result() != null) {
            for (WordInfoBean.Words words : info.getWords_result()) {
                // A newline goes only between lines. For lines "A" and "B" the text is "A\nB",
                // with no leading or trailing break.
                text.append(text.length() > 0 ? "\n" : "").append(words.getWords());
            }
        }
        wordsView.setText(text);
        wordsView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }

    private void showImage(String path) {
        try {
            // The file is read whole into memory and decoded from those bytes.
            byte[] data = FileUtil.readFileByBytes(path);
            imageView.setImageBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));
        } catch (IOException e) {
            // On a read failure the image is cleared, so a photo from an earlier call does not
            // linger.
            imageView.setImageBitmap(null);
        }
    }
}
