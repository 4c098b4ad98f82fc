package app.core;

import java.util.function.IntFunction;

/**
 * Maps an index to the stack an ItemLookup holds there (null when it holds none), for the swap of
 * DispatchTask case 28.
 */
public final class StackIndexMapper implements IntFunction {
    public final int kind;
    public final ItemLookup lookup;

    public StackIndexMapper(int kind, ItemLookup lookup) {
        this.kind = kind;
        this.lookup = lookup;
    }

    @Override
    public final Object apply(int index) {
        ItemStack[] stacks = this.lookup.stacks;
        return index >= 0 && index < stacks.length ? stacks[index] : null;
    }
}
