/*
 * Starts the activity class named by a system property under Robolectric with native graphics,
 * then lays its window out at a fixed 1080×1920 so that texts and pixels exist without a real
 * display. The API server comes up first and its URL is set as api.base before the activity is
 * built, so requests made during setup already reach it. Visible texts go to standard output in
 * tree order, and the drawn window is written as a PNG named after the activity class.
 */
package launch;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import server.ApiServer;

/**
 * Starts one screen of the app under Robolectric (the README's start command), prints its visible
 * texts and saves a screenshot to target/screens/. The screen is the class named by -Dscreen,
 * app.tools.MainActivity by default. The stand-in API server runs meanwhile, as api.base.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenLauncher {

    @Test
    public void launch() throws Exception {
        ApiServer api = ApiServer.start(0);
        System.setProperty("api.base", api.baseUrl());
        String screen = System.getProperty("screen", "app.tools.MainActivity");
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(screen);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs what setup posted to the main looper, so those results are in the views before they
        // are measured and drawn.
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        // The decor view is measured and laid out by hand at the same size as the bitmap below, so
        // the drawing fills it exactly.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        System.out.println("== " + screen);
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The file name is the simple class name, so two screens with the same simple name in
        // different packages overwrite each other's image.
        File file = new File("target/screens/" + type.getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + file.getAbsolutePath());
        api.stop();
    }

    /**
     * Returns at once for an INVISIBLE or GONE view, which skips its whole subtree. Non-empty
     * texts of TextView subclasses such as buttons and edit fields are printed too, parent before
     * children.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
