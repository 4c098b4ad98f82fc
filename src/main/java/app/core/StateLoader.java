/*
 * Message that decodes a list of compressed blocks into parallel arrays of BitSets and
 * short-to-int maps held in a DexState, then hands that state to the session as its party.
 * readFields must run before apply, which replaces the party only when a session exists. Each
 * block is either empty, giving an empty BitSet and map, or a zlib stream holding a
 * length-prefixed bit array followed by a counted list of key/value entries.
 */
package app.core;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.BitSet;
import java.util.zip.InflaterInputStream;

public final class StateLoader extends Message2 {
    public DexState bitSets;

    public StateLoader() {
        super();
    }

    @Override
    public final void readFields() {
        this.bitSets = new DexState(1);
        int count = this.readCount();
        // The byte counter caps how many blocks can load: with a count of 200 it wraps from 127 to
        // -128 and the range check throws. Any index past either array's length also throws, and
        // the message reports the count, not the index.
        for (byte index = 0; index < count; index++) {
            DexState controller = this.bitSets;
            if (index < 0 || index >= ((BitSet[]) controller.source).length || index >= ((ShortIntMap[]) controller.store).length) {
                throw new RuntimeException(new IOException("Block count out of range: " + count));
            }
            byte[] nextBlock = this.copyBytes(this.readPayload());
            // An empty payload stores an empty BitSet and map instead of being inflated.
            if (nextBlock.length <= 0) {
                ((BitSet[]) controller.source)[index] = new BitSet();
                ((ShortIntMap[]) controller.store)[index] = new ShortIntMap();
            }
            else {
                try (InflaterInputStream inflater = new InflaterInputStream(new ByteArrayInputStream(nextBlock));
                     DataInputStream dis = new DataInputStream(inflater)) {

                    // The stream holds a short byte length and that many bytes, read little-endian
                    // into the BitSet by valueOf. Next comes a byte entry count followed by pairs
                    // of a short key and an int value.
                    short bitsLength = dis.readShort();
                    if (bitsLength < 0) {
                        throw new IOException("Invalid bit set length: " + bitsLength);
                    }
                    byte[] bits = new byte[bitsLength];
                    dis.readFully(bits);
                    ((BitSet[]) controller.source)[index] = BitSet.valueOf(bits);

                    byte pullLength = dis.readByte();
                    if (pullLength < 0) {
                        throw new IOException("Invalid entry count: " + pullLength);
                    }
                    // The default map grows as the entries go in (the sized constructor takes its
                    // second number as the load factor, and 0 asks for an endless table).
                    ShortIntMap map = new ShortIntMap();
                    map.defaultValue = 0;
                    map.size = 0;
                    for (int i = 0; i < pullLength; ++i) {
                        short key = dis.readShort();
                        // putValue takes the value first and the key second.
                        map.putValue(dis.readInt(), key);
                    }

                    ((ShortIntMap[]) controller.store)[index] = map;
                    dis.close();
                    inflater.close();
                }
                catch (IOException e) {
                    // Decoding failures, including negative lengths and truncated streams, surface
                    // as unchecked exceptions.
                    throw new RuntimeException(e);
                }
            }
        }
    }

    @Override
    public final void apply() {
        if (this.getSession() != null) {
            this.getSession().party = this.bitSets;
        }
    }
}
