/*
 * Drives the torch through one lazily opened legacy Camera shared by all methods; turnOff releases
 * it. SOS steps run on the main looper, each setting the torch and posting the next after its
 * length times UNIT_MS.
 */
package utils;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

/**
 * The camera torch: on, off, and SOS (three short, three long, three short flashes) repeated a
 * number of times.
 */
public final class FlashController {

    private static final int UNIT_MS = 200;
    /** Lengths in units of each torch step of one SOS, alternately on and off. */
    private static final int[] SOS = {1, 1, 1, 1, 1, 3, 3, 1, 3, 1, 3, 3, 1, 1, 1, 1, 1, 7};

    private static Camera camera;
    private static Handler handler;
    private static Runnable sosStep;

    private FlashController() {
    }

    public static void turnOn() {
        setTorch(true);
    }

    public static void turnOff() {
        if (camera != null) {
            setTorch(false);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Any running sequence and open camera are stopped first, so two sequences never overlap.
     */
    public static void startSos(final int times) {
        stopSos();
        handler = new Handler(Looper.getMainLooper());
        sosStep = new Runnable() {
            private int step;

            @Override
            public void run() {
                // After times full patterns of 18 steps the torch is released; times 0 releases it
                // at once.
                if (step == times * SOS.length) {
                    turnOff();
                    return;
                }
                setTorch(step % 2 == 0);
                // Even steps are on, odd steps off; step 17 waits 7 units, 1400 ms, before the
                // pattern repeats.
                handler.postDelayed(this, SOS[step % SOS.length] * UNIT_MS);
                step++;
            }
        };
        sosStep.run();
    }

    public static void stopSos() {
        if (sosStep != null) {
            handler.removeCallbacks(sosStep);
            sosStep = null;
        }
        turnOff();
    }

    private static void setTorch(boolean on) {
        // Opens the camera on first use, so turnOn keeps it held until turnOff.
        if (camera == null) {
            camera = Camera.open();
            camera.startPreview();
        }
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
    }
}
