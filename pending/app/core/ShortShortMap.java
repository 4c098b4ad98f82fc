package app.core;

/**
 * A hash map from short keys to short values with open addressing. A missing key reads as
 * defaultValue (0). indexOf gives a key's slot, which values and removeAt take.
 */
public final class ShortShortMap {
    public short[] keys = new short[16];
    public short[] values = new short[16];
    public boolean[] used = new boolean[16];
    public int size;
    public short defaultValue = 0;

    public static int slot(short key, int mask) {
        int h = key * 0x9E3779B9;
        return (h ^ (h >>> 16)) & mask;
    }

    /** The key's slot, or -1 when the key is absent. */
    public final int indexOf(short key) {
        int mask = this.keys.length - 1;
        for (int i = slot(key, mask); this.used[i]; i = (i + 1) & mask) {
            if (this.keys[i] == key) {
                return i;
            }
        }
        return -1;
    }

    public final boolean containsKey(short key) {
        return this.indexOf(key) >= 0;
    }

    public final short getAt(short key) {
        int index = this.indexOf(key);
        return index < 0 ? this.defaultValue : this.values[index];
    }

    public final short get(short key) {
        return this.getAt(key);
    }

    /** Stores the value and returns the one it replaced, defaultValue if the key was new. */
    public final short put(short key, short value) {
        int index = this.indexOf(key);
        if (index >= 0) {
            short previous = this.values[index];
            this.values[index] = value;
            return previous;
        }
        if ((this.size + 1) * 4 > this.keys.length * 3) {
            this.grow();
        }
        int mask = this.keys.length - 1;
        int i = slot(key, mask);
        while (this.used[i]) {
            i = (i + 1) & mask;
        }
        this.used[i] = true;
        this.keys[i] = key;
        this.values[i] = value;
        this.size++;
        return this.defaultValue;
    }

    /** Adds one to the key's value, a missing key counting from defaultValue. */
    public final short increment(short key) {
        return this.put(key, (short) (this.getAt(key) + 1));
    }

    /** Removes the entry in the slot, moving later entries of its run back into place. */
    public final void removeAt(int index) {
        int mask = this.keys.length - 1;
        this.used[index] = false;
        this.size--;
        int i = (index + 1) & mask;
        while (this.used[i]) {
            short key = this.keys[i];
            short value = this.values[i];
            this.used[i] = false;
            this.size--;
            this.put(key, value);
            i = (i + 1) & mask;
        }
    }

    /** The keys present, in slot order. */
    public final short[] keys() {
        short[] out = new short[this.size];
        int n = 0;
        for (int i = 0; i < this.keys.length; i++) {
            if (this.used[i]) {
                out[n++] = this.keys[i];
            }
        }
        return out;
    }

    public final void grow() {
        short[] oldKeys = this.keys;
        short[] oldValues = this.values;
        boolean[] oldUsed = this.used;
        this.keys = new short[oldKeys.length * 2];
        this.values = new short[oldKeys.length * 2];
        this.used = new boolean[oldKeys.length * 2];
        this.size = 0;
        for (int i = 0; i < oldKeys.length; i++) {
            if (oldUsed[i]) {
                this.put(oldKeys[i], oldValues[i]);
            }
        }
    }
}
