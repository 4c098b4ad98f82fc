package app.core;

/** A marker value of a lazy holder, told apart by its kind; as a supplier it gives itself. */
public final class IndexedSupplier implements Supplier2 {

    public final int kind;

    public IndexedSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        return this;
    }
}
