/*
 * Builds a static lookup from MaterialType constants to case numbers 1 to 16 for sixteen listed
 * constants; every other entry stays 0. The table is indexed by each constant's value field rather
 * than its ordinal, and its length is the number of constants, so each listed value must lie
 * between 0 and that length minus one.
 */
package app.core;

public abstract class ElementIndex {
   /**
    * A lookup result of 0 means the constant has no case number in this table.
    */
   public static final int[] indexMap = new int[MaterialType.values().length];

   static {
      // Each assignment sits in its own try so that a constant missing at run time, signalled by
      // NoSuchFieldError, leaves its entry 0 while the remaining assignments still run.
      try {
         indexMap[MaterialType.KIND_36.value] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         indexMap[MaterialType.KIND_44.value] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         indexMap[MaterialType.KIND_5.value] = 3;
      } catch (NoSuchFieldError e) {
      }

      try {
         indexMap[MaterialType.KIND_32.value] = 4;
      } catch (NoSuchFieldError e) {
      }

      try {
         indexMap[MaterialType.KIND_39.value] = 5;
      } catch (NoSuchFieldError e) {
      }

      try {
         indexMap[MaterialType.KIND_11.value] = 6;
      } catch (NoSuchFieldError e) {
      }

      try {
         indexMap[MaterialType.KIND_14.value] = 7;
      } catch (NoSuchFieldError e) {
      }

      try {
         indexMap[MaterialType.KIND_43.value] = 8;
      } catch (NoSuchFieldError e) {
      }

      try {
         indexMap[MaterialType.KIND_45.value] = 9;
      } catch (NoSuchFieldError e) {
      }

      try {
         indexMap[MaterialType.KIND_30.value] = 10;
      } catch (NoSuchFieldError e) {
      }

      try {
         indexMap[MaterialType.KIND_13.value] = 11;
      } catch (NoSuchFieldError e) {
      }

      try {
         indexMap[MaterialType.KIND_10.value] = 12;
      } catch (NoSuchFieldError e) {
      }

      try {
         indexMap[MaterialType.KIND_26.value] = 13;
      } catch (NoSuchFieldError e) {
      }

      try {
         indexMap[MaterialType.KIND_31.value] = 14;
      } catch (NoSuchFieldError e) {
      }

      try {
         indexMap[MaterialType.KIND_MINUS_2.value] = 15;
      } catch (NoSuchFieldError e) {
      }

      try {
         indexMap[MaterialType.KIND_40.value] = 16;
      } catch (NoSuchFieldError e) {
      }

   }
}
