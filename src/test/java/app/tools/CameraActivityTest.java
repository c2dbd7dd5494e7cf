/*
 * Drives the magnifier camera screen under Robolectric with two shadow cameras: a back one at id 0
 * and a front one at id 1 whose parameters lack a flash mode. setUp builds the activity and then
 * fires surfaceCreated itself, so the preview is running on the back camera before any test
 * starts. The tests read the live Camera through the preview view's proxy, so they see whichever
 * camera the screen holds after a switch. Taps and synthetic drags reach the screen's buttons and
 * bars, and the tests check camera parameters, window brightness, the storage permission flow with
 * its saved flags, and the album pick result.
 */
package app.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import com.hadandroid.box.blhz.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import camera.CameraPreviewView;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

    /**
     * Built again in setUp for each test, already past surfaceCreated.
     */
    private CameraActivity activity;

    @Before
    public void setUp() {
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK);
        addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT);
        // The cameras are registered before this call, so they exist by the time the surface
        // callbacks below start the preview.
        activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        // the surface becomes ready, as on a device
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((CameraPreviewView) activity.findViewById(R.id.camera_view)).getFakeSurfaceHolder();
        // The callback list is copied before looping, so a callback that adds or removes callbacks
        // while handling surfaceCreated cannot disturb the iteration.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
    }

    /**
     * Registers shadow camera info for one id with an orientation of 90. For the front camera it
     * also opens the camera once and strips the flash-mode parameter, so when the screen later
     * switches to it the torch tap finds no flash and shows its toast. The camera is released
     * again so the screen can open it.
     */
    private static void addCamera(int id, int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        info.orientation = 90;
        ShadowCamera.addCameraInfo(id, info);
        if (facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            Camera camera = Camera.open(id);
            camera.getParameters().remove("flash-mode");
            camera.release();
        }
    }

    /**
     * Reads the camera through the preview view on each call rather than caching it, because
     * switching releases the old camera and opens another.
     */
    private Camera camera() {
        return ((CameraPreviewView) activity.findViewById(R.id.camera_view)).getCameraProxy().getCamera();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    /** Drags the bar's thumb from one share of its length to another. */
    private void drag(int id, float from, float to) {
        View bar = activity.findViewById(id);
        // The thumb's centre travels between the two rounded ends, so its track is the width less
        // one height. Example: a bar 40 px high and 440 px wide gives r = 20 and length = 400, and
        // a share of 0.5 lands at x = 220. All three events share one timestamp and run along the
        // bar's middle, at y = r.
        float r = bar.getHeight() / 2f, length = bar.getWidth() - 2 * r;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r + from * length, r, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, r + to * length, r, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, r + to * length, r, 0));
    }

    @Test
    public void previewsSwitchesLightsAndZooms() {
        Camera back = camera();
        assertTrue(shadowOf(back).isPreviewing());

        // Zoom support and a max zoom of 5 are written into the back camera's parameters before
        // any drag, giving the zoom bar a range to act on.
        Camera.Parameters parameters = back.getParameters();
        parameters.set("zoom-supported", "true");
        parameters.set("max-zoom", 5);
        // Each torch tap flips the flash mode, first to torch, then back to off.
        click(R.id.layout_torch);
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, back.getParameters().getFlashMode());
        click(R.id.layout_torch);
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, back.getParameters().getFlashMode());

        // Half the bar gives zoom 1, not half of 5, and dragging back to a fifth gives 0; these
        // expected values fix the bar-to-zoom mapping.
        drag(R.id.zoom_seek_bar, 0, 0.5f);
        assertEquals(1, back.getParameters().getZoom());
        drag(R.id.zoom_seek_bar, 0.5f, 0.2f);
        assertEquals(0, back.getParameters().getZoom());

        // The expected value reads the bar on a 0..255 scale: 0.4 of the bar is 0.4 × 255 = 102,
        // stored on the window as 102 / 255 ≈ 0.4 and checked to within 0.001.
        drag(R.id.bright_seek_bar, 0, 0.4f);
        assertEquals(102 / 255f, activity.getWindow().getAttributes().screenBrightness, 0.001f);

        // Switching releases the back camera, opens id 1 and starts the preview again on the new
        // camera.
        click(R.id.switch_camera);
        assertTrue(shadowOf(back).isReleased());
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertTrue(shadowOf(camera()).isPreviewing());
        // the front camera has no flash
        click(R.id.layout_torch);
        assertEquals("无闪光灯", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void photoTapAsksForStorageAndTakesThePictureOnceGranted() {
        // Makes AsyncTask work run at once on the calling thread, so the saved picture is on disk
        // before the file count is checked.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        click(R.id.take_photo);
        // Without storage permission the tap asks for it under request code 2 and takes no picture
        // yet.
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);

        // The permission is granted on the shadow application first, so checks the screen makes
        // after the callback pass. The granted result then takes the picture that was waiting and
        // sets the STORAGE flag.
        shadowOf(activity.getApplication()).grantPermissions(storage);
        activity.onRequestPermissionsResult(2, storage, new int[]{PackageManager.PERMISSION_GRANTED});
        // Pictures land in the Camera folder under the public DCIM directory; the counts of 1 then
        // 2 assume it holds nothing before this test.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        assertEquals(1, dir.list().length);
        assertTrue(prefs().getBoolean("STORAGE", false));
        // granted, a tap takes the next picture at once
        click(R.id.take_photo);
        assertEquals(2, dir.list().length);

        // A later denial records both flags: STORAGE goes false and STORAGE_DENIED goes true.
        shadowOf(activity.getApplication()).denyPermissions(storage);
        activity.onRequestPermissionsResult(2, storage, new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(prefs().getBoolean("STORAGE", true));
        assertTrue(prefs().getBoolean("STORAGE_DENIED", false));
    }

    /**
     * Mode 0 is MODE_PRIVATE; "sp" is the preferences file the screen writes its permission flags
     * to.
     */
    private android.content.SharedPreferences prefs() {
        return activity.getSharedPreferences("sp", 0);
    }

    @Test
    public void albumPickOpensThePreviewWithThePath() {
        Uri picked = Uri.parse("content://gallery/images/7");
        // The fake cursor answers the picked URI with a first row whose every column holds the
        // same file path. Its close does nothing, so the screen may close it without effect.
        shadowOf(activity.getContentResolver()).setCursor(picked, new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public int getColumnIndex(String column) {
                return 0;
            }

            @Override
            public String getString(int column) {
                return "/sdcard/DCIM/a.jpg";
            }

            @Override
            public void close() {
            }
        });
        // The album button starts an ACTION_PICK intent; the test reads it back and answers it as
        // a picker would.
        click(R.id.magnifier_album);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Feeding RESULT_OK with the picked URI makes the screen look the URI up, read the path
        // from the cursor and start the image preview with that path under the "path" extra.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("/sdcard/DCIM/a.jpg", preview.getStringExtra("path"));
    }
}
