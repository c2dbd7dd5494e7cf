// Stand-in for the app's flag store (not served by any registry): boolean flags by key,
// kept for the life of the process.
package flags;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FlagStore {
    private static final FlagStore INSTANCE = new FlagStore();
    private final Map<String, Boolean> flags = new ConcurrentHashMap<>();

    public static FlagStore getInstance() {
        return INSTANCE;
    }

    /** The flag under key, false when never set. */
    public boolean getBoolean(String key) {
        return Boolean.TRUE.equals(flags.get(key));
    }

    public void put(String key, boolean value) {
        flags.put(key, value);
    }
}
