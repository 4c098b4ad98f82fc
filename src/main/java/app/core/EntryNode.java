package app.core;

/**
 * The battle message of kind 109: an entry with its id, kind, text and values; extra is sent only
 * for id 327.
 */
public final class EntryNode extends FlaggedNode {
    public final short id;
    public final byte kind;
    public final String text;
    public final short value;
    public final byte first;
    public final byte second;
    public final int extra;
    public final byte third;

    public EntryNode(short id, byte kind, String text, short value, byte first, byte second, int extra, byte third) {
        this.id = id;
        this.kind = kind;
        this.text = text;
        this.value = value;
        this.first = first;
        this.second = second;
        this.extra = extra;
        this.third = third;
    }

    @Override
    public byte getKind() {
        return 109;
    }
}
