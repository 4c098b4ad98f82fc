/*
 * Holds one rule that maps an amount to a high and a low byte value, with behaviour picked by its
 * ElementType through ModeIndexMap. Plain rules return stored values, stepped rules add one unit
 * per full step of the amount, and linked rules built from an id list delegate to another rule
 * looked up in CodeTable. The constructors require a positive step whenever a mode is given.
 */
package app.core;

import java.util.Arrays;

public final class CellRule {
  public static final int[] EMPTY_IDS = {};

  public byte baseValue;
  public byte highValue;
  public byte lowValue;
  public final ElementType kind;
  public Mode2 mode;
  public int[] fallbackIds;
  public byte step;
  public final int code;

  public CellRule(ElementType kind, byte base, byte high, byte low, int code) {
    this(kind, base, high, low, code, null, (byte)0);
  }

  public CellRule(ElementType kind, byte base, byte high, byte low, int code, Mode2 mode, byte step) {
    this(kind, base, high, low, code, mode, step, (byte)0, (byte)0);
  }

  public CellRule(ElementType kind, byte base, byte high, byte low, int code, Mode2 mode, byte step, byte firstSpan, byte secondSpan) {
    this.fallbackIds = EMPTY_IDS;
    // A step of at least 1 is required whenever a mode is set; firstSpan and secondSpan are only
    // checked for DOUBLE mode and are never stored.
    if (mode != null && step < 1) {
      throw new IllegalArgumentException(String.valueOf(step));
    } else if (mode == Mode2.DOUBLE && (firstSpan < 1 || secondSpan < 1)) {
      throw new IllegalArgumentException(firstSpan + " " + secondSpan);
    } else {
      this.kind = kind;
      this.baseValue = base;
      this.highValue = high;
      this.lowValue = low;
      this.code = code;
      this.mode = mode;
      this.step = step;
    }
  }

  public CellRule(int... ids) {
    this.kind = ElementType.LINKED;
    this.fallbackIds = EMPTY_IDS;
    // The first id becomes code and the rest become fallbackIds, so a linked rule always has at
    // least one fallback id for the lookups in resolveHigh and resolveLow.
    if (ids.length < 2) {
      throw new IllegalArgumentException();
    } else {
      this.code = ids[0];
      this.fallbackIds = Arrays.copyOfRange(ids, 1, ids.length);
    }
  }

  /**
   * Only LOCKED and EXTENDED rules may be locked, and locking fixes step at 25.
   */
  public final void lockStep() {
    if (this.kind != ElementType.LOCKED && this.kind != ElementType.EXTENDED) {
      throw new IllegalStateException();
    } else {
      this.step = 25;
    }
  }

  public final byte resolveHigh(int amount, int previousAmount, int id) {
    // Case numbers come from ModeIndexMap for this rule's kind; case 4 and unmapped kinds give -1.
    switch(ModeIndexMap.ORDINAL_MAP[this.kind.ordinal()]) {
    case 1:
      return this.highValue;
    case 2:
      if ((this.mode == Mode2.NONE || this.mode == Mode2.DOUBLE) && amount >= this.step) {
        // Adds the whole steps in amount: step 10, amount 25, highValue 3 gives floor(2.5) + 3 =
        // 5; the byte cast wraps sums above 127.
        return (byte)((int)(Math.floor((double)((float)amount / (float)this.step)) + (double)this.highValue));
      }
      break;
    case 3:
      // Applies only for this one code and only when the amount has just crossed step: below it
      // previously, at or above it now.
      if (this.code == 1913345 && previousAmount < this.step && amount >= this.step) {
        return (byte)((int)(Math.floor((double)((float)amount / (float)this.step)) + (double)this.highValue));
      }
      break;
    case 4:
    default:
      return -1;
    case 5:
      boolean found = false;
      int[] ids = this.fallbackIds;
      int count = ids.length;
      for(int i = 0; i < count; ++i) {
        if (ids[i] == id) {
          found = true;
          break;
        }
      }

      if (found) {
        int firstId = this.fallbackIds[0];
        IntKeyMap table = CodeTable.table;
        // When id is listed, its own table entry is used if present, else the first fallback's;
        // that rule is resolved with zero amounts and id -1.
        CellRule r = (CellRule)(table.hasKey(id) ? table.get(id) : table.get(firstId));
        return r.resolveHigh(0, 0, -1);
      } else {
        return CodeTable.find(this.fallbackIds[0]).resolveHigh(0, 0, -1);
      }
    }

    return this.highValue;
  }

  public final byte resolveLow(int amount, int id) {
    switch(ModeIndexMap.ORDINAL_MAP[this.kind.ordinal()]) {
    case 1:
      return this.lowValue;
    case 2:
      // Same stepping as resolveHigh, but for SINGLE or DOUBLE mode where resolveHigh takes NONE
      // or DOUBLE, and with no previous amount.
      if ((this.mode == Mode2.SINGLE || this.mode == Mode2.DOUBLE) && amount >= this.step) {
        return (byte)((int)(Math.floor((double)((float)amount / (float)this.step)) + (double)this.lowValue));
      }
      break;
    case 3:
      if (this.code == 1913345 && amount >= this.step) {
        return (byte)((int)(Math.floor((double)((float)amount / (float)this.step)) + (double)this.lowValue));
      }
      break;
    case 4:
    default:
      return -1;
    case 5:
      boolean found = false;
      int[] ids = this.fallbackIds;
      int count = ids.length;
      for(int i = 0; i < count; ++i) {
        if (ids[i] == id) {
          found = true;
          break;
        }
      }

      if (found) {
        int firstId = this.fallbackIds[0];
        IntKeyMap table = CodeTable.table;
        CellRule r = (CellRule)(table.hasKey(id) ? table.get(id) : table.get(firstId));
        return r.resolveLow(0, -1);
      } else {
        return CodeTable.find(this.fallbackIds[0]).resolveLow(0, -1);
      }
    }

    return this.lowValue;
  }
}
