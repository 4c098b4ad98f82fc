package app.core;

/**
 * A battle message naming a size class (kind 13) or a condition category (kind 26) with a value.
 */
public final class KindValueNode extends FlaggedNode {
    public final Size2 size;
    public final CategoryKind category;
    public final short value;

    public KindValueNode(Size2 size, short value) {
        this.size = size;
        this.category = null;
        this.value = value;
    }

    public KindValueNode(CategoryKind category, short value) {
        this.size = null;
        this.category = category;
        this.value = value;
    }

    @Override
    public byte getKind() {
        return (byte) (this.size != null ? 13 : 26);
    }
}
