package app.core;

import java.util.HashMap;
import java.util.Map;

/**
 * The per-thread logging context map a MultiStore of kind 11 keeps; a new thread starts with a
 * copy of its parent's map, so later changes on either side stay apart.
 */
public final class ContextThreadLocal extends InheritableThreadLocal<Map> {
    @Override
    protected Map childValue(Map parentValue) {
        return parentValue == null ? null : new HashMap(parentValue);
    }
}
