/*
 * Open-addressing hash set of long keys built on Container, which supplies the states array and
 * the capacity. allocate sizes keys to match that capacity. insertKey and findKeyIndex start at
 * the hash slot and step backwards by a stride from ViewUtils3.wrapIndex. removeAt overwrites the
 * key with emptyKey before the superclass frees the slot.
 */
package app.core;

public abstract class LongKeyHashSet extends Container {
    static final long serialVersionUID = 1L;
    public transient long[] keys;
    public long emptyKey;
    public boolean lastInsertFresh;

    @Override
    public int allocate(int par) {
        final int res = super.allocate(par);
        this.keys = new long[res];
        return res;
    }

    // Slot states: 0 free, 1 occupied, 2 removed.
    // Returns the slot used for the key, or -slot-1 if the key is already present.
    public final int insertKey(long k) {
        // Masking the sign bit keeps the hash, and so the start index, non-negative.
        final int hash = Clock2.hash(k) & Integer.MAX_VALUE;
        final int index = hash % this.states.length;
        // lastInsertFresh becomes true only when the key lands in a never-used slot, not when a
        // removed slot is reused or the key already exists.
        this.lastInsertFresh = false;
        final int status = this.states[index];

        if (status == 0) {
            this.lastInsertFresh = true;
            this.keys[index] = k;
            this.states[index] = 1;
            return index;
        } else if (status == 1 && this.keys[index] == k) {
            return -index - 1;
        }

        final int length = this.keys.length;
        final int probe = ViewUtils3.wrapIndex(length, 2, hash, 1);
        int firstRemoved = -1;

        int i = index;

        do {
            final int status2 = this.states[i];
            // The first removed slot seen is remembered, so the key can reuse it once a free slot
            // proves the key is absent.
            if (status2 == 2 && firstRemoved == -1) firstRemoved = i;
            i -= probe;
            if (i < 0) i += length;

            final int status3 = this.states[i];
            if (status3 == 0) {
                if (firstRemoved != -1) {
                    this.keys[firstRemoved] = k;
                    this.states[firstRemoved] = 1;
                    return firstRemoved;
                } else {
                    this.lastInsertFresh = true;
                    this.keys[i] = k;
                    this.states[i] = 1;
                    return i;
                }
            } else if (status3 == 1 && this.keys[i] == k) return -i - 1;
        } while (i != index);

        // Every slot has been probed without finding the key or a free slot; a removed slot is
        // reused if one was seen, otherwise the set is full.
        if (firstRemoved == -1)
            throw new IllegalStateException("No free or removed slots available. Key set full?!!");
        this.keys[firstRemoved] = k;
        this.states[firstRemoved] = 1;
        return firstRemoved;
    }

    public final int findKeyIndex(long k) {
        final byte[] status = this.states;
        final long[] tab = this.keys;
        final int length = status.length;
        final int hash = Clock2.hash(k) & Integer.MAX_VALUE;
        final int index = hash % length;
        final int state = status[index];

        if (state == 0) return -1;
        if (state == 1 && tab[index] == k) return index;

        final int length2 = this.keys.length;
        final int pValue = ViewUtils3.wrapIndex(length2, 2, hash, 1);

        int i = index;
        do {
            i -= pValue;
            if (i < 0) i += length2;

            final int state_ = this.states[i];
            // A free slot ends the chain, so the key is absent; removed slots are skipped but do
            // not stop the search.
            if (state_ == 0) return -1;
            if (k == this.keys[i] && state_ != 2) return i;
        } while (i != index);

        return -1;
    }


    @Override
    public void removeAt(int index) {
        this.keys[index] = this.emptyKey;
        super.removeAt(index);
    }
}
