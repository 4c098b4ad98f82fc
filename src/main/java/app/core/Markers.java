package app.core;

import java.util.concurrent.ConcurrentHashMap;

/**
 * A log marker by name (FATAL...), one per name, made on its first use; the loggers hand it on
 * with the record they write.
 */
public final class Markers implements Marker, SerialTag {
    public static final ConcurrentHashMap<String, Markers> BY_NAME = new ConcurrentHashMap<>();
    public final String name;

    public Markers(String name) {
        this.name = name;
    }

    public static Markers get(String name) {
        return BY_NAME.computeIfAbsent(name, Markers::new);
    }

    @Override
    public String toString() {
        return name;
    }
}
