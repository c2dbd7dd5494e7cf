/*
 * Drives the camera recognition screen under Robolectric. One API server runs for the whole class
 * behind api.base, two fake cameras are registered before each test, and every test opens the
 * screen by tapping its entry on MainActivity's tool tab. Results that arrive from other threads
 * or later on the main looper are polled by await, and awaitField reads the activity's private
 * fields through reflection. The last test feeds YuvToRgbConverter a hand-built YUV image and
 * checks each ARGB pixel.
 */
package recognize;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.Image;
import android.os.Looper;
import android.util.Size;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.camera.core.CameraInfo;
import androidx.camera.core.ImageCapture;
import androidx.recyclerview.widget.RecyclerView;

import com.hadandroid.box.blhz.R;
import com.jalrolin.tool.toolsbox.bean.DiscernTokenBean;
import com.jalrolin.tool.toolsbox.dialog.RecognizeTipsDialog;
import com.superteam.tool.toolsbox.camera.utils.YuvToRgbConverter;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.function.Predicate;
import java.util.function.Supplier;

import app.tools.MainActivity;
import fragment.EntryTaps;
import fragment.ToolFragment;
import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecognizeCameraActivityTest {
    /**
     * Shared by every test in the class: started once in startServer and stopped in stopServer.
     */
    private static ApiServer api;

    @BeforeClass
    public static void startServer() throws Exception {
        api = ApiServer.start(0);
        System.setProperty("api.base", api.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        // The property is cleared before the server stops, so later classes in the same JVM
        // resolve URLs without a base that points at a dead server.
        System.clearProperty("api.base");
        api.stop();
    }

    /** A back (id 1) and a front (id 0) camera, there before CameraX first looks. */
    @Before
    public void addCameras() {
        CameraManager manager = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        // The loop index serves both as LENS_FACING and as the camera id string, which ties each
        // id to its facing.
        for (int facing = 0; facing < 2; facing++) {
            CameraCharacteristics c = ShadowCameraCharacteristics.newCameraCharacteristics();
            ShadowCameraCharacteristics shadow = Shadow.extract(c);
            shadow.set(CameraCharacteristics.LENS_FACING, facing);
            shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
            shadow.set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES, new int[]{0}); // backward compatible
            shadow.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED);
            StreamConfigurationMapBuilder map = StreamConfigurationMapBuilder.newBuilder();
            // HAL formats of JPEG, preview and YUV; 320×240 fits the default display for the preview
            for (int format = 0x21; format <= 0x23; format++) {
                map.addOutputSize(format, new Size(640, 480)).addOutputSize(format, new Size(320, 240));
            }
            shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, map.build());
            shadowOf(manager).addCamera(String.valueOf(facing), c);
        }
    }

    /** Opens the screen from its entry on the tool tab, camera and storage granted. */
    private static RecognizeCameraActivity open(String entry) {
        // Granted before any activity is built, so permission checks made during setup already
        // pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric only records the started intent. The recognition activity is then built from
        // that same intent, so whatever the entry put into it reaches the screen.
        Intent intent = EntryTaps.assertOpens(main, ToolFragment.class, entry, RecognizeCameraActivity.class);
        return Robolectric.buildActivity(RecognizeCameraActivity.class, intent).setup().get();
    }

    /** Runs the main looper until the value shows (answers come from OkHttp's thread, CameraX binds later). */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        // Each of the 250 rounds advances the looper clock by 20 ms and sleeps 20 ms, which gives
        // background threads about five seconds of real time.
        for (int i = 0; i < 250; i++) {
            // idleFor runs posts that are due within the step, including delayed ones; the sleep
            // lets OkHttp's and CameraX's threads make progress in the meantime.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            T t = value.get();
            // Null means not yet, so a value that is legitimately null can never be returned and
            // always times out.
            if (t != null) {
                return t;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /** The activity's private field once its value passes the check. */
    @SuppressWarnings("unchecked")
    private static <T> T awaitField(Object target, String name, Predicate<T> check) throws InterruptedException {
        return await(() -> {
            try {
                // getDeclaredField searches only the runtime class itself, not its superclasses. A
                // wrong name becomes an IllegalStateException, which ends the wait at once instead
                // of timing out.
                java.lang.reflect.Field f = target.getClass().getDeclaredField(name);
                f.setAccessible(true);
                T value = (T) f.get(target);
                // A null field and a value that fails the check both read as not yet, so polling
                // continues.
                return value != null && check.test(value) ? value : null;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private static String token(RecognizeCameraActivity activity) throws InterruptedException {
        // The check accepts any bean, so this only waits for the token request to have answered.
        return awaitField(activity, "accessTokenBean", (DiscernTokenBean b) -> true).getAccess_token();
    }

    /**
     * Writes a 40×30 one-colour JPEG into the app's cache directory and returns its path; the
     * expected texts below depend on that size and colour.
     */
    private static String photo(int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = File.createTempFile("photo", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file.getAbsolutePath();
    }

    private static View awaitDialog() throws InterruptedException {
        return await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // Only a RecognizeTipsDialog that is showing counts; its decor view is returned so
            // rows and texts can be looked up inside it.
            return d instanceof RecognizeTipsDialog && d.isShowing() ? d.getWindow().getDecorView() : null;
        });
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void tokenFetchedAndImageRecognizedIntoTheDialog() throws Exception {
        RecognizeCameraActivity activity = open("动物识别");
        // recognizeImage is called directly with the fetched token and a file path, skipping the
        // camera capture.
        activity.recognizeImage(token(activity), photo(Color.RED));
        RecyclerView list = awaitDialog().findViewById(R.id.tips_list);
        // The list fills its rows after the dialog appears, so the first row is awaited as well.
        View row = await(() -> list.getChildAt(0));
        assertEquals("红色", text(row, R.id.item_name));
        assertEquals("相似度：1.00", text(row, R.id.item_score));
        assertEquals("40×30 像素的图片中红色占 1.00", text(row, R.id.item_desc));

        // type 5: text recognition, the words shown
        activity = open("文字识别");
        activity.recognizeImage(token(activity), photo(Color.BLUE));
        // In this mode the answer goes to the dialog's tips_words text, with the colour name and
        // score joined by a space, instead of to the list.
        assertEquals("蓝色 1.00", text(awaitDialog(), R.id.tips_words));
    }

    @Test
    public void emptyTokenOrPathAndFailedRecognitionToast() throws Exception {
        RecognizeCameraActivity activity = open("通用识别");
        String path = photo(Color.GREEN);
        // No await follows, so an empty token or an empty path must show the toast synchronously,
        // before any request.
        activity.recognizeImage("", path);
        assertEquals("操作频繁，请稍后再试~", ShadowToast.getTextOfLatestToast());
        // Clears the latest toast so the next assert cannot pass on the previous one.
        ShadowToast.reset();
        activity.recognizeImage(token(activity), "");
        assertEquals("操作频繁，请稍后再试~", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // a token the server never issued: it answers an error
        activity.recognizeImage("24.unknown", path);
        // This toast comes only after a round trip to the server. getTextOfLatestToast gives null
        // until it appears, which await treats as not yet.
        assertEquals("识别失败，请稍后再试~", await(ShadowToast::getTextOfLatestToast));
    }

    @Test
    public void flashButtonCyclesModesAndIconsAndSwitchFlipsCamera() throws Exception {
        RecognizeCameraActivity activity = open("通用识别");
        // Waits for CameraX to bind the back camera before any button is clicked.
        awaitField(activity, "cameraInfo", (CameraInfo info) -> info.getLensFacing() == 1);
        ImageButton flash = activity.findViewById(R.id.flash_switch_button);
        // on, auto, off: the capture use case is rebuilt with the mode, the icon shows it
        int[][] cycle = {{1, 0xFFFFC107}, {0, 0xFF42A5F5}, {2, 0xFF9E9E9E}};
        for (int[] step : cycle) {
            flash.performClick();
            // awaitField re-reads the field on every round, so it sees the replacement
            // ImageCapture once the mode has been applied.
            awaitField(activity, "imageCapture", (ImageCapture capture) -> capture.getFlashMode() == step[0]);
            // Reading one pixel checks the icon that is actually shown, without comparing resource
            // ids; the cast fails if the icon is not a BitmapDrawable.
            assertEquals(step[1], ((BitmapDrawable) flash.getDrawable()).getBitmap().getPixel(24, 24));
        }
        View switchButton = activity.findViewById(R.id.camera_switch_button);
        // Clicking twice checks that the switch goes back to the first camera, not just away from
        // it.
        switchButton.performClick();
        awaitField(activity, "cameraInfo", (CameraInfo info) -> info.getLensFacing() == 0);
        switchButton.performClick();
        awaitField(activity, "cameraInfo", (CameraInfo info) -> info.getLensFacing() == 1);
    }

    @Test
    public void yuvFrameConvertsToArgb() {
        // 4×2 frame, Y rows padded to 6 bytes, U and V interleaved (pixel stride 2) with 4-byte rows:
        // the left 2×2 block is grey (U = V = 128), the right one red (Y 81, U 90, V 240)
        ByteBuffer y = ByteBuffer.wrap(new byte[]{0, (byte) 255, 81, 81, 0, 0, (byte) 128, 64, 81, 81, 0, 0});
        byte[] uv = {(byte) 128, (byte) 128, 90, (byte) 240};
        // U and V share one array: the V plane is a slice starting one byte later, so with pixel
        // stride 2, U reads 128 then 90 and V reads 128 then 240. The single chroma row serves
        // both Y rows.
        Image.Plane[] planes = {plane(y, 6, 1), plane(ByteBuffer.wrap(uv), 4, 2), plane(ByteBuffer.wrap(uv, 1, 3).slice(), 4, 2)};
        Bitmap out = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
        new YuvToRgbConverter(RuntimeEnvironment.getApplication()).yuvToRgb(new Image() {
            public int getFormat() { return 35; }
            public int getWidth() { return 4; }
            public int getHeight() { return 2; }
            public long getTimestamp() { return 0; }
            public int getTransform() { return 0; }
            public int getScalingMode() { return 0; }
            public Plane[] getPlanes() { return planes; }
            public void close() { }
        }, out);
        int red = Color.rgb(238, 14, 14);
        int[] pixels = new int[8];
        // With stride 4, the top row lands in indices 0 to 3 and the bottom row in 4 to 7.
        out.getPixels(pixels, 0, 4, 0, 0, 4, 2);
        // With U = V = 128 the chroma terms vanish, so the left pixels keep Y as grey: 0, 255, 128
        // and 64. On the right the full-range BT.601 formulas give R = 81 + 1.402·112 ≈ 238, G =
        // 81 + 0.344·38 − 0.714·112 ≈ 14 and B = 81 − 1.772·38 ≈ 14.
        assertArrayEquals(new int[]{Color.BLACK, Color.WHITE, red, red, Color.rgb(128, 128, 128), Color.rgb(64, 64, 64), red, red}, pixels);
    }

    /**
     * Answers the three abstract methods of Image.Plane with fixed values.
     */
    private static Image.Plane plane(ByteBuffer buffer, int rowStride, int pixelStride) {
        return new Image.Plane() {
            public int getRowStride() { return rowStride; }
            public int getPixelStride() { return pixelStride; }
            public ByteBuffer getBuffer() { return buffer; }
        };
    }
}
