package app.tools;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import base.BaseActivity;

/** Shows the image file at extra "path" (a photo picked from the album). */
public class ImagePreviewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        // If the file cannot be decoded the bitmap is null and the view stays empty.
        imageView.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("path")));
        setContentView(imageView);
    }
}
