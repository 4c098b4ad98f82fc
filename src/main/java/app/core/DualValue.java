package app.core;

import java.util.Map;

/**
 * Holds either a map or a single {@link DurationMode}; the other one is null.
 */
public final class DualValue extends FontDefaults {

    public final Map map;

    public final DurationMode value;

    /**
     * Single-value form. map is left null.
     */
    public DualValue(DurationMode value) {
        this.map = null;
        this.value = value;
    }

    /**
     * Map form. value is left null.
     */
    public DualValue(Map map) {
        this.value = null;
        this.map = map;
    }

}
