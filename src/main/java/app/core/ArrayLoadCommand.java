/*
 * Decodes a list of records, each a byte key, an int value and a short flag, into three parallel
 * arrays, then applies them to the LevelInfo entries in the registry of InstanceHolder2.INSTANCE.
 * readFields must run before apply, which reads those arrays. Each entry found under a key takes
 * that record's count and tier. Every entry whose level is not among the keys gets count and tier
 * 0, and the session's onShutdown is called last.
 */
package app.core;

import java.util.Iterator;

public final class ArrayLoadCommand extends Message2 {
    public short[] flags;
    public byte[] keys;
    public int[] values;

    @Override
    public final void readFields() {
        int count = readCount();
        this.keys = new byte[count];
        this.values = new int[count];
        this.flags = new short[count];
        for (int i = 0; i < count; i++) {
            // Each record is read as key, then value, then flag; reading them in any other order
            // shifts every later record.
            this.keys[i] = buffer.get();
            this.values[i] = buffer.getInt();
            this.flags[i] = buffer.getShort();
        }
    }

    @Override
    public final void apply() {
        for (int i = 0; i < this.keys.length; i++) {
            InstanceHolder2 instanceHolder2 = InstanceHolder2.INSTANCE;
            byte b = this.keys[i];
            LevelInfo levelInfo = (LevelInfo) instanceHolder2.registry.get(b);
            if (levelInfo != null) {
                int i2 = this.values[i];
                short s = this.flags[i];
                levelInfo.count = i2;
                levelInfo.tier = s;
            }
        }
        // Entries not present in this message are reset.
        KeySetView keySetView = new KeySetView(InstanceHolder2.INSTANCE.registry);
        Iterator it = keySetView.iterator();
        while (((IterCursor) it).hasNext()) {
            LevelInfo levelInfo2 = (LevelInfo) ((ArrayIterator3) it).next();
            int b2 = levelInfo2.level;
            boolean z = false;
            for (byte b3 : this.keys) {
                if (b3 == b2) {
                    z = true;
                }
            }
            if (!z) {
                levelInfo2.count = 0;
                levelInfo2.tier = 0;
            }
        }
        getSession().onShutdown();
    }
}
