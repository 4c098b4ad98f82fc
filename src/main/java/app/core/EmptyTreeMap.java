/*
 * A HybridMap whose list and both maps start as immutable empty collections; put casts each key to
 * Comparable before insert, so other keys throw ClassCastException.
 */
package app.core;

import java.util.Collections;

public final class EmptyTreeMap extends HybridMap {
    public EmptyTreeMap() {
        this.smallList = Collections.emptyList();
        this.overflowMap = Collections.emptyMap();
        this.descendingView = Collections.emptyMap();
    }

    @Override
    public final Object put(Object obj, Object obj2) {
        return insert((Comparable) obj, obj2);
    }
}
