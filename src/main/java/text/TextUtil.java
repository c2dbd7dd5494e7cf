package text;

import java.util.Random;

public final class TextUtil {

    private static final Random RANDOM = new Random();

    private TextUtil() {
    }

    /** A random position in the text, from 0 to its length - 1. */
    public static int randomIndex(CharSequence text) {
        // Empty text throws IllegalArgumentException, because Random.nextInt needs a bound of at
        // least 1.
        return RANDOM.nextInt(text.length());
    }
}
