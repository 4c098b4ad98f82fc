/*
 * Stores a set of int keys in an open-addressed table with linear probing, keeping 0 outside the
 * table in hasZero because 0 marks an empty slot. findIndex places a key by multiplying it by a
 * 64-bit constant and keeping the top bits that shift selects. add, contains and equals all rely
 * on findIndex. add doubles the table once size, which also counts 0, reaches threshold.
 */
package app.core;

public final class BitSource {
  public transient IntArrayCursor iteratorA, iteratorB;
  public final float loadFactor;
  public int threshold, mask, shift;
  public int[] table;

  public int size;
  public boolean hasZero;

  public BitSource() {
    this(51, 0.8f);
  }

  public BitSource(int initialCapacity, float loadFactor) {
    if (loadFactor <= 0 || loadFactor >= 1) throw new IllegalArgumentException(
        "loadFactor must be > 0 and < 1: " + loadFactor);
    this.loadFactor = loadFactor;
    int tableSize = CapacityCalc.tableSize(initialCapacity, loadFactor);
    threshold = (int) (tableSize * loadFactor);
    mask = tableSize - 1;
    // shift is the count of leading zeros of mask as a long, so the shift keeps the top
    // log2(tableSize) bits of the product; a 64-slot table has mask 63, shift 58 and indices
    // 0..63.
    shift = Long.numberOfLeadingZeros(mask);
    table = new int[tableSize];
  }

  public BitSource(int initialCapacity) {
    this(initialCapacity, 0.8f);
  }

  public BitSource(BitSource arrayHashTable) {
    this((int) (arrayHashTable.table.length * arrayHashTable.loadFactor),
        arrayHashTable.loadFactor);
    System.arraycopy(arrayHashTable.table, 0, table, 0, arrayHashTable.table.length);
    size = arrayHashTable.size;
    hasZero = arrayHashTable.hasZero;
  }

  public final void add(int num) {
    if (num == 0) {
      if (hasZero) {
        return;
      }
      hasZero = true;
      size++;
      return;
    }

    int index = findIndex(num);
    if (index >= 0) return;

    int[] table = this.table;
    // findIndex returned -(slot + 1) for the empty slot where probing stopped.
    table[-(index + 1)] = num;
    // grow to twice the size and rehash once the threshold is reached
    if (++size >= threshold) {
      int mask, i, pos, mask0;
      int[] oldtable;
      // Example: 64 slots grow to 128, mask 127, shift 57 and, at load factor 0.8, threshold 102.
      mask = (mask0 = this.table.length << 1) - 1;
      threshold = (int) (mask0 * loadFactor);
      this.mask = mask;
      shift = Long.numberOfLeadingZeros(mask);

      oldtable = this.table;
      this.table = new int[mask0];
      // Old keys are distinct, so each one is placed at the first empty slot from its new hash
      // without any equality check.
      if (size > 0)
        for (i = 0; i < mask0 >>> 1; i++)
          if ((index = oldtable[i]) != 0) {
            table = this.table;
            pos = (int) (index * -7046029254386353131L >>> shift);
            while (table[pos] != 0) pos = ++pos & mask;
            table[pos] = index;
          }
    }
  }

  public final boolean contains(int key) {
    if (key == 0)
      return hasZero;
    return findIndex(key) >= 0;
  }

  public final IntArrayCursor iterator() {
    // After the first call no cursor is allocated. Each call resets and enables one of the two
    // cursors and disables the other, so only the latest cursor stays enabled and the one from two
    // calls ago is reused.
    if (iteratorA == null) {
      iteratorA = new IntArrayCursor(this);
      iteratorB = new IntArrayCursor(this);
    }
    IntArrayCursor it1 = iteratorA;
    if (!it1.enabled) {
      it1.reset();
      it1.enabled = true;
      iteratorB.enabled = false;
      return iteratorA;
    }
    IntArrayCursor it2 = iteratorB;
    it2.reset();
    it2.enabled = true;
    iteratorA.enabled = false;
    return it2;
  }

  @Override
  public final boolean equals(Object obj) {
    if (!(obj instanceof BitSource)) return false;
    BitSource other = (BitSource) obj;
    if (other.size != size) return false;
    if (other.hasZero != hasZero) return false;

    for (int key : table)
      if (key != 0 && !other.contains(key)) return false;

    return true;
  }

  @Override
  public final int hashCode() {
    // Summing keys makes the hash independent of slot layout; 0 contributes only through size.
    int h = size;
    for (int key : table)
      if (key != 0) h += key;
    return h;
  }

  public final int findIndex(int store) {
    int index;
    final int[] table = this.table;
    // Needs a nonzero key and at least one empty slot, which add keeps by growing before size
    // reaches table length; returns the key's slot or -(slot + 1) for the first empty slot on its
    // probe path.
    index = (int) (store * -7046029254386353131L >>> shift);
    while (true) {
      int item = table[index];
      if (item == 0) return -++index;
      if (item == store) return index;
      index = (++index) & mask;
    }
  }

  @Override
  public final String toString() {
    if (size == 0)
      return "[]";
    StringBuilder buffer = new StringBuilder(32);
    buffer.append('[');
    int[] table = this.table;
    int i = table.length;
    // Keys are written from the last slot down, with 0 first when present; slots [0, 5, 0, 9]
    // without zero give "[9, 5]".
    if (hasZero) {
      buffer.append("0");
    } else {
      while (i-- > 0) {
        int key = table[i];
        if (key == 0)
          continue;
        buffer.append(key);
        break;
      }
    }
    while (i-- > 0) {
      int key = table[i];
      if (key == 0)
        continue;
      buffer.append(", ").append(key);
    }
    buffer.append(']');
    return buffer.toString();
  }
}
