/*
 * Checks CalculatorActivity by pressing its buttons and reading the display after each sequence.
 * The display holds either the expression being typed or that expression with "=", a newline and a
 * double result. A finite, nonzero result in plain decimal form carries into the next expression;
 * an infinite or zero result does not, and neither does a result in exponent form as written,
 * since 1.0E7 carries on as 10000000.
 */
package app.tools;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.hadandroid.box.blhz.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalculatorActivityTest {

    private CalculatorActivity activity;
    private TextView display;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(CalculatorActivity.class).setup().get();
        display = activity.findViewById(R.id.tv_result);
    }

    /**
     * Clicks each button in order and returns the display text afterwards.
     */
    private String press(int... ids) {
        for (int id : ids) {
            activity.findViewById(id).performClick();
        }
        return display.getText().toString();
    }

    @Test
    public void typedKeysAreEvaluatedWithPrecedence() {
        assertEquals("2+3×4", press(R.id.btn_two, R.id.btn_plus, R.id.btn_three, R.id.btn_multiply, R.id.btn_four));
        // Multiplication is applied before addition: 3×4 = 12, plus 2 gives 14.0.
        assertEquals("2+3×4=\n14.0", press(R.id.btn_equal));
        // the result carries on into the next expression
        assertEquals("14.0÷4", press(R.id.btn_divide, R.id.btn_four));
        assertEquals("14.0÷4=\n3.5", press(R.id.btn_equal));
        assertEquals("", press(R.id.btn_clear));
        // Clear empties the display, and 2 − 5 gives a double result of -3.0.
        assertEquals("2-5=\n-3.0", press(R.id.btn_two, R.id.btn_minus, R.id.btn_five, R.id.btn_equal));
        // a negative result goes on as a leading minus
        assertEquals("-3.0-2×2=\n-7.0", press(R.id.btn_minus, R.id.btn_two, R.id.btn_multiply, R.id.btn_two, R.id.btn_equal));
    }

    @Test
    public void secondOperatorReplacesTheFirstAndSecondDotIsRefused() {
        // The second operator replaces the first, so "+" then "×" leaves "5×".
        assertEquals("5×", press(R.id.btn_five, R.id.btn_plus, R.id.btn_multiply));
        // A second dot in the same number is ignored, leaving 1.5.
        assertEquals("5×1.5", press(R.id.btn_one, R.id.btn_dot, R.id.btn_five, R.id.btn_dot));
        assertEquals("5×1.5=\n7.5", press(R.id.btn_equal));
    }

    @Test
    public void sqrtAndReciprocalApplyToTheWholeExpression() {
        // Square root wraps the whole expression: √(9+7) = √16 = 4.0.
        assertEquals("√(9+7)=\n4.0", press(R.id.btn_nine, R.id.btn_plus, R.id.btn_seven, R.id.ib_sqrt));
        // Reciprocal applies to the carried 4.0, giving 0.25.
        assertEquals("1/(4.0)=\n0.25", press(R.id.btn_reciprocal));
        // 1/0 gives Infinity, which is not carried over
        assertEquals("0", press(R.id.btn_clear, R.id.btn_reciprocal, R.id.btn_cancel, R.id.btn_zero));
    }

    @Test
    public void clearEntryOnSingleDigitLeavesNothing() {
        assertEquals("7", press(R.id.btn_seven));
        // Clear-entry removes the only digit and leaves an empty display, and the next digit
        // starts a new entry.
        assertEquals("", press(R.id.btn_cancel));
        assertEquals("8", press(R.id.btn_eight));
    }

    @Test
    public void exponentAndZeroResultsGoOnAsTheNumberTyped() {
        assertEquals("5000×2000=\n1.0E7", press(R.id.btn_five, R.id.btn_zero, R.id.btn_zero, R.id.btn_zero,
                R.id.btn_multiply, R.id.btn_two, R.id.btn_zero, R.id.btn_zero, R.id.btn_zero, R.id.btn_equal));
        // 1.0E7 carries on written as 10000000, not in exponent form.
        assertEquals("10000000+1", press(R.id.btn_plus, R.id.btn_one));
        assertEquals("5-5=\n0.0", press(R.id.btn_clear, R.id.btn_five, R.id.btn_minus, R.id.btn_five, R.id.btn_equal));
        // A 0.0 result is not carried, so typing 3 starts a fresh expression.
        assertEquals("3", press(R.id.btn_three));
    }
}
