/*
 * Builds a lookup table from Tag7 ordinals to small case numbers, filled once when the class
 * loads. The array has one slot per Tag7 constant, and any ordinal not set below keeps the default
 * 0, which no case uses.
 */
package app.core;

public abstract class EnumIndexMap6
{
   // maps enum ordinals to switch case numbers
   public static final int[] ordinalMap = new int[((Tag7[]) Tag7.values.clone()).length];
   /**
    * Each assignment stands in its own try block, so a failure of one entry cannot stop the ones
    * after it.
    */
   static
   {
      try
      {
         ordinalMap[0] = 1;
      }
      catch (NoSuchFieldError x) {}

      try
      {
         ordinalMap[2] = 2;
      }
      catch (NoSuchFieldError x) {}

      try
      {
         ordinalMap[3] = 3;
      }
      catch (NoSuchFieldError x) {}

      try
      {
         ordinalMap[4] = 4;
      }
      catch (NoSuchFieldError x) {}

      // Ordinal 1 is set out of sequence and maps to 5, while ordinals 2 to 4 map to 2 to 4. A
      // switch on case 5 therefore handles the second Tag7 constant.
      try
      {
         ordinalMap[1] = 5;
      }
      catch (NoSuchFieldError x) {}

      try
      {
         ordinalMap[5] = 6;
      }
      catch (NoSuchFieldError x) {}

      try
      {
         ordinalMap[6] = 7;
      }
      catch (NoSuchFieldError x) {}

      try
      {
         ordinalMap[7] = 8;
      }
      catch (NoSuchFieldError x) {}

      try
      {
         ordinalMap[8] = 9;
      }
      catch (NoSuchFieldError x) {}

      try
      {
         ordinalMap[9] = 10;
      }
      catch (NoSuchFieldError x) {}

      try
      {
         ordinalMap[10] = 11;
      }
      catch (NoSuchFieldError x) {}

      try
      {
         ordinalMap[11] = 12;
      }
      catch (NoSuchFieldError x) {}

      try
      {
         ordinalMap[12] = 13;
      }
      catch (NoSuchFieldError x) {}
   }
}
