package app.core;

/**
 * An opaque native object known by its address; owned says whether this side must free it.
 */
public abstract class NativeObject extends Pointer {
    public final long address;
    public final boolean owned;

    public NativeObject(long address, boolean owned) {
        super(address, false);
        this.address = address;
        this.owned = owned;
    }
}
