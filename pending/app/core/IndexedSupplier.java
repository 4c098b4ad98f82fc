package app.core;

/** A marker value of a lazy holder, told apart by its kind. */
public final class IndexedSupplier {

    public final int kind;

    public IndexedSupplier(int kind) {
        this.kind = kind;
    }
}
