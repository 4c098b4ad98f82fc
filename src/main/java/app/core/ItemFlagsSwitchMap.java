/*
 * Builds a table with one slot per ItemFlags constant once, when the class is first loaded, and
 * fills six of its slots; callers index it by ordinal.
 */
package app.core;

/**
 * Maps ItemFlags ordinals to case numbers 1 to 6; for example, ordinal 9 maps to 2. Unlisted
 * ordinals stay 0.
 */
public abstract class ItemFlagsSwitchMap {
       /**
        * Sized by ItemFlags.values().length, which is 20, so each written index from 5 to 19 is in
        * range.
        */
       public static final int[] enumOrdinals = new int[ItemFlags.values().length];

       static {
              // Each store sits in its own try, so a NoSuchFieldError in one block leaves the
              // stores of the other blocks made.
              try {
                     ItemFlagsSwitchMap.enumOrdinals[5] = 1;
              }
              catch (NoSuchFieldError unused) {}
              try {
                     boolean[] flags = ItemFlags.flags;
                     ItemFlagsSwitchMap.enumOrdinals[9] = 2;
              }
              catch (NoSuchFieldError unused) {}
              try {
                     boolean[] flags = ItemFlags.flags;
                     ItemFlagsSwitchMap.enumOrdinals[6] = 3;
              }
              catch (NoSuchFieldError unused) {}
              try {
                     boolean[] flags = ItemFlags.flags;
                     ItemFlagsSwitchMap.enumOrdinals[10] = 4;
              }
              catch (NoSuchFieldError unused) {}
              try {
                     boolean[] flags = ItemFlags.flags;
                     ItemFlagsSwitchMap.enumOrdinals[12] = 5;
              }
              catch (NoSuchFieldError unused) {}
              try {
                     boolean[] flags = ItemFlags.flags;
                     // Ordinal 19 is the last constant, KIND_19, so it gets case 6.
                     ItemFlagsSwitchMap.enumOrdinals[19] = 6;
              }
              catch (NoSuchFieldError unused) {}
       }
}
