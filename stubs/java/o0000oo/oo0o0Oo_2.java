// Stand-in for the app's flag store (o0000oo, not served by any registry): boolean flags by key,
// kept for the life of the process.
package o0000oo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class oo0o0Oo_2 {
    private static final oo0o0Oo_2 INSTANCE = new oo0o0Oo_2();
    private final Map<String, Boolean> flags = new ConcurrentHashMap<>();

    public static oo0o0Oo_2 OooO0OO() {
        return INSTANCE;
    }

    /** The flag under key, false when never set. */
    public boolean OooO00o(String key) {
        return Boolean.TRUE.equals(flags.get(key));
    }

    public void OooO(String key, boolean value) {
        flags.put(key, value);
    }
}
