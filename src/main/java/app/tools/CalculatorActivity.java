/*
 * Runs a four-function calculator in which each button press edits a text expression, and
 * util.ExpressionEvaluator.evaluate does the evaluation. The expression builder holds the text
 * being typed, while operand holds the last result, with 0 meaning none. Each key handler calls
 * commitOperand first, so a pending result becomes the new start of the expression. Digits, dots
 * and operators are appended and checked by isValidExpression, and a rejected key is undone; '=',
 * square root and 1/x show the expression with its result. Most keys end by writing the new text
 * to the display.
 */
package app.tools;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.hadandroid.box.blhz.R;

public class CalculatorActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView display;

    /**
     * Last computed result, kept for reuse; 0 stands for none, so a result of exactly 0 cannot be
     * carried into the next expression.
     */
    private double operand = 0.0;
    private String displayText = "";
    /**
     * Text of the expression being built, using the × and ÷ signs from the button labels; it
     * starts as "0" and is reset to "0" rather than left empty.
     */
    private final StringBuilder expression = new StringBuilder();

    /**
     * 清空表达式及其显示文本
     */
    private void clearExpression() {
        expression.delete(0, expression.length());
        displayText = "";
    }

    /**
     * 设置显示文本
     */
    private void setDisplayText(String text) {
        displayText = text;
        display.setText(text);
    }

    /**
     * 将操作数填入表达式
     */
    public void commitOperand() {
        // A result of exactly 0 is not carried over: its expression was cleared when it was shown,
        // so the expression is reset to "0" below.
        if (operand != 0) {
            String opStr = String.valueOf(operand);
            // Infinity and NaN do not match the digit pattern, so they are replaced by "0". An
            // exponent form such as 1.0E7 goes on written out in full.
            boolean isNumber = opStr.matches("^[-]?\\d*\\.?\\d*(E-?\\d+)?");

            clearExpression();
            if (isNumber) {
                // The digits of the double's string are kept, e.g. a result of 4.0 becomes "4.0",
                // so pressing 5 next yields "4.05".
                expression.append(new java.math.BigDecimal(opStr).toPlainString());
            } else {
                expression.append("0");
            }
            operand = 0;
        }

        // Restores "0" after CE has emptied the expression, since isValidExpression needs a
        // non-empty string for its charAt call.
        if (expression.length() == 0) {
            expression.append(0);
        }
    }

    /**
     * 判断当前表达式是否符合要求
     */
    public boolean isValidExpression(String expression) {
        String[] numbers = expression.split("\\+|-|×|÷");
        char lastChar = expression.charAt(expression.length() - 1);
        String lastNumber = numbers[numbers.length - 1];

        // When the text ends in an operator, the character before it must be a digit or a dot, so
        // "5+" passes and "5+×" fails; otherwise the last number may hold only one dot, so "3.1."
        // fails.
        if (String.valueOf(lastChar).matches("\\+|-|×|÷")) {
            return expression.matches(".*(\\d[+-×÷])|.*(\\.[+-×÷])");
        } else {
            return lastNumber.matches("^[-]?\\d*\\.?\\d*");
        }
    }

    @Override
    public void onClick(View v) {
        String btnStr;
        StringBuilder text;

        // Square root is matched by id before the else branch casts the view to TextView to read
        // its label.
        if (v.getId() == R.id.ib_sqrt) {
            commitOperand();
            operand = Math.sqrt(util.ExpressionEvaluator.evaluate(expression.toString()));
            text = new StringBuilder()
                    .append("√(").append(expression.toString())
                    .append(")=\n").append(operand);
            // A zero result also clears the expression, because an operand of 0 is not picked up
            // by commitOperand.
            if (operand == 0) {
                clearExpression();
            }
        } else {
            btnStr = ((TextView) v).getText().toString();

            if (btnStr.matches("\\d|\\.")) {
                commitOperand();
                // A lone "0" is dropped first, so pressing 7 gives "7", not "07".
                if (expression.toString().equals("0")) {
                    expression.deleteCharAt(expression.length() - 1);
                }
                expression.append(btnStr);
                if (!isValidExpression(expression.toString())) {
                    expression.deleteCharAt(expression.length() - 1);
                    return;
                }
                text = expression;
            } else if (btnStr.matches("\\+|-|×|÷")) {
                commitOperand();
                expression.append(btnStr);
                // Two operators in a row fail the check, so both are removed and the new one is
                // appended, replacing the old: "5+" followed by × gives "5×".
                if (!isValidExpression(expression.toString())) {
                    expression.deleteCharAt(expression.length() - 1);
                    expression.deleteCharAt(expression.length() - 1);
                    expression.append(btnStr);
                }
                text = expression;
            } else {
                switch (btnStr) {
                    case "＝":
                        commitOperand();
                        if (operand != 0) {
                            return;
                        }
                        // After "2+2" this sets operand to 4.0 and shows "2+2=\n4.0"; a following
                        // × makes commitOperand turn the expression into "4.0×".
                        operand = util.ExpressionEvaluator.evaluate(expression.toString());
                        text = new StringBuilder()
                                .append(expression.toString())
                                .append("=\n").append(operand);
                        if (operand == 0) {
                            clearExpression();
                        }
                        break;
                    case "CE":
                        commitOperand();
                        if (expression.length() > 0) {
                            // CE on "0" leaves an empty expression, and commitOperand puts "0"
                            // back on the next key press.
                            expression.deleteCharAt(expression.length() - 1);
                        } else {
                            Toast.makeText(this, "没有数字可删了", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        text = expression;
                        break;
                    case "C":
                        // Returns directly, skipping the final setDisplayText, because the display
                        // has just been emptied.
                        setDisplayText("");
                        operand = 0.0;
                        expression.delete(0, expression.length());
                        expression.append(0);
                        return;
                    case "1/x":
                        commitOperand();
                        // An expression that evaluates to 0 gives Infinity here; unlike '=' and √,
                        // this branch does not check the result for 0.
                        operand = 1.0 / util.ExpressionEvaluator.evaluate(expression.toString());
                        text = new StringBuilder()
                                .append("1/(")
                                .append(expression.toString())
                                .append(")=\n").append(operand);
                        break;
                    default:
                        Toast.makeText(this, "error", Toast.LENGTH_SHORT).show();
                        return;
                }
            }
        }
        // text may be the expression builder itself, so its current contents are copied to the
        // display as a string.
        setDisplayText(text.toString());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jisuanqi);

        display = findViewById(R.id.tv_result);
        int[] buttonIds = new int[]{R.id.btn_cancel, R.id.btn_divide, R.id.btn_multiply, R.id.btn_clear,
                R.id.btn_seven, R.id.btn_eight, R.id.btn_nine, R.id.btn_plus,
                R.id.btn_four, R.id.btn_five, R.id.btn_six, R.id.btn_minus,
                R.id.btn_one, R.id.btn_two, R.id.btn_three, R.id.btn_reciprocal,
                R.id.btn_zero, R.id.btn_dot, R.id.btn_equal, R.id.ib_sqrt
        };
        for (int id : buttonIds) {
            findViewById(id).setOnClickListener(this);
        }

        // Seeds the expression with "0" before any key is pressed.
        expression.append(0);
    }
}
