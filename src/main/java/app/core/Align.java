/*
 * Defines a fixed table of 57 Align constants, each pairing a sequential index with a byte code
 * and two flags. The static block builds every constant, collects them in index order in values,
 * and registers each under its code in codeMap, so callers go from index to constant through
 * values[value] and from code to constant through codeMap. Codes are sparse while indexes are
 * dense: codes run 0 to 8, then 12 upward with gaps, then 99, 100, -1 and -2. Eleven constants
 * have no public field and are reachable only through values and codeMap.
 */
package app.core;

public final class Align {
   /**
    * Named fields exist for 46 of the constants; the suffix is the byte code, not the index, so
    * CODE_12 has value 9.
    */
   public static final Align CODE_5;
   public static final Align CODE_12;
   public static final Align CODE_13;
   public static final Align CODE_14;
   public static final Align CODE_15;
   public static final Align CODE_16;
   public static final Align CODE_18;
   public static final Align CODE_19;
   public static final Align CODE_20;
   public static final Align CODE_21;
   public static final Align CODE_22;
   public static final Align CODE_23;
   public static final Align CODE_24;
   public static final Align CODE_25;
   public static final Align CODE_26;
   public static final Align CODE_27;
   public static final Align CODE_28;
   public static final Align CODE_29;
   public static final Align CODE_31;
   public static final Align CODE_32;
   public static final Align CODE_33;
   public static final Align CODE_34;
   public static final Align CODE_35;
   public static final Align CODE_36;
   public static final Align CODE_40;
   public static final Align CODE_42;
   public static final Align CODE_43;
   public static final Align CODE_44;
   public static final Align CODE_45;
   public static final Align CODE_46;
   public static final Align CODE_47;
   public static final Align CODE_48;
   public static final Align CODE_49;
   public static final Align CODE_50;
   public static final Align CODE_51;
   public static final Align CODE_52;
   public static final Align CODE_53;
   public static final Align CODE_54;
   public static final Align CODE_55;
   public static final Align CODE_56;
   public static final Align CODE_57;
   public static final Align CODE_58;
   public static final Align CODE_59;
   public static final Align CODE_100;
   public static final Align CODE_MINUS_1;
   public static final Align CODE_MINUS_2;
   /**
    * Holds all 57 constants ordered so that values[i].value == i for every entry; for example
    * values[9] is CODE_12.
    */
   public static final Align[] values;
   /**
    * Maps each byte code to its constant; every code in the table is distinct, so no entry
    * replaces another.
    */
   public static final EnumRegistry codeMap;
   /**
    * Dense index from 0 to 56, equal to the constant's position in values.
    */
   public final int value;
   /**
    * Sparse identifier stored as a byte; the constructor narrows its int argument, so -1 and -2
    * stay negative and a code above 127 would wrap.
    */
   public final byte code;
   /**
    * True only for codes 45 through 51.
    */
   public final boolean flagSoft;
   /**
    * True only for the two negative codes, -1 and -2.
    */
   public final boolean flagSolid;

