package app.core;

import java.util.function.Consumer;

/**
 * Adds each item it is given to a list (ListOrTextConsumer copies the advanced search's filters
 * into the auction screen's list with kind 0).
 */
public final class CollectionAdder implements Consumer {
    public final int kind;
    public final ArrayBase target;

    public CollectionAdder(int kind, ArrayBase target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object item) {
        this.target.add(item);
    }
}
