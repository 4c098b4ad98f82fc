/*
 * Message that reads a short level, an int index and a string label, in that order, and then adds
 * them as one entry to the session's ticker registry.
 */
package app.core;

public final class LabelPacket extends Message2 {
    @Override
    public void readFields() {
        // These reads must stay in this order to match the byte layout of the buffer.
        this.level = buffer.getShort();
        this.index = buffer.getInt();
        this.label = readString();
    }

    @Override
    public void apply() {
        StatusRegistry registry = getSession().ticker;
        int index = this.index;
        String label = this.label;
        short level = this.level;
        registry.addEntry(index, label, level);
    }

    public int index;
    public String label;
    public short level;
}
