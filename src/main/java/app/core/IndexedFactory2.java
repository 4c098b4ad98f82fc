/*
 * Adapts PartyScreen.findEmptySlot to an IntFunction, applying it to the stored source and the
 * given index.
 */
package app.core;

import java.util.function.IntFunction;

public final class IndexedFactory2 implements IntFunction {
    public final PartyScreen owner;
    public final ContextInfo source;

    public IndexedFactory2(PartyScreen owner, ContextInfo source) {
        this.owner = owner;
        this.source = source;
    }

    @Override
    public final Object apply(int i) {
        // Only null-checks owner.
        this.owner.getClass();
        return PartyScreen.findEmptySlot(this.source, i);
    }
}
