package app.core;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * The custom keys a crash report carries: at most 64 entries, keys and values trimmed and cut to
 * maxLength characters. Callers lock around it.
 */
public final class Dictionary {
    public static final int MAX_ENTRIES = 64;

    public final int maxLength;
    public final Map<String, String> entries = new HashMap<>();

    public Dictionary(int maxLength) {
        this.maxLength = maxLength;
    }

    /** Stores the pair; false when nothing changed or the map is full and the key is new. */
    public boolean update(String key, String value) {
        String k = sanitize(key);
        if (k == null) {
            throw new IllegalArgumentException("Custom attribute key must not be null.");
        }
        String v = sanitize(value);
        if (this.entries.size() >= MAX_ENTRIES && !this.entries.containsKey(k)) {
            return false;
        }
        if (this.entries.containsKey(k) && Objects.equals(this.entries.get(k), v)) {
            return false;
        }
        this.entries.put(k, v);
        return true;
    }

    /** Stores each pair of the map as update does; pairs past the 64-entry limit are dropped. */
    public void putAll(Map<String, String> map) {
        for (Map.Entry<String, String> entry : map.entrySet()) {
            update(entry.getKey(), entry.getValue());
        }
    }

    /** The text trimmed and cut to maxLength characters; null stays null. */
    public static String sanitize(int maxLength, String text) {
        return new Dictionary(maxLength).sanitize(text);
    }

    /** A read-only copy of the entries. */
    public Map<String, String> toMap() {
        return Collections.unmodifiableMap(new HashMap<>(this.entries));
    }

    private String sanitize(String text) {
        if (text == null) {
            return null;
        }
        String trimmed = text.trim();
        return trimmed.length() > this.maxLength ? trimmed.substring(0, this.maxLength) : trimmed;
    }
}
