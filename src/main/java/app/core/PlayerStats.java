/*
 * Holds the counters, shorts, bytes and flags of one player record, with a test for how many of
 * four counts are positive and a clamp on countB.
 */
package app.core;

public final class PlayerStats {
  public static final Comparators DEFAULT_TABLE = new Comparators(14);

  public int countA;

  public int countB;

  public int countC;

  public short shortA;

  public short shortB;

  public byte cooldown;

  public byte flagA;

  public byte flagB;

  public byte byteA;

  public byte byteB;

  public byte byteC;

  public byte byteD;

  public short kind;

  public boolean active;

  public boolean flagC;

  public boolean enabledA;

  public boolean enabledB;

  /**
   * Counts how many of countA, countB, countC and shortA are positive, and true needs at least
   * two. For example, counts 5, 0 and 2 with shortA 0 give 2, which returns true.
   */
  public final boolean hasAtLeastTwo() {
    byte tb = 0;
    tb+=countA>0?(byte)1:(byte)0;
    tb+=countB>0?(byte)1:(byte)0;
    tb+=countC>0?(byte)1:(byte)0;
    tb+=shortA>0?(byte)1:(byte)0;
    return tb>1;
  }

  public final void clampCounters() {
    // Kinds 132, 201 and 235 have their cooldown reset to zero. countB is capped only from above
    // at 29999, so negative values are left as they are.
    if (kind==132 || kind==201 || kind==235) {
      cooldown = (byte)0;
    }
    if (countB>29999) {
      countB = 29999;
    }
  }
}
