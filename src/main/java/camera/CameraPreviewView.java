/*
 * Ties a camera's life to this SurfaceView. The constructor creates a CameraProxy for the hosting
 * activity and registers the view as its holder's callback. Once the surface exists, the camera is
 * opened and previews into it. When the surface is destroyed, the camera is released. Size changes
 * do nothing.
 */
package camera;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/** The magnifier's preview surface: opens its camera and starts the preview once the surface is ready. */
public class CameraPreviewView extends SurfaceView implements SurfaceHolder.Callback {

    private final CameraProxy cameraProxy;

    public CameraPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The cast requires an Activity context, because CameraProxy reads the display rotation
        // through it.
        cameraProxy = new CameraProxy((Activity) context);
        getHolder().addCallback(this);
    }

    public CameraProxy getCameraProxy() {
        return cameraProxy;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The camera must be opened before startPreview, which draws through the camera opened
        // here.
        cameraProxy.openCamera();
        cameraProxy.startPreview(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        cameraProxy.releaseCamera();
    }
}
