/*
 * Drives a camera screen: a preview view supplies a camera proxy, and buttons switch cameras,
 * toggle the torch, pick an album image or take a photo, while two sliders set window brightness
 * and step the zoom. Taking a photo depends on storage permission; if it is missing, the request
 * with code 2 comes back through onRequestPermissionsResult, which retakes the shot. Each capture
 * goes through pictureCallback, which shows a thumbnail and restarts the preview, and then through
 * SaveBitmapTask, which decodes, rotates and saves the picture off the main thread. The album pick
 * returns through onActivityResult with code 100 and opens ImagePreviewActivity with the file
 * path.
 */
package app.tools;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import camera.CameraPreviewView;

import com.hadandroid.box.blhz.R;
import com.jaygoo.widget.RangeSeekBar;
import com.jalrolin.tool.toolsbox.largeread.utils.SPUtil;

import camera.CameraProxy;

import base.BaseActivity;

import utils.BitmapUtils;
import util.StatusBarUtil;

public class CameraActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backButton;
    private ImageView switchCameraButton;

    private TextView takePhotoButton;

    private FrameLayout albumLayout;
    private ImageView previewImage;

    private CameraPreviewView cameraView;
    /**
     * Taken from cameraView in initViews, so it is only valid after onCreate; every camera action
     * in this class goes through it.
     */
    private CameraProxy cameraProxy;

    private FrameLayout torchLayout;
    private ImageView torchIcon;

    private RangeSeekBar brightnessSeekBar;
    private RangeSeekBar zoomSeekBar;
    /**
     * Filled fresh from the camera on each torch click and written back with setParameters,
     * because edits to a Parameters object do not reach the camera until it is set.
     */
    private Camera.Parameters cameraParameters;

    /**
     * Last zoom slider value, starting at 0f, used only to tell whether the slider moved up or
     * down.
     */
    private float lastZoom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);

        if (StatusBarUtil.getStatusBarHeight(this) > 0) {
            View paddingView = findViewById(R.id.layout_padding);
            paddingView.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        }

        StatusBarUtil.setupStatusBar(this);

        initViews();
    }

    private void initViews() {
        backButton = findViewById(R.id.magnifier_back);
        backButton.setOnClickListener(this);

        switchCameraButton = findViewById(R.id.switch_camera);
        switchCameraButton.setOnClickListener(this);

        takePhotoButton = findViewById(R.id.take_photo);
        takePhotoButton.setOnClickListener(this);

        albumLayout = findViewById(R.id.magnifier_album);
        previewImage = findViewById(R.id.preview);
        albumLayout.setOnClickListener(this);

        cameraView = findViewById(R.id.camera_view);
        cameraProxy = cameraView.getCameraProxy();

        torchLayout = findViewById(R.id.layout_torch);
        torchLayout.setOnClickListener(this);
        torchIcon = findViewById(R.id.iv_torch);
        brightnessSeekBar = findViewById(R.id.bright_seek_bar);
        zoomSeekBar = findViewById(R.id.zoom_seek_bar);

        // Range 0 to 100 in steps of 10, which onRangeChanged maps onto the 0 to 255 brightness
        // scale.
        brightnessSeekBar.setRange(0, 100, 10);

        try {
            Settings.System.getInt(getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        brightnessSeekBar.setOnRangeChangedListener(new com.jaygoo.widget.OnRangeChangedListener() {
            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                Log.d("DW", "leftValue = " + leftValue + ", rightValue =  " + rightValue + ", isFromUser = " + isFromUser);
                // Converts percent to the 0 to 255 scale, e.g. 50 gives 50 / 100 * 255 = 127.5,
                // truncated to 127.
                setScreenBrightness(CameraActivity.this, (int) (leftValue / 100 * 255));
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });

        zoomSeekBar.setRange(0, 100, 10);
        zoomSeekBar.setOnRangeChangedListener(new com.jaygoo.widget.OnRangeChangedListener() {
            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // Zoom one step in or out depending on the slider's direction
                if (leftValue > lastZoom) {
                    cameraProxy.handleZoom(true);
                } else if (leftValue < lastZoom) {
                    cameraProxy.handleZoom(false);
                }
                lastZoom = leftValue;
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });
    }

    /**
     * Sets the brightness of this window only, not the system setting; the context must be an
     * Activity because of the cast. A value of -1 hands control back to the system, values of 0 or
     * below become 1 so the screen never goes fully dark, and the rest are divided by 255, e.g.
     * 127 gives about 0.498 and 0 gives 1 / 255, about 0.0039.
     */
    public void setScreenBrightness(Context context, int curLightness) {
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.screenBrightness = curLightness == -1
                ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE : (curLightness <= 0 ? 1 : curLightness) / 255f;
        window.setAttributes(layoutParams);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is the album pick started in onClick; a null result or cursor ends in
        // the catch below and nothing opens; the cursor is closed either way.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            Cursor cursor = null;
            try {
                Uri originalUri = data.getData();
                // Asks only for the DATA column, which holds the file path that
                // ImagePreviewActivity receives under the "path" extra.
                String[] proj = {MediaStore.Images.Media.DATA};
                cursor = getContentResolver().query(originalUri, proj, null, null, null);
                cursor.moveToFirst();

                int columnIndex = cursor.getColumnIndex(proj[0]);
                String path = cursor.getString(columnIndex);
                Intent intent = new Intent(this, ImagePreviewActivity.class);
                intent.putExtra("path", path);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.magnifier_back) {
            finish();
        } else if (id == R.id.switch_camera) {
            // The preview is restarted on the same surface holder right after the switch so the
            // newly chosen camera is shown.
            cameraProxy.switchCamera();
            cameraProxy.startPreview(cameraView.getHolder());
        } else if (id == R.id.take_photo) {
            // Saving needs WRITE_EXTERNAL_STORAGE; request code 2 must match the check in
            // onRequestPermissionsResult, which takes the picture once access is granted.
            if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                cameraProxy.takePicture(pictureCallback);
            } else {
                androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
            }
        } else if (id == R.id.magnifier_album) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // Request code 100 must match the check in onActivityResult.
            startActivityForResult(intent, 100);
        } else if (id == R.id.layout_torch) {
            cameraParameters = cameraProxy.getCamera().getParameters();
            // A null flash mode means the camera has no flash, so a toast is shown and nothing
            // changes.
            if (cameraParameters.getFlashMode() == null) {
                Toast.makeText(this, "无闪光灯", Toast.LENGTH_SHORT).show();
                return;
            }
            // Only switches between torch and off; any other mode, such as auto, returns early
            // without touching the camera or the icon.
            if (Camera.Parameters.FLASH_MODE_TORCH.equals(cameraParameters.getFlashMode())) {
                torchIcon.setImageResource(R.mipmap.ic_enlarge_flashlight_off);
                cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            } else if (Camera.Parameters.FLASH_MODE_OFF.equals(cameraParameters.getFlashMode())) {
                torchIcon.setImageResource(R.mipmap.ic_enlarge_flashlight_on);
                cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            } else {
                return;
            }
            // Applies the new flash mode; the icon has already been updated above.
            cameraProxy.getCamera().setParameters(cameraParameters);
        }
    }

    /**
     * Runs once the camera delivers the JPEG bytes. It decodes them on the main thread for the
     * thumbnail, restarts the preview because capture stops it, and hands the same bytes to
     * SaveBitmapTask for the slower work.
     */
    private final Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            previewImage.setImageBitmap(bitmap);
            cameraProxy.startPreview(cameraView.getHolder());

            new SaveBitmapTask().execute(data);
        }
    };

    /**
     * Decodes the bytes again in the background, rotates them using the proxy's rotation and
     * front-camera flag, saves them, and logs how long each step takes. The decoded bitmap is
     * recycled after saving, so it must not be used after that point.
     */
    private class SaveBitmapTask extends AsyncTask<byte[], Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(byte[]... params) {
            long startTime = System.currentTimeMillis();
            Bitmap bitmap = BitmapFactory.decodeByteArray(params[0], 0, params[0].length);
            Log.d("DW", "BitmapFactory.decodeByteArray time: " + (System.currentTimeMillis() - startTime));
            int windowRotation = cameraProxy.getRotation();
            startTime = System.currentTimeMillis();
            bitmap = BitmapUtils.rotateBitmap(bitmap, windowRotation, cameraProxy.isFrontCamera(), true);
            Log.d("DW", "rotateBitmap time: " + (System.currentTimeMillis() - startTime));
            startTime = System.currentTimeMillis();
            BitmapUtils.saveBitmap(bitmap);
            Log.d("DW", "saveBitmap time: " + (System.currentTimeMillis() - startTime));
            bitmap.recycle();

            return BitmapUtils.getLastBitmap();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 2) {
            String message;
            // Checks the permission again instead of reading grantResults, so the result stays
            // right even if the grant arrays are empty.
            if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                // Stores both a granted flag and a denied flag in shared preferences for other
                // screens to read.
                SPUtil.getInstance(this).getPrefs().putBoolean("STORAGE", false);
                SPUtil.getInstance(this).getPrefs().putBoolean("STORAGE_DENIED", true);
                message = "拒绝存储权限";
            } else {
                SPUtil.getInstance(this).getPrefs().putBoolean("STORAGE", true);

                // Storage access granted: take the picture now
                if (cameraProxy != null) {
                    cameraProxy.takePicture(pictureCallback);
                }
                message = "同意存储权限";
            }
            Log.d("DW", message);
        }
    }

}
