/*
 * Evaluates a calculator string in one left-to-right pass: term builds the running product or
 * quotient of numbers joined by × and ÷, and each + or - folds the finished term into sum with its
 * pending sign. For example "2+3×4" adds 2, then builds term 3×4=12 and returns 14.
 */
package util;

/**
 * 计算器表达式求值：数字、开头的负号与 + - × ÷，乘除优先于加减。
 * 末尾未跟数字的运算符不参与计算。
 */
public final class ExpressionEvaluator {

    private ExpressionEvaluator() {
    }

    public static double evaluate(String expression) {
        double sum = 0;
        double term = 0;
        char termOp = '×';
        char sign = '+';
        int i = 0;
        int n = expression.length();
        if (n > 0 && expression.charAt(0) == '-') {
            sign = '-';
            i = 1;
        }
        boolean first = true;
        while (i < n) {
            int start = i;
            // Everything up to the next operator character is one number, handed whole to
            // parseDouble.
            while (i < n && "+-×÷".indexOf(expression.charAt(i)) < 0) {
                i++;
            }
            double number = Double.parseDouble(expression.substring(start, i));
            if (first) {
                term = number;
                first = false;
            } else {
                term = termOp == '×' ? term * number : term / number;
            }
            if (i == n) {
                break;
            }
            char op = expression.charAt(i++);
            if (i == n) {
                break;
            }
            if (op == '×' || op == '÷') {
                termOp = op;
            } else {
                // sign belongs to the term just finished; the new operator becomes the sign of the
                // next term.
                sum += sign == '-' ? -term : term;
                sign = op;
                first = true;
            }
        }
        return sum + (sign == '-' ? -term : term);
    }
}
