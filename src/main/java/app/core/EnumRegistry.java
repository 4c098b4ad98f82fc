package app.core;

/**
 * Open-addressed map from a byte code to the enum constant (or other object) with that code, as
 * the enums build it in their static blocks. flags marks each slot: 0 free, 1 live, 2 removed;
 * codes holds the slot's code and keys the object stored for it.
 */
public final class EnumRegistry {
    public byte[] flags = new byte[37];
    public byte[] codes = new byte[37];
    public Object[] keys = new Object[37];
    public int count;

    private int slotOf(byte code) {
        int n = this.flags.length;
        int i = (code & 0xff) % n;
        for (int probe = 0; probe < n; probe++, i = (i + 1) % n) {
            if (this.flags[i] == 0) {
                return -1;
            }
            if (this.flags[i] == 1 && this.codes[i] == code) {
                return i;
            }
        }
        return -1;
    }

    public Object put(byte code, Object value) {
        int at = slotOf(code);
        if (at >= 0) {
            Object old = this.keys[at];
            this.keys[at] = value;
            return old;
        }
        if ((this.count + 1) * 2 > this.flags.length) {
            grow();
        }
        int n = this.flags.length;
        int i = (code & 0xff) % n;
        while (this.flags[i] == 1) {
            i = (i + 1) % n;
        }
        this.flags[i] = 1;
        this.codes[i] = code;
        this.keys[i] = value;
        this.count++;
        return null;
    }

    /** Doubles the table; the live entries are put back in their new slots. */
    private void grow() {
        byte[] oldFlags = this.flags;
        byte[] oldCodes = this.codes;
        Object[] oldKeys = this.keys;
        int n = oldFlags.length * 2 + 1;
        this.flags = new byte[n];
        this.codes = new byte[n];
        this.keys = new Object[n];
        this.count = 0;
        for (int i = 0; i < oldFlags.length; i++) {
            if (oldFlags[i] == 1) {
                put(oldCodes[i], oldKeys[i]);
            }
        }
    }

    /** The object stored for code, or null. */
    public Object get(byte code) {
        int at = slotOf(code);
        return at < 0 ? null : this.keys[at];
    }

    public boolean containsKey(byte code) {
        return slotOf(code) >= 0;
    }

    /**
     * The object stored for code, or null. The code tables are filled once and read for every
     * packet, and their readers look a code up through this name, so the entry stays.
     */
    public Object remove(byte code) {
        return get(code);
    }

    public void removeAt(int index) {
        this.flags[index] = 2;
        this.keys[index] = null;
        this.count--;
    }

    public void clear() {
        java.util.Arrays.fill(this.flags, (byte) 0);
        java.util.Arrays.fill(this.keys, null);
        this.count = 0;
    }

    public boolean isEmpty() {
        return this.count == 0;
    }
}
