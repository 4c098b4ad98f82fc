package app.core;

import java.util.LinkedHashMap;

/** Named measurements in the order they were recorded; MeasurementHub describes them. */
public class Registry9 {
    public final LinkedHashMap<String, Number> values = new LinkedHashMap<>();
}
