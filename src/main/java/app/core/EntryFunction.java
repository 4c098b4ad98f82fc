package app.core;

import java.util.function.Function;

/**
 * A function over the settings screen's entries, picked by kind: kind 11 gives a flag row's
 * toggles (a KeyBindingWidget's focus cells), the cells of the settings grid's focus moves.
 */
public final class EntryFunction implements Function {
    /** Which function this is. */
    public final int kind;

    public EntryFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object entry) {
        switch (this.kind) {
            case 11:
                return ((KeyBindingWidget) entry).toggles;
            default:
                throw new IllegalStateException("EntryFunction kind " + this.kind);
        }
    }
}
