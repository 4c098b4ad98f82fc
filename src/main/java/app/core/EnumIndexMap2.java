/*
 * Builds two lookup arrays once, in the static initializer, indexed by each constant's index
 * field; for example primaryIndex[PrimaryKind.THIRD.index] holds 3. Positions that are not
 * assigned stay 0.
 */
package app.core;

// Maps enum positions to the case numbers used by switch statements.
public abstract class EnumIndexMap2 {
   /**
    * Sized from a copy of VALUES, so there is one slot per constant.
    */
   public static final int[] primaryIndex = new int[((PrimaryKind[]) PrimaryKind.VALUES.clone()).length];
   public static final int[] secondaryIndex;

   static {
      // Each assignment is wrapped so that a NoSuchFieldError for a missing constant leaves that
      // slot 0 instead of failing class initialization.
      try {
         primaryIndex[PrimaryKind.FIRST.index] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         primaryIndex[PrimaryKind.SECOND.index] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         primaryIndex[PrimaryKind.THIRD.index] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         primaryIndex[PrimaryKind.FOURTH.index] = 4;
      } catch (NoSuchFieldError e) {}
      secondaryIndex = new int[((SecondaryKind[]) SecondaryKind.VALUES.clone()).length];
      try {
         secondaryIndex[SecondaryKind.FIRST.index] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         secondaryIndex[SecondaryKind.SECOND.index] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         secondaryIndex[SecondaryKind.THIRD.index] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         secondaryIndex[SecondaryKind.FOURTH.index] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         secondaryIndex[SecondaryKind.FIFTH.index] = 5;
      } catch (NoSuchFieldError e) {}
   }
}
