/*
 * Maps each element, cast to Unit3, to the int it returns for the key held by the given DexCard;
 * an element of any other type throws ClassCastException.
 */
package app.core;

import java.util.function.ToIntFunction;

public final class IntKeyExtractor implements ToIntFunction {
    public final DexCard source;

    public IntKeyExtractor(DexCard source) {
        this.source = source;
    }

    @Override
    public final int applyAsInt(Object object) {
        Unit3 auction = (Unit3) object;
        return auction.getValue(this.source.key);
    }
}
