/*
 * Robolectric tests of the QR code screen that drive it through its views and read back results:
 * generate clicks the button and takes the bitmap from the newest dialog, and decode scans that
 * bitmap with zxing, so each test checks that a code not only appears but reads back as the typed
 * text. Tests cover empty-text refusal, size from the seek bar, chosen colours, a cropped logo,
 * the picked-image preview and saving to the gallery.
 */
package app.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.hadandroid.box.blhz.R;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Set;

import app.tools.ImagePreviewActivity;
import app.tools.MainActivity;
import fragment.EntryTaps;
import fragment.ToolFragment;

/**
 * Native graphics mode gives real pixel data, which the colour and decode checks rely on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrCodeActivityTest {

    private QrCodeActivity activity;

    @Before
    public void setUp() {
        // Each test starts from a freshly set up screen; the first test replaces it with one
        // started by the tool tab's intent.
        activity = Robolectric.buildActivity(QrCodeActivity.class).setup().get();
    }

    private Bitmap generate() {
        activity.findViewById(R.id.tv_generate).performClick();
        // Assumes the code appears in the newest dialog's imageView as a BitmapDrawable.
        ImageView image = ShadowDialog.getLatestDialog().findViewById(R.id.imageView);
        return ((BitmapDrawable) image.getDrawable()).getBitmap();
    }

    private static String decode(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        // Throws when zxing finds no code, failing the test.
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    private void pickColour(int card, String hex) {
        // Clicking a colour card opens an AlertDialog; the hex goes into the first EditText in its
        // view tree before confirming.
        activity.findViewById(card).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        findEdit(dialog.getWindow().getDecorView()).setText(hex);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs posted main-thread work so the chosen colour is applied before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Depth-first search in child order; null when the tree holds no EditText.
     */
    private static EditText findEdit(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = findEdit(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void textFromTheToolTabBecomesACodeOfTheChosenSizeAndEmptyTextIsRefused() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent started = EntryTaps.assertOpens(main, ToolFragment.class, "二维码制作", QrCodeActivity.class);
        activity = Robolectric.buildActivity(QrCodeActivity.class, started).setup().get();
        TextInputLayout layout = activity.findViewById(R.id.textInputLayout);
        activity.findViewById(R.id.tv_generate).performClick();
        // With empty text the click sets an error and opens no dialog.
        assertEquals("请输入二维码内容", layout.getError());
        assertNull(ShadowDialog.getLatestDialog());
        ((EditText) activity.findViewById(R.id.textInputEditText)).setText("百宝箱 https://example.com/qr");
        // Typing text turns the error off.
        assertFalse(layout.isErrorEnabled());

        ((android.widget.SeekBar) activity.findViewById(R.id.seekbar1)).setProgress(300);
        // The seek bar at 300 must give a 300 by 300 code.
        Bitmap code = generate();
        assertEquals(300, code.getWidth());
        assertEquals(300, code.getHeight());
        // Chinese text with a URL round-trips, so multi-byte characters survive encoding.
        assertEquals("百宝箱 https://example.com/qr", decode(code));
    }

    @Test
    public void chosenColoursReachTheSwatchesAndTheCode() throws Exception {
        pickColour(R.id.qj, "#802000");
        pickColour(R.id.bj, "#FFFFC0");
        // Six-digit hex is read as fully opaque, gaining an FF alpha byte in the swatches.
        assertEquals(0xFF802000, ((CardView) activity.findViewById(R.id.qj1)).getCardBackgroundColor().getDefaultColor());
        assertEquals(0xFFFFFFC0, ((CardView) activity.findViewById(R.id.bj1)).getCardBackgroundColor().getDefaultColor());

        ((EditText) activity.findViewById(R.id.textInputEditText)).setText("colours");
        Bitmap code = generate();
        Set<Integer> colours = new HashSet<>();
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                colours.add(code.getPixel(x, y));
            }
        }
        // Exactly the two chosen colours, with no blended edge pixels, and the code still decodes.
        assertEquals(Set.of(0xFF802000, 0xFFFFFFC0), colours);
        assertEquals("colours", decode(code));
    }

    @Test
    public void pickedImageIsCroppedIntoTheLogoWhichB1DropsAndB2BringsBack() throws Exception {
        // Granting image access up front lets the picker open without a permission prompt.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.b2).performClick();
        // b2 shows the logo card, through which xztp opens the image picker.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.logo_card).getVisibility());
        activity.findViewById(R.id.xztp).performClick();
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());

        // A solid red 300 by 200 PNG in the cache is returned as the picked image.
        File red = new File(activity.getCacheDir(), "red.png");
        Bitmap image = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(red)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(red)));
        // The picked file's name is shown, and the pick then starts UCrop.
        assertEquals("red.png", ((TextView) activity.findViewById(R.id.tplj)).getText().toString());
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        // The crop screen is only created, and whatever result it has set is handed back to the
        // activity as the crop's answer.
        Activity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).create().get();
        shadow.receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        ((EditText) activity.findViewById(R.id.textInputEditText)).setText("logo");
        Bitmap code = generate();
        // A red centre pixel shows the cropped logo was drawn over the middle of the code, which
        // must still decode.
        assertEquals(Color.RED, code.getPixel(code.getWidth() / 2, code.getHeight() / 2));
        assertEquals("logo", decode(code));

        // b1 hides the logo card and codes come out without the logo; b2 brings the same logo back
        // without a new pick.
        activity.findViewById(R.id.b1).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.logo_card).getVisibility());
        code = generate();
        assertNotEquals(Color.RED, code.getPixel(code.getWidth() / 2, code.getHeight() / 2));
        activity.findViewById(R.id.b2).performClick();
        code = generate();
        assertEquals(Color.RED, code.getPixel(code.getWidth() / 2, code.getHeight() / 2));
    }

    /** The album pick's preview decodes the file itself (needs java.io opened to Robolectric's native graphics). */
    @Test
    public void imagePreviewShowsThePickedFileAtItsRealSize() throws Exception {
        File orange = new File(activity.getCacheDir(), "orange.png");
        Bitmap image = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        image.eraseColor(0xFFFF8000);
        try (FileOutputStream out = new FileOutputStream(orange)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The preview gets the file path in the "path" extra.
        Intent intent = new Intent(activity, ImagePreviewActivity.class).putExtra("path", orange.getPath());
        Activity preview = Robolectric.buildActivity(ImagePreviewActivity.class, intent).setup().get();
        // The image view is the first child of the preview's content.
        ImageView view = (ImageView) ((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0);
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // The bitmap keeps the file's 30 by 20 size and its orange pixels, so it is not scaled.
        assertEquals(30, shown.getWidth());
        assertEquals(20, shown.getHeight());
        assertEquals(0xFFFF8000, shown.getPixel(15, 10));
    }

    @Test
    public void saveWritesThePngShownAndHandsItsPathToTheMediaScanner() throws Exception {
        ((EditText) activity.findViewById(R.id.textInputEditText)).setText("saved");
        generate();
        Dialog preview = ShadowDialog.getLatestDialog();
        // button2 saves the code and closes the preview dialog.
        preview.findViewById(R.id.button2).performClick();
        assertFalse(preview.isShowing());
        // The saved path arrives asynchronously, so the test polls the media scanner's recorded
        // paths every 50 ms for up to 200 tries, ten seconds.
        for (int i = 0; i < 200 && ShadowMediaScannerConnection.getSavedPaths().isEmpty(); i++) {
            Thread.sleep(50);
        }
        String path = ShadowMediaScannerConnection.getSavedPaths().iterator().next();
        // The PNG lands under 工具箱/二维码生成, named Image- with three two-digit groups.
        assertTrue(path, path.matches(".*/工具箱/二维码生成/Image-\\d\\d-\\d\\d-\\d\\d\\.png"));
        // Decoding the written file gives back the text, so the saved PNG is a readable code.
        assertEquals("saved", decode(BitmapFactory.decodeStream(new FileInputStream(path))));
    }
}
