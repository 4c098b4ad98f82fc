/*
 * Fills a table that maps each UnitType ordinal to a case number, sized to the count of UnitType
 * values. Ordinals 1 to 15 each get a distinct case from 1 to 15. Ordinal 0, and any ordinal past
 * 15, keeps the array default of 0. Each entry is written in its own try block during class
 * initialisation, so a NoSuchFieldError in one block leaves the later blocks to run.
 */
package app.core;

public abstract class UnitTypeSwitchMap {
   // Maps UnitType ordinals to switch case numbers
   public static final int[] ordinalMap = new int[((UnitType[])UnitType.ALL_VALUES.clone()).length];

   static {
      try {
         // For example, ordinal 4 maps to case 1 here, and ordinal 15 further down maps to case 5.
         ordinalMap[4] = 1;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         UnitType type = UnitType.NONE;
         ordinalMap[8] = 2;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         UnitType type = UnitType.NONE;
         ordinalMap[3] = 3;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         UnitType type = UnitType.NONE;
         ordinalMap[2] = 4;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         UnitType type = UnitType.NONE;
         // Index 15 needs at least 16 UnitType values; a shorter table throws
         // ArrayIndexOutOfBoundsException, which these catches do not handle.
         ordinalMap[15] = 5;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         UnitType type = UnitType.NONE;
         ordinalMap[5] = 6;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         UnitType type = UnitType.NONE;
         ordinalMap[7] = 7;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         UnitType type = UnitType.NONE;
         ordinalMap[6] = 8;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         UnitType type = UnitType.NONE;
         ordinalMap[14] = 9;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         UnitType type = UnitType.NONE;
         ordinalMap[1] = 10;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         UnitType type = UnitType.NONE;
         ordinalMap[11] = 11;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         UnitType type = UnitType.NONE;
         ordinalMap[9] = 12;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         UnitType type = UnitType.NONE;
         ordinalMap[10] = 13;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         UnitType type = UnitType.NONE;
         ordinalMap[12] = 14;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         UnitType type = UnitType.NONE;
         ordinalMap[13] = 15;
      } catch (NoSuchFieldError ignored) {
      }
   }
}
