package app.core;

/**
 * Maps ItemFlags ordinals to case numbers 1 to 6; for example, ordinal 9 maps to 2. Unlisted
 * ordinals stay 0.
 */
public abstract class EnumOrdinalMap6 {
       public static final int[] enumOrdinals = new int[ItemFlags.values().length];

       static {
              try {
                     EnumOrdinalMap6.enumOrdinals[5] = 1;
              }
              catch (NoSuchFieldError unused) {}
              try {
                     boolean[] flags = ItemFlags.flags;
                     EnumOrdinalMap6.enumOrdinals[9] = 2;
              }
              catch (NoSuchFieldError unused) {}
              try {
                     boolean[] flags = ItemFlags.flags;
                     EnumOrdinalMap6.enumOrdinals[6] = 3;
              }
              catch (NoSuchFieldError unused) {}
              try {
                     boolean[] flags = ItemFlags.flags;
                     EnumOrdinalMap6.enumOrdinals[10] = 4;
              }
              catch (NoSuchFieldError unused) {}
              try {
                     boolean[] flags = ItemFlags.flags;
                     EnumOrdinalMap6.enumOrdinals[12] = 5;
              }
              catch (NoSuchFieldError unused) {}
              try {
                     boolean[] flags = ItemFlags.flags;
                     EnumOrdinalMap6.enumOrdinals[19] = 6;
              }
              catch (NoSuchFieldError unused) {}
       }
}
