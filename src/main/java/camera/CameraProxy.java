package camera;

import android.app.Activity;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Opens one of the device's cameras (android.hardware.Camera) and runs its preview, zoom and pictures
 * for the magnifier.
 */
public class CameraProxy {

    private final Activity activity;
    private final Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
    private Camera camera;
    /**
     * Starts at 0, the first camera the device lists.
     */
    private int cameraId = 0;

    public CameraProxy(Activity activity) {
        this.activity = activity;
    }

    public void openCamera() {
        // Camera.open throws RuntimeException if the camera is in use or cannot be opened.
        camera = Camera.open(cameraId);
        // This fills cameraInfo before getRotation and isFrontCamera read it just below.
        Camera.getCameraInfo(cameraId, cameraInfo);
        // the preview turns as a picture would; the front camera's preview is mirrored
        int rotation = getRotation();
        // Example: a front camera with orientation 270 on an unrotated screen gives getRotation
        // 270, and (360 - 270) % 360 = 90.
        camera.setDisplayOrientation(isFrontCamera() ? (360 - rotation) % 360 : rotation);
        // a camera with a flash starts with the torch off, as the torch icon shows
        Camera.Parameters parameters = camera.getParameters();
        // The flash mode is null when the camera has no flash, and then no parameters are set.
        if (parameters.getFlashMode() != null) {
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        }
    }

    public void startPreview(SurfaceHolder holder) {
        try {
            // The surface must be set before the preview starts.
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            // On failure the error is only logged and the preview stays blank.
            Log.e("DW", "startPreview", e);
        }
    }

    /** Opens the next camera (back, front, …). */
    public void switchCamera() {
        releaseCamera();
        // The index wraps around, e.g. with 2 cameras it goes 0, 1, 0; the old camera is released
        // first.
        cameraId = (cameraId + 1) % Camera.getNumberOfCameras();
        openCamera();
    }

    public void releaseCamera() {
        // The null check makes release safe to repeat; afterwards getCamera returns null until
        // openCamera runs again.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /** One zoom step in or out, within what the camera supports. */
    public void handleZoom(boolean isZoomIn) {
        // The camera must be open here.
        Camera.Parameters parameters = camera.getParameters();
        if (!parameters.isZoomSupported()) {
            return;
        }
        int zoom = parameters.getZoom();
        // Zoom stays within 0..getMaxZoom, e.g. with a maximum of 30 a step in at 30 stays at 30.
        if (isZoomIn && zoom < parameters.getMaxZoom()) {
            zoom++;
        } else if (!isZoomIn && zoom > 0) {
            zoom--;
        }
        parameters.setZoom(zoom);
        camera.setParameters(parameters);
    }

    public Camera getCamera() {
        return camera;
    }

    public void takePicture(Camera.PictureCallback callback) {
        // Only the JPEG callback is given, so no shutter or raw data arrives. The preview stops
        // after the picture until startPreview runs again.
        camera.takePicture(null, null, callback);
    }

    /** Degrees the taken picture must be turned to stand as the screen shows it. */
    public int getRotation() {
        // Display rotation is 0..3, so the result is 0, 90, 180 or 270 degrees.
        int degrees = 90 * activity.getWindowManager().getDefaultDisplay().getRotation();
        // Adding 360 keeps the back-camera result from going negative, e.g. orientation 90 with
        // screen rotation 180 gives (90 - 180 + 360) % 360 = 270.
        return isFrontCamera() ? (cameraInfo.orientation + degrees) % 360
                : (cameraInfo.orientation - degrees + 360) % 360;
    }

    public boolean isFrontCamera() {
        // This reads the info of the last opened camera; before the first openCamera, facing holds
        // its default of 0 (back).
        return cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }
}
