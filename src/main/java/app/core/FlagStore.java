package app.core;

import java.util.HashMap;

/**
 * On/off flags kept by name; a flag set to null counts as not set.
 */
public final class FlagStore {
    public final HashMap<String, Boolean> flags = new HashMap<>();

    /** Stores the flag under the key; null removes it. */
    public void setFlag(String key, Boolean value) {
        if (value == null) {
            this.flags.remove(key);
        } else {
            this.flags.put(key, value);
        }
    }
}
