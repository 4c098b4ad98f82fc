/*
 * Answers queries for one property, chosen by number when the object is built, using ClassTable
 * and TextLayoutProps.DEFAULT. extractFieldValue ignores its index and returns a value per
 * property: the low 10 bits of a ClassTable field, a constant, or a value from TextLayoutProps.
 * extractIndexedValue returns the property's value for a given code point. Property numbers 0 to 7
 * have their own cases, and any other number takes the default case.
 */
package app.core;

public final class PropertyLookup extends WireReader {
   public final ClassTable table;
   public final int property;

   public PropertyLookup(ClassTable table, int id, int property) {
      super(table, id);
      this.property = property;
      this.table = table;
   }

   @Override
   public int extractFieldValue(int index) {
      switch (this.property) {
         case 0:
            return this.table.propertyLimits & 0x3ff;
         case 1:
            return 29;
         case 2:
            return 3;
         case 3:
            return this.table.extraPropertyLimits & 0x3ff;
         case 4:
            return 5;
         case 5:
            return TextLayoutProps.DEFAULT.primaryMax;
         case 6:
            return TextLayoutProps.DEFAULT.secondaryMax;
         case 7:
            return TextLayoutProps.DEFAULT.tertiaryMax;
         default:
            return 1;
      }
   }

   @Override
   public int extractIndexedValue(int codePoint) {
      int defaultResult = 1;
      int fallback = 0;
      switch (this.property) {
         case 0:
            int key;
            // Code points up to U+10FFFF index the coarse table in blocks of 16, so 0x1F600
            // becomes key 0x1F60. Larger values are used unshifted.
            if (codePoint <= 1114111) {
               key = codePoint >> 4;
            } else {
               key = codePoint;
            }

            return this.table.coarseTable.charAt(key);
         case 1:
            return this.table.lookupValue(codePoint);
         case 2:
            // The bits above the low 6 give a level that maps to 0 for level 0, 1 for levels 1 to
            // 10, 2 for 11 to 20, and 3 from 21 up. For example, 0x300 >> 6 is 12, which gives 2.
            int level = this.table.valueTable.charAt(codePoint) >> 6;
            if (level == 0) {
               return 0;
            } else if (level >= 11) {
               return level < 21 ? 2 : 3;
            } else {
               return defaultResult;
            }
         case 3:
            return CharCategory.getCategory(codePoint);
         case 4:
            int mapped = fallback;
            if (codePoint <= 65535) {
               // Bits 5 to 9 of the packed word form a slot, for example (0x60 & 992) >>> 5 = 3.
               // Only slots 0 to 9 map through mappedValues. Code points above 0xFFFF and larger
               // slots give 0.
               int slot = (this.table.getPackedProperties(codePoint, 2) & 992) >>> 5;
               int[] values = ClassTable.mappedValues;
               if (slot < 10) {
                  mapped = values[slot];
               }
            }

            return mapped;
         case 5:
            // Properties 5 to 7 read their matching optional table and give 0 when that table is
            // null.
            PropertyTable lookupTable = TextLayoutProps.DEFAULT.primary;
            if (lookupTable != null) {
               return lookupTable.charAt(codePoint);
            }

            return fallback;
         case 6:
            lookupTable = TextLayoutProps.DEFAULT.secondary;
            if (lookupTable != null) {
               return lookupTable.charAt(codePoint);
            }

            return fallback;
         case 7:
            lookupTable = TextLayoutProps.DEFAULT.tertiary;
            if (lookupTable != null) {
               return lookupTable.charAt(codePoint);
            }

            return fallback;
         default:
            // Other property numbers test the top 6 bits of the packed word. Values below 60 give
            // 0, and values 60 to 63 give 1.
            if (this.table.getPackedProperties(codePoint, 2) >>> 26 < 60) {
               return 0;
            }

            return defaultResult;
      }
   }
}
