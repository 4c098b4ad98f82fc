package app.core;

import java.util.Map;

/** Turns a registry of measurements into text (Mapper's kind 4). */
public final class MeasurementHub {
    private MeasurementHub() {
    }

    /** One "name=value" line per measurement, in the order they were recorded. */
    public static StringBuilder describe(Registry9 registry) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, Number> entry : registry.values.entrySet()) {
            builder.append(entry.getKey()).append('=').append(entry.getValue()).append('\n');
        }
        return builder;
    }
}
