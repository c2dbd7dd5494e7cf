/*
 * Checks PathDrawable under native graphics. Its size and offset must come from the combined
 * bounds of its paths. setBounds must rescale against the original path bounds, not the last
 * scaled ones. Drawing must place the shape at the bounds' origin with the set alpha and the most
 * recently set color.
 */
package app.shape;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PathDrawableTest {

    @Test
    public void boundsFollowThePathsAndRescaleOnSetBounds() {
        PathDrawable drawable = new PathDrawable();
        drawable.setPaths("M10,20 L50,20 L50,60 L10,60 Z", "M30,5 L80,5 L80,40 L30,40 Z");
        // The two rectangles span x 10..80 and y 5..60, so the offset is (10, 5) and the size is
        // 70 × 55.
        assertEquals(10, drawable.offsetX);
        assertEquals(5, drawable.offsetY);
        assertEquals(70, drawable.getWidth());
        assertEquals(55, drawable.getHeight());

        drawable.setBounds(0, 0, 140, 110);
        // Bounds of 140 × 110 double both axes, so the offset doubles to (20, 10).
        assertEquals(20, drawable.offsetX);
        assertEquals(10, drawable.offsetY);
        assertEquals(140, drawable.getWidth());
        assertEquals(110, drawable.getHeight());
        // the originals stay the reference: halving goes back to the first size
        drawable.setBounds(0, 0, 70, 55);
        assertEquals(10, drawable.offsetX);
        assertEquals(70, drawable.getWidth());
    }

    @Test
    public void translucentDrawTakesTheAlphaTheBoundsOriginAndTheLatestColors() {
        PathDrawable drawable = new PathDrawable();
        drawable.setPaths("M0,0 L20,0 L20,20 L0,20 Z");
        drawable.setColors(Color.BLUE);
        drawable.setAlpha(128);
        // The 20-unit square is scaled to the 40-unit bounds at (10, 10), so it covers 10..50 on
        // each axis. (5, 5) stays transparent and (45, 45) is painted.
        drawable.setBounds(10, 10, 50, 50);
        Bitmap bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        drawable.draw(new Canvas(bitmap));
        assertEquals(0, bitmap.getPixel(5, 5));
        // The alpha is allowed ±1 for rounding; getPixel returns an unpremultiplied color, so blue
        // still reads 255.
        assertEquals(128, Color.alpha(bitmap.getPixel(45, 45)), 1);
        assertEquals(255, Color.blue(bitmap.getPixel(45, 45)));

        drawable.setColors(Color.RED);
        // The bitmap is cleared so that the red check cannot read the earlier blue draw.
        bitmap.eraseColor(0);
        drawable.draw(new Canvas(bitmap));
        assertEquals(0, Color.blue(bitmap.getPixel(45, 45)));
        assertEquals(255, Color.red(bitmap.getPixel(45, 45)));
    }
}
