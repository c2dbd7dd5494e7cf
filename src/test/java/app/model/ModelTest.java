/*
 * Checks two model classes: Annotation must come back unchanged from a Parcel, and IntTriple
 * equality must depend on both its values and its exact class.
 */
package app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModelTest {

    @Test
    public void annotationSurvivesAParcel() {
        Parcel parcel = Parcel.obtain();
        new Annotation("标记", 1.5f, -2f).writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data, so it is rewound before the CREATOR
        // reads.
        parcel.setDataPosition(0);
        Annotation copy = Annotation.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals("标记", copy.getLabel());
        assertEquals(1.5f, copy.getOffsetX(), 0f);
        assertEquals(-2f, copy.getOffsetY(), 0f);
    }

    @Test
    public void intTriplesEqualByValueAndClass() {
        assertEquals(new IntTriple(1, 2, 3), new IntTriple(1, 2, 3));
        // The pinned hash equals (1×31+2)×31+3 for the values 1, 2, 3.
        assertEquals(1026, new IntTriple(1, 2, 3).hashCode());
        assertNotEquals(new IntTriple(1, 2, 3), new IntTriple(1, 3, 2));
        // The anonymous subclass has a different runtime class, so equality must compare classes
        // and not just field values.
        assertNotEquals(new IntTriple(1, 2, 3), new IntTriple(1, 2, 3) { });
    }
}
