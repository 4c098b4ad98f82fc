/*
 * Builds two lookup tables at class load that map enum constants to case numbers starting at 1, so
 * any slot not listed stays 0. Each assignment sits in its own try, so a constant missing at run
 * time raises NoSuchFieldError and leaves only its slot at 0, and class initialization still
 * completes.
 */
package app.core;

public abstract class ItemCategoryMaps {

   /**
    * Indexed by each CommandType's value field, not its ordinal, with one slot per entry of
    * CommandType.ALL. A value at or past that length throws ArrayIndexOutOfBoundsException, which
    * is not caught.
    */
   public static final int[] packTypeIndex = new int[((CommandType[]) CommandType.ALL.clone()).length];
   public static final int[] $SwitchMap$app$core$ItemCategory;


   static {
      try {
         packTypeIndex[CommandType.ONE.value] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         packTypeIndex[CommandType.SEVEN.value] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         packTypeIndex[CommandType.TWO.value] = 3;
      } catch (NoSuchFieldError e) {
      }

      try {
         packTypeIndex[CommandType.FOUR.value] = 4;
      } catch (NoSuchFieldError e) {
      }

      try {
         packTypeIndex[CommandType.THREE.value] = 5;
      } catch (NoSuchFieldError e) {
      }

      // This table is indexed by ordinal, so reordering Direction2 changes which slots are
      // filled.
      $SwitchMap$app$core$ItemCategory = new int[Direction2.values().length];

      try {
         $SwitchMap$app$core$ItemCategory[Direction2.MAIN.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$app$core$ItemCategory[Direction2.KEY_ITEMS.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$app$core$ItemCategory[Direction2.MOVE_LEARNER_TOOLS.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$app$core$ItemCategory[Direction2.BALLS.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$app$core$ItemCategory[Direction2.BERRIES.ordinal()] = 5;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$app$core$ItemCategory[Direction2.COSMETICS.ordinal()] = 6;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$app$core$ItemCategory[Direction2.MEDICINE.ordinal()] = 7;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$app$core$ItemCategory[Direction2.BATTLE_ITEMS.ordinal()] = 8;
      } catch (NoSuchFieldError e) {
      }
   }
}
