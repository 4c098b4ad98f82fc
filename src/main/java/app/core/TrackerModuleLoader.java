/*
 * Parses a module header from a ByteBuffer. read stores the base dataOffset, and readExtra, which
 * depends on it, checks the header, reads counts and offsets, builds the pattern table, then seeks
 * to each name block. Instrument and sample names are fixed 16-byte fields, trimmed.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class TrackerModuleLoader extends BaseLoader {
    public ArrayBase patterns;
    public ArrayBase instrumentNames;
    public ArrayBase sampleNames;
    public byte instrumentCount;
    public byte sampleCount;
    public int patternOffset;
    public int sampleOffset;
    public int orderCount;

    @Override
    public void read(ByteBuffer buffer, int... args) {
        // Only the base is recorded here; every later seek is relative to dataOffset.
        this.dataOffset = buffer.getInt();
    }

    @Override
    public void readExtra(ByteBuffer buffer) {
        // header magic
        int header = buffer.getInt();
        if (header != 1414529101) {
            ((Buffer) buffer).position(buffer.position() - 4);
            byte[] bytes = new byte[4];
            buffer.get(bytes);
            String trimmed = new String(bytes).trim();
            System.out.println("NOT MPT header: " + trimmed);
            return;
        }
        // Masking reads the short as unsigned, so 0xFFFF gives 65535 rather than −1.
        this.orderCount = buffer.getShort() & 65535;
        // These are stored as signed bytes and masked to 0..255 where they are used below.
        this.instrumentCount = buffer.get();
        this.sampleCount = buffer.get();
        this.patternOffset = buffer.getShort() & 65535;
        this.sampleOffset = buffer.getShort() & 65535;
        this.patterns = new RecordTable(buffer, new ObjectFactory4(12), this.dataOffset).records;
        ((Buffer) buffer).position(this.dataOffset + this.patternOffset);
        this.instrumentNames = new ArrayBase(this.instrumentCount & 255);
        // A count byte of −56 gives 200 once masked.
        for (int i = 0; i < (this.instrumentCount & 255); i++) {
            ArrayBase arr = this.instrumentNames;
            byte[] bytes = new byte[16];
            buffer.get(bytes);
            // trim drops padding such as spaces and NUL bytes at either end, since it removes
            // every character up to U+0020.
            String name = new String(bytes).trim();
            arr.add(name);
        }
        ((Buffer) buffer).position(this.dataOffset + this.sampleOffset);
        this.sampleNames = new ArrayBase(this.sampleCount & 255);
        for (int i = 0; i < (this.sampleCount & 255); i++) {
            ArrayBase arr = this.sampleNames;
            byte[] bytes = new byte[16];
            buffer.get(bytes);
            String name = new String(bytes).trim();
            arr.add(name);
        }
    }
}
