package app.core;

/**
 * A value read from a record stream (RecordReader2.readValue): a group of item entries, a short
 * list, a record or a styled entry. Defaults describe an empty value.
 */
public abstract class AbstractModData extends StateCodec {

    public abstract byte getKind();

    /**
     * Defaults describe an empty resource, so subclasses only have to supply getKind.
     */
    public ItemDescriptor[] getEntries() {
        return new ItemDescriptor[0];
    }

    public byte getMode() {
        return 0;
    }

    public short[] getIndices() {
        return new short[0];
    }

    public int getCount() {
        return 0;
    }

    /** The text id of a message value (kind 0); 0 for the others. */
    public int getTextId() {
        return 0;
    }

    /** The values a message value's text is formatted with (kind 0); none for the others. */
    public Object[] getArgs() {
        return new Object[0];
    }
}
