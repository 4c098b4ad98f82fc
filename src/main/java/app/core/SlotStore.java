package app.core;

/**
 * The first slot of a kind-11 MultiStore (the logging context); that kind reads only its
 * thread-local map, so this keeps just the slot kind it was made with.
 */
public final class SlotStore {
    public final int kind;

    public SlotStore(int kind) {
        this.kind = kind;
    }
}
