/*
 * Keeps a set of Component objects keyed by their typeId, with bits holding the OR of every key
 * added. add replaces a component with the same typeId or appends a new one, and removeBits drops
 * each component whose typeId bits all fall inside a mask. Both mark the list unsorted and then
 * sort it by typeId, using this object as the comparator. compareTo, equals and hashCode compare
 * or mix bits first and then walk the items in sorted order, so they call ensureSorted on both
 * sets and may reorder items as a side effect.
 */
package app.core;

import java.util.Comparator;
import java.util.Iterator;

public class BitFlagSet implements Iterable, Comparator, Comparable {
    /**
     * OR of the typeId of every component added; for example, keys 1 and 4 give 5. containsBits
     * and findByKey use it to skip the item scan.
     */
    public long bits;
    public final ArrayBase items = new ArrayBase();
    /**
     * Set to false when items gain or lose an entry; ensureSorted sorts the items and sets it back
     * to true.
     */
    public boolean sorted = true;

    public final void addAll(Iterable iterable) {
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            add((Component) it.next());
        }
    }

    @Override
    public final int compare(Object first, Object second) {
        Component component1 = (Component) first;
        Component component2 = (Component) second;
        return (int) (component1.typeId - component2.typeId);
    }

    @Override
    public final int compareTo(Object obj) {
        BitFlagSet bitFlagSet = (BitFlagSet) obj;
        if (bitFlagSet != this) {
            long ownBits = this.bits;
            long otherBits = bitFlagSet.bits;
            if (ownBits != otherBits) {
                return ownBits >= otherBits ? 1 : -1;
            }
            ensureSorted();
            bitFlagSet.ensureSorted();
            for (int i = 0; i < this.items.size; i++) {
                int iCompareTo = ((Component) this.items.get(i)).compareTo((Component) bitFlagSet.items.get(i));
                if (iCompareTo != 0) {
                    return iCompareTo < 0 ? -1 : 1;
                }
            }
        }
        return 0;
    }

    public final void ensureSorted() {
        if (this.sorted) {
            return;
        }
        this.items.sort(this);
        this.sorted = true;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof BitFlagSet)) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        BitFlagSet bitFlagSet = (BitFlagSet) obj;
        if (bitFlagSet == this) {
            return true;
        }
        if (bitFlagSet != null && this.bits == bitFlagSet.bits) {
            ensureSorted();
            bitFlagSet.ensureSorted();
            for (int i = 0; i < this.items.size; i++) {
                if (((Component) bitFlagSet.items.get(i)).hashCode() != ((Component) this.items.get(i)).hashCode()) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Returns the component whose typeId equals key exactly; a key with any bit missing from bits
     * skips the scan, and key 0 always gives null.
     */
    public final Component findByKey(long key) {
        if (containsBits(key)) {
            for (int i = 0; i < this.items.size; i++) {
                if (((Component) this.items.get(i)).typeId == key) {
                    return (Component) this.items.get(i);
                }
            }
        }
        return null;
    }

    @Override
    public int hashCode() {
        ensureSorted();
        int count = this.items.size;
        long hash = this.bits + 71;
        int multiplier = 1;
        for (int i = 0; i < count; i++) {
            long value = this.bits * ((Component) this.items.get(i)).hashCode();
            multiplier = (multiplier * 7) & 65535;
            hash += value * multiplier;
        }
        return (int) ((hash >> 32) ^ hash);
    }

    @Override
    public final Iterator iterator() {
        return this.items.iterator();
    }

    public final void removeBits(long mask) {
        ArrayBase arrayBase = this.items;
        // Walks backwards so removeIndex never shifts an entry not yet visited.
        for (int i = arrayBase.size - 1; i >= 0; i--) {
            long key = ((Component) arrayBase.get(i)).typeId;
            // Removes a component when all its typeId bits lie within mask; mask 6 removes typeIds
            // 2, 4 and 6 but keeps 1 and 3, and typeId 0 always matches.
            if ((mask & key) == key) {
                arrayBase.removeIndex(i);
                // key ^ -1 is the bitwise complement, so only this key's bits are cleared from
                // bits.
                this.bits = (key ^ (-1)) & this.bits;
                this.sorted = false;
            }
        }
        ensureSorted();
    }

    public final void add(Component component) {
        long key = component.typeId;
        int index = -1;
        // The scan runs only when every key bit is already in bits; otherwise index stays -1.
        if (containsBits(key)) {
            int i = 0;
            while (true) {
                if (i >= this.items.size) {
                    break;
                }
                if (((Component) this.items.get(i)).typeId == key) {
                    index = i;
                    break;
                }
                i++;
            }
        }
        if (index < 0) {
            this.bits |= component.typeId;
            this.items.add(component);
            this.sorted = false;
        } else {
            // Replacing in place leaves bits and sorted unchanged.
            this.items.set(index, component);
        }
        ensureSorted();
    }

    public final boolean containsBits(long mask) {
        // True only when every bit of mask is set; a zero mask is always false.
        return mask != 0 && (this.bits & mask) == mask;
    }
}
