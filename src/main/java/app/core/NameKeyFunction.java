package app.core;

import java.util.function.Function;

/**
 * The key a list is sorted by; kind 13 (the shop's fallback order) gives a shop item's display
 * name.
 */
public final class NameKeyFunction implements Function<ItemState, String> {
    public final int kind;

    public NameKeyFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public String apply(ItemState value) {
        return value.getDisplayName();
    }
}
