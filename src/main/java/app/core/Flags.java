/*
 * Defines a fixed table of sixteen Flags values, each with a size and five boolean properties. The
 * static block builds them in id order, with ids 0 to 15 matching their ordinals. It then groups
 * some of them into hand-listed subset arrays and fills byId from VALUES, keyed by byte id. The
 * constructor is public, so instances outside this table can also be created.
 */
package app.core;

public final class Flags {
   public static final Flags PLAIN;
   public static final Flags ACTIVE;
   public static final Flags WAIT;
   public static final Flags IDLE;
   public static final Flags HIDDEN;
   public static final Flags NONE_TYPE;
   public static final Flags BOLD;
   public static final Flags BORDERED;
   public static final Flags LOOSE;
   public static final Flags FRONT;
   public static final Flags BACK_ITEM;
   public static final Flags LEFT;
   public static final Flags RIGHT;
   /** The window MessageDispatcher's second battle menu takes; entry 5, the first unnamed one (the name is inferred from order). */
   public static final Flags SECONDARY;
   /** The window MessageDispatcher's text menu and third battle menu take; entry 6, the second unnamed one (the name is inferred from order). */
   public static final Flags TERTIARY;
   public static final Flags[] ALL;
   public static final Flags[] FRONT_SET;
   public static final Flags[] BACK_SET;
   public static final Flags[] LEFT_SET;
   public static final Flags[] RIGHT_SET;
   public static final Flags[] VISIBLE;
   public static final Flags[] VALUES;
   public static final ByteObjectMap byId;
   /**
    * For the sixteen built entries, ordinal and id always hold the same number.
    */
   public final int ordinal;
   public final byte id;
   public final int size;
   public final boolean solid;
   public final boolean visible;
   public final boolean lit;
   public final boolean hidden;
   public final boolean enabled;

   public Flags(int ordinal, byte id, int size, boolean solid, boolean visible, boolean lit, boolean hidden, boolean enabled) {
      super();
      this.ordinal = ordinal;
      this.id = id;
      this.size = size;
      this.solid = solid;
      this.visible = visible;
      this.lit = lit;
      this.hidden = hidden;
      this.enabled = enabled;
   }

   public static Flags fromId(byte id) {
      return (Flags)byId.remove(id);
   }

   /**
    * Only PLAIN and BORDERED are built with enabled set to true.
    */
   public final boolean isEnabled() {
      return this.enabled;
   }

   static {
      PLAIN = new Flags(0, (byte)0, 660, false, true, false, false, true);
      ACTIVE = new Flags(1, (byte)1, 6, true, true, false, true, false);
      WAIT = new Flags(2, (byte)2, 60, true, false, false, false, false);
      IDLE = new Flags(3, (byte)3, 26, false, false, false, false, false);
      HIDDEN = new Flags(4, (byte)4, 6, false, false, true, true, false);
      // Entries 5 and 6 are also SECONDARY and TERTIARY; entry 8 is reachable only through ALL, VALUES and byId.
      Flags reserved5 = new Flags(5, (byte)5, 0, false, false, false, false, false);
      Flags reserved6 = new Flags(6, (byte)6, 0, false, false, false, false, false);
      SECONDARY = reserved5;
      TERTIARY = reserved6;
      NONE_TYPE = new Flags(7, (byte)7, 0, false, false, false, false, false);
      Flags reserved8 = new Flags(8, (byte)8, 0, false, false, false, false, false);
      BOLD = new Flags(9, (byte)9, 6, true, true, true, true, false);
      BORDERED = new Flags(10, (byte)10, 60, false, true, false, false, true);
      LOOSE = new Flags(11, (byte)11, 60, false, true, false, false, false);
      FRONT = new Flags(12, (byte)12, 6, false, false, true, true, false);
      BACK_ITEM = new Flags(13, (byte)13, 15, false, true, false, false, false);
      LEFT = new Flags(14, (byte)14, 1, true, true, false, false, false);
      RIGHT = new Flags(15, (byte)15, 660, true, true, true, false, false);
      // ALL lists all sixteen in id order, so ALL[i].id equals i.
      ALL = new Flags[]{PLAIN, ACTIVE, WAIT, IDLE, HIDDEN, reserved5, reserved6, NONE_TYPE, reserved8, BOLD, BORDERED, LOOSE, FRONT, BACK_ITEM, LEFT, RIGHT};
      // The subset arrays are written out by hand in the order shown and are not derived from the
      // boolean fields. For example, VISIBLE includes FRONT and HIDDEN, whose visible field is
      // false.
      FRONT_SET = new Flags[]{FRONT, HIDDEN, BOLD, ACTIVE};
      BACK_SET = new Flags[]{RIGHT, PLAIN};
      LEFT_SET = new Flags[]{ACTIVE, PLAIN};
      RIGHT_SET = new Flags[]{ACTIVE, PLAIN, BORDERED};
      VISIBLE = new Flags[]{FRONT, BOLD, HIDDEN, ACTIVE, PLAIN, BORDERED, BACK_ITEM, LEFT};
      // VALUES is a shallow copy of ALL. Replacing an element in one array leaves the other
      // unchanged, but both refer to the same Flags objects.
      VALUES = (Flags[])ALL.clone();
      byId = new ByteObjectMap();
      int i = 0;

      // Every id from 0 to 15 is put once, keyed by its byte id.
      for(int length = VALUES.length; i < length; ++i) {
         Flags flag = VALUES[i];
         byId.put(flag.id, flag);
      }
   }
}
