/*
 * Builds a QR code image from typed text with a chosen size, foreground colour, background colour
 * and optional square logo, then shows it in a dialog from which it can be saved to storage. The
 * logo goes from the pick button through a storage permission request, the image picker and a 1:1
 * crop, and comes back into onActivityResult, which decodes the cropped file into pickedBitmap.
 * Generation reads logoBitmap, which the toggle group switches between null and pickedBitmap. The
 * colour cards keep the current colours as hex strings, which both the colour dialogs and the
 * encoder read.
 */
package app.info;

import android.app.Activity;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;

import colorpicker.ColorDialogBuilder;

import com.flask.colorpicker.ColorPickerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hadandroid.box.blhz.R;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import notice.TopAlert;

import com.gyf.immersionbar.ImmersionBar;

import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import util.BitmapFileUtils;
import util.ImageHelper;
import util.PermissionHelper;
import util.QrCodeEncoder;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class QrCodeActivity extends AppCompatActivity {

    CardView logoCard;
    CardView backgroundPickerCard;
    CardView foregroundPickerCard;
    CardView backgroundColorCard;
    CardView foregroundColorCard;
    MaterialButtonToggleGroup logoToggleGroup;
    TextInputLayout inputLayout;
    TextInputEditText inputText;
    DiscreteSeekBar sizeSeekBar;
    TextView generateText;
    MaterialButton pickImageButton;
    TextView imagePathText;
    ViewGroup rootLayout;
    /**
     * Colours are held as '#AARRGGBB' strings because they are parsed back with Color.parseColor
     * to seed the picker dialogs and are passed as strings to QrCodeEncoder.
     */
    private String foregroundColor = "#FF000000";
    private String backgroundColor = "#FFFFFFFF";
    /**
     * Logo passed to the encoder, where null means no logo; it mirrors pickedBitmap while the logo
     * option is on and is cleared when the option is switched off.
     */
    private Bitmap logoBitmap = null;
    /**
     * Last cropped image, kept even while the logo option is off, so switching the option back on
     * restores it without picking again.
     */
    private Bitmap pickedBitmap = null;
    /**
     * Public so that StoragePermissionCallback can launch the picker with this code, which
     * onActivityResult then matches.
     */
    public final int REQUEST_PICK_IMAGE = 101;
    /**
     * Shared with StoragePermissionCallback, which starts it once permission is granted; onCreate
     * sets its MIME type.
     */
    Intent pickImageIntent = new Intent(Intent.ACTION_PICK);

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Picking goes ahead only after the permission helper reports success to the callback.
     */
    private void onPickImageClick(View v) {
        PermissionHelper.Companion.requestStoragePermission(this, new StoragePermissionCallback(this));
    }

    /**
     * Saves the bitmap already shown in the dialog rather than encoding again, so the file matches
     * what the user saw.
     */
    private void onSaveClick(AlertDialog dialog, ImageView imageView, View v) {
        dialog.dismiss();
        try {
            ImageHelper.showLoading(QrCodeActivity.this);
            // The file is written off the main thread while a loading dialog is shown; both the
            // success branch and the null-path branch dismiss that dialog.
            new Thread(() -> {
                // The file name comes from the clock time only, e.g. 14:05:09 gives
                // Image-14-05-09.png, with no date part.
                String savedPath = ImageHelper.saveBitmap(v.getContext(), ((BitmapDrawable) imageView.getDrawable()).getBitmap(), "/工具箱/二维码生成/", "Image-" + new SimpleDateFormat("HH-mm-ss").format(new Date()) + ".png");
                if (savedPath != null) {
                    // The media scan makes the new file visible to gallery apps; the loading
                    // dialog is closed and the success banner shown only once its callback reports
                    // the file's URI.
                    MediaScannerConnection.scanFile(v.getContext(), new String[]{savedPath}, null, (path, uri) -> {
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        mediaScanIntent.setData(uri);
                        v.getContext().sendBroadcast(mediaScanIntent);
                        ImageHelper.loadingDialog.dismiss();
                        TopAlert.create((Activity) v.getContext()).setTitle("保存成功").setText("已保存到" + savedPath).setBackgroundColorInt(getResources().getColor(R.color.success)).show();
                    });
                } else {
                    ImageHelper.loadingDialog.dismiss();
                }
            }).start();
        } catch (Exception ignored) {
        }
    }

    /**
     * Opens a colour wheel seeded with the current foreground colour; only the positive button
     * writes a colour back, and the live-change and cancel listeners do nothing.
     */
    private void onForegroundColorClick(View v) {
        ColorDialogBuilder.with(v.getContext())
                .setTitle("前景颜色")
                .initialColor(Color.parseColor(foregroundColor))
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorSelectedListener(QrCodeActivity::onForegroundColorChanged)
                .setPositiveButton(getString(R.string.确定), this::onForegroundColorSelected)
                .setNegativeButton(getString(R.string.取消), QrCodeActivity::onForegroundColorCancel)
                .showColorEdit(true)
                .showAlphaSlider(false)
                .setColorEditTextColor(getResources().getColor(R.color.editTextColor))
                .build()
                .show();
    }

    private void onLogoToggleChanged(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // b1 turns the logo off: it hides the logo card and clears logoBitmap so that the next
        // code is generated without a logo; each button slides from its own side.
        if (checkedId == R.id.b1 && isChecked) {
            TransitionManager.beginDelayedTransition(rootLayout, new Slide(Gravity.END));
            logoCard.setVisibility(View.GONE);
            logoBitmap = null;
        }
        // b2 turns the logo on and reuses pickedBitmap, which stays null until a crop has
        // finished.
        if (checkedId == R.id.b2 && isChecked) {
            TransitionManager.beginDelayedTransition(rootLayout, new Slide(Gravity.START));
            logoCard.setVisibility(View.VISIBLE);
            logoBitmap = pickedBitmap;
        }
    }

    private void onGenerateClick(View v) {
        // Empty text sets an error on the input layout; the text watcher added in onCreate hides
        // it again on the next edit.
        if (TextUtils.isEmpty(inputText.getText().toString())) {
            inputLayout.setError("请输入二维码内容");
            inputLayout.setErrorEnabled(true);
        } else {
            AlertDialog dialog = new MaterialAlertDialogBuilder(QrCodeActivity.this).create();
            View view = View.inflate(QrCodeActivity.this, R.layout.dialog_tp, null);
            dialog.setView(view);
            dialog.show();

            ImageView imageView = view.findViewById(R.id.imageView);
            MaterialButton cancelButton = view.findViewById(R.id.button1);
            MaterialButton saveButton = view.findViewById(R.id.button2);
            cancelButton.setText(R.string.取消);
            cancelButton.setBackgroundColor(getResources().getColor(R.color.itemBackColor));
            saveButton.setText(R.string.保存);
            saveButton.setBackgroundColor(getResources().getColor(R.color.zts));
            // The seek bar value is used for both width and height, so the code is square; the two
            // branches differ only in the last argument, which equals logoBitmap in each case.
            if (logoBitmap == null) {
                imageView.setImageBitmap(QrCodeEncoder.createQrCode(String.valueOf(inputText.getText()), sizeSeekBar.getProgress(), sizeSeekBar.getProgress(), foregroundColor, backgroundColor, null));
            } else {
                imageView.setImageBitmap(QrCodeEncoder.createQrCode(String.valueOf(inputText.getText()), sizeSeekBar.getProgress(), sizeSeekBar.getProgress(), foregroundColor, backgroundColor, logoBitmap));
            }
            // Cancel and save both close this dialog; save is also given the image view, so the
            // bitmap shown here is the one that gets written.
            cancelButton.setOnClickListener(cancelView -> onCancelDialogClick(dialog, cancelView));
            saveButton.setOnClickListener(saveView -> onSaveClick(dialog, imageView, saveView));
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            // Integer division drops the remainder first: a screen 1080 px wide gives 108 * 9 =
            // 972 px, and so does one 1085 px wide.
            layoutParams.width = getResources().getDisplayMetrics().widthPixels / 10 * 9;
            dialog.getWindow().setAttributes(layoutParams);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The crop result arrives separately from the picker result; it decodes the cropped file
        // through decodeSampledBitmap with 1024 x 1024 bounds and makes it the active logo at
        // once, whatever the toggle shows.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            pickedBitmap = BitmapFileUtils.decodeSampledBitmap(UCrop.getOutput(data).getPath(), 1024, 1024);
            logoBitmap = pickedBitmap;
        } else if (resultCode == UCrop.RESULT_ERROR) {
            UCrop.getError(data);
        }
        // The picker may return several items in ClipData or a single URI in getData; each is
        // turned into a file path, but only the first is cropped and has its file name shown.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK) {
            ArrayList<String> fileNames = new ArrayList<>();
            if (data != null) {
                if (data.getClipData() != null) {
                    for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                        ClipData.Item item = data.getClipData().getItemAt(i);
                        fileNames.add(BitmapFileUtils.getPathFromUri(getApplicationContext(), item.getUri()));
                    }
                } else {
                    fileNames.add(BitmapFileUtils.getPathFromUri(getApplicationContext(), data.getData()));
                }
            }

            // An aspect of 1F:1F keeps the logo square; the crop result comes back to this method
            // under UCrop.REQUEST_CROP.
            ImageHelper.startCrop(QrCodeActivity.this, fileNames.get(0), 1F, 1F);
            imagePathText.setText(new File(fileNames.get(0)).getName());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code);
        ButterKnife.bind(this);
        rootLayout = findViewById(R.id.root);
        logoCard = findViewById(R.id.logo_card);
        backgroundPickerCard = findViewById(R.id.bj);
        foregroundPickerCard = findViewById(R.id.qj);
        backgroundColorCard = findViewById(R.id.bj1);
        foregroundColorCard = findViewById(R.id.qj1);
        logoToggleGroup = findViewById(R.id.toggle);
        inputLayout = findViewById(R.id.textInputLayout);
        inputText = findViewById(R.id.textInputEditText);
        sizeSeekBar = findViewById(R.id.seekbar1);
        generateText = findViewById(R.id.tv_generate);
        pickImageButton = findViewById(R.id.xztp);
        imagePathText = findViewById(R.id.tplj);
        findViewById(R.id.backIv).setOnClickListener(this::onBackClick);
        ((TextView) findViewById(R.id.title_tv)).setText("二维码制作");
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.colorPrimaryDark)
                .navigationBarColor(R.color.backgroundColor)
                .autoDarkModeEnable(true)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                .init();
        // Restricts the picker to images; this must be set before the permission callback can
        // launch the intent.
        pickImageIntent.setType("image/*");
        pickImageButton.setOnClickListener(this::onPickImageClick);
        logoToggleGroup.addOnButtonCheckedListener(this::onLogoToggleChanged);
        backgroundPickerCard.setOnClickListener(this::onBackgroundColorClick);
        foregroundPickerCard.setOnClickListener(this::onForegroundColorClick);
        // Only beforeTextChanged does any work: every edit clears the empty-content error set by
        // onGenerateClick.
        inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                inputLayout.setErrorEnabled(false);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        generateText.setOnClickListener(this::onGenerateClick);
    }

    /**
     * Same dialog as for the foreground, but bound to backgroundColor and backgroundColorCard.
     */
    private void onBackgroundColorClick(View v) {
        ColorDialogBuilder.with(v.getContext())
                .setTitle("背景颜色")
                .initialColor(Color.parseColor(backgroundColor))
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorSelectedListener(QrCodeActivity::onBackgroundColorChanged)
                .setPositiveButton(getString(R.string.确定), this::onBackgroundColorSelected)
                .setNegativeButton(getString(R.string.取消), QrCodeActivity::onBackgroundColorCancel)
                .showColorEdit(true)
                .showAlphaSlider(false)
                .setColorEditTextColor(getResources().getColor(R.color.editTextColor))
                .build()
                .show();
    }

    private static void onCancelDialogClick(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    private static void onBackgroundColorChanged(int color) {
    }

    private void onBackgroundColorSelected(DialogInterface dialogInterface, int selectedColor, Integer[] allColors) {
        // toHexString of an opaque colour gives eight digits with alpha first, e.g. 0xFF2196F3
        // becomes '#ff2196f3', which Color.parseColor reads back when the dialog reopens.
        backgroundColor = "#" + Integer.toHexString(selectedColor);
        try {
            // The card shows the picked colour as a swatch; the string is stored before this step,
            // so an exception swallowed here leaves the new colour in place.
            backgroundColorCard.setCardBackgroundColor(selectedColor);
        } catch (Exception ignored) {
        }
    }

    private static void onBackgroundColorCancel(DialogInterface dialogInterface, int which) {
    }

    private static void onForegroundColorChanged(int color) {
    }

    private void onForegroundColorSelected(DialogInterface dialogInterface, int selectedColor, Integer[] allColors) {
        foregroundColor = "#" + Integer.toHexString(selectedColor);
        try {
            foregroundColorCard.setCardBackgroundColor(selectedColor);
        } catch (Exception ignored) {
        }
    }

    private static void onForegroundColorCancel(DialogInterface dialogInterface, int which) {
    }
}
