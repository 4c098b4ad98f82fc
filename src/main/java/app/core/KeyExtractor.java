package app.core;

import java.util.function.Function;

/**
 * Sort key of a list entry, picked by kind: 14 is a shop item's name. Kind 19 builds a name order
 * that nothing keeps, so it has no defined key.
 */
public final class KeyExtractor implements Function {
    public final int kind;

    public KeyExtractor(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        switch (this.kind) {
            case 14:
                return ((ItemState) value).itemType.getName();
            default:
                throw new UnsupportedOperationException("key " + this.kind + " has no defined result");
        }
    }
}