   static {
      // These locals hold constants that get no public field.
      Align code0 = new Align(0, 0, false, false);
      Align code1 = new Align(1, 1, false, false);
      Align code2 = new Align(2, 2, false, false);
      Align code3 = new Align(3, 3, false, false);
      Align code4 = new Align(4, 4, false, false);
      CODE_5 = new Align(5, 5, false, false);
      Align code6 = new Align(6, 6, false, false);
      Align code7 = new Align(7, 7, false, false);
      Align code8 = new Align(8, 8, false, false);
      // From here index and code part ways: index 9 carries code 12, and the gap widens at each
      // skipped code, such as 17, 30, 37 to 39 and 41.
      CODE_12 = new Align(9, 12, false, false);
      CODE_13 = new Align(10, 13, false, false);
      CODE_14 = new Align(11, 14, false, false);
      CODE_15 = new Align(12, 15, false, false);
      CODE_16 = new Align(13, 16, false, false);
      CODE_18 = new Align(14, 18, false, false);
      CODE_19 = new Align(15, 19, false, false);
      CODE_20 = new Align(16, 20, false, false);
      CODE_21 = new Align(17, 21, false, false);
      CODE_22 = new Align(18, 22, false, false);
      CODE_23 = new Align(19, 23, false, false);
      CODE_24 = new Align(20, 24, false, false);
      CODE_25 = new Align(21, 25, false, false);
      CODE_26 = new Align(22, 26, false, false);
      CODE_27 = new Align(23, 27, false, false);
      CODE_28 = new Align(24, 28, false, false);
      CODE_29 = new Align(25, 29, false, false);
      CODE_31 = new Align(26, 31, false, false);
      CODE_32 = new Align(27, 32, false, false);
      CODE_33 = new Align(28, 33, false, false);
      CODE_34 = new Align(29, 34, false, false);
      CODE_35 = new Align(30, 35, false, false);
      CODE_36 = new Align(31, 36, false, false);
      CODE_40 = new Align(32, 40, false, false);
      CODE_42 = new Align(33, 42, false, false);
      CODE_43 = new Align(34, 43, false, false);
      CODE_44 = new Align(35, 44, false, false);
      // The run of seven constants with flagSoft set starts here and ends at code 51.
      CODE_45 = new Align(36, 45, true, false);
      CODE_46 = new Align(37, 46, true, false);
      CODE_47 = new Align(38, 47, true, false);
      CODE_48 = new Align(39, 48, true, false);
      CODE_49 = new Align(40, 49, true, false);
      CODE_50 = new Align(41, 50, true, false);
      CODE_51 = new Align(42, 51, true, false);
      CODE_52 = new Align(43, 52, false, false);
      CODE_53 = new Align(44, 53, false, false);
      CODE_54 = new Align(45, 54, false, false);
      CODE_55 = new Align(46, 55, false, false);
      CODE_56 = new Align(47, 56, false, false);
      CODE_57 = new Align(48, 57, false, false);
      CODE_58 = new Align(49, 58, false, false);
      CODE_59 = new Align(50, 59, false, false);
      Align code60 = new Align(51, 60, false, false);
      Align code61 = new Align(52, 61, false, false);
      Align code99 = new Align(53, 99, false, false);
      CODE_100 = new Align(54, 100, false, false);
      // The two negative codes take the last indexes, 55 and 56, and are the only ones with
      // flagSolid.
      CODE_MINUS_1 = new Align(55, -1, false, true);
      CODE_MINUS_2 = new Align(56, -2, false, true);
      // Order must follow each constructor's index argument; reordering would break
      // values[i].value == i.
      values = new Align[]{code0, code1, code2, code3, code4, CODE_5, code6, code7, code8, CODE_12, CODE_13, CODE_14,
            CODE_15, CODE_16, CODE_18, CODE_19, CODE_20, CODE_21, CODE_22, CODE_23, CODE_24, CODE_25, CODE_26, CODE_27,
            CODE_28, CODE_29, CODE_31, CODE_32, CODE_33, CODE_34, CODE_35, CODE_36, CODE_40, CODE_42, CODE_43, CODE_44,
            CODE_45, CODE_46, CODE_47, CODE_48, CODE_49, CODE_50, CODE_51, CODE_52, CODE_53, CODE_54, CODE_55, CODE_56,
            CODE_57, CODE_58, CODE_59, code60, code61, code99, CODE_100, CODE_MINUS_1, CODE_MINUS_2};
      codeMap = new EnumRegistry();
      // Index every constant by its byte code.
      Align[] all = (Align[])values.clone();
      // Iterates a copy, so values itself is only read here.
      for (Align align : all) {
         codeMap.put(align.code, align);
      }
   }

   /**
    * Public, so instances can be built elsewhere, but only those created in the static block
    * appear in values and codeMap.
    */
   public Align(int value, int code, boolean flagSoft, boolean flagSolid) {
      super();
      this.value = value;
      this.code = (byte)code;
      this.flagSoft = flagSoft;
      this.flagSolid = flagSolid;
   }
}
