/*
 * Checks CrosshairView's movement and paint colour. Before the view has a size, a move leaves the
 * position at 0. Once measured, laid out and drawn at 100×80, moveBy applies a delta to an axis
 * only if the result stays inside the view, and it judges each axis on its own. The second test
 * reads the private paint field by reflection after the first draw.
 */
package views;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CrosshairViewTest {

    @Test
    public void movesStayInsideTheViewOnEachAxis() {
        CrosshairView view = new CrosshairView(RuntimeEnvironment.getApplication());
        view.moveBy(5, 5);
        assertEquals(0f, view.get_x(), 0f);

        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 80);
        view.draw(new Canvas(Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888)));
        view.moveBy(30, 40);
        // From (30, 40), this move would give 110 and 90, which are past 100 and 80, so neither
        // axis moves.
        view.moveBy(80, 50);
        assertEquals(30f, view.get_x(), 0f);
        assertEquals(40f, view.get_y(), 0f);
        // x would become −10, below 0, so it stays at 30, while y moves alone from 40 to 50.
        view.moveBy(-40, 10);
        assertEquals(30f, view.get_x(), 0f);
        assertEquals(50f, view.get_y(), 0f);
    }

    @Test
    public void aColourSetBeforeTheFirstDrawIsKept() {
        CrosshairView view = new CrosshairView(RuntimeEnvironment.getApplication());
        view.setColor(0, 0, 255);
        view.layout(0, 0, 100, 80);
        view.draw(new Canvas(Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888)));
        assertEquals(Color.BLUE, ((Paint) ReflectionHelpers.getField(view, "paint")).getColor());
    }
}
