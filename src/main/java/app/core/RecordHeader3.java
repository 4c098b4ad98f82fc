package app.core;

import java.nio.ByteBuffer;

public final class RecordHeader3 extends BaseLoader {
    public int shortValue;
    public ArrayBase parsedValues;

    @Override
    public final void read(ByteBuffer buffer, int... args) {
        this.dataOffset = buffer.getInt();
    }

    /**
     * Runs after read, whose data offset is the base of the record table. Skips an int, keeps a
     * signed short (negatives stay negative in the int), skips a short, then reads the records.
     */
    @Override
    public final void readExtra(ByteBuffer buffer) {
        buffer.getInt();
        this.shortValue = buffer.getShort();
        buffer.getShort();
        this.parsedValues = new RecordTable(buffer, new ObjectFactory4(8), this.dataOffset).records;
    }
}
