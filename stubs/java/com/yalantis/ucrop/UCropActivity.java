/*
 * Stand-in for Yalantis uCrop's crop screen (see UCrop.java): cuts the largest centred frame of
 * the requested aspect ratio out of the input image, writes it as a PNG to the output and returns
 * the output Uri, or RESULT_ERROR with the error. Both Uris are file: Uris, as util.ImageHelper
 * gives them.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Uri output = in.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        Uri input = in.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        try (InputStream source = new FileInputStream(input.getPath());
             OutputStream target = new FileOutputStream(output.getPath())) {
            Bitmap image = BitmapFactory.decodeStream(source);
            if (image == null) {
                throw new IOException("not an image");
            }
            float ratio = in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 1) / in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 1);
            int w = Math.min(image.getWidth(), Math.round(image.getHeight() * ratio));
            int h = Math.min(image.getHeight(), Math.round(w / ratio));
            Bitmap.createBitmap(image, (image.getWidth() - w) / 2, (image.getHeight() - h) / 2, w, h)
                    .compress(Bitmap.CompressFormat.PNG, 100, target);
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (IOException | RuntimeException e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }
}
