/*
 * Holds fixed id tables and lookups: offsetFor maps a part's id to a variant id, hasOffset tests
 * for such a mapping, the is-predicates test fixed id sets, and getOffsets returns a two-byte
 * offset pair by base id, step and direction. Every field is final and set once in the static
 * initializer, so the methods keep no state and can be called in any order.
 */
package app.core;

public abstract class TableUtil {
   public static final short NONE;
   public static final short[] groupA;
   public static final short[] groupB;
   public static final short[] groupC;
   public static final short[] groupD;
   public static final short[] groupE;
   public static final byte[][][] offsetTableA;
   public static final short[] groupF;
   public static final short[] groupG;
   public static final byte[][][] offsetTableB;
   public static final short[] groupH;
   public static final short[] groupI;
   /**
    * Shared two-byte array that getOffsets returns for every input outside its tables.
    */
   public static final byte[] EMPTY;

   /**
    * Maps an id to its variant id by slot ordinal, or returns NONE. For example, ordinal 1 with id
    * 405 gives 400 for variant 1 and 406 for variant 2. Results depend on AvatarPart
    * declaration order.
    */
   public static short offsetFor(byte variant, AvatarPart slot, short id) {
      short ordinal = (short)slot.ordinal();
      short none = NONE;
      // Only ordinals 1, 2, 5 and 11 have entries, each for variant 1, with id 405 also having
      // variant 2; any other case, e.g. ordinal 2, id 48, variant 2, returns NONE.
      switch(ordinal) {
         case 1:
            if (id == 359) {
               if (variant == 1) {
                  return 360;
               }
            } else if (id == 361) {
               if (variant == 1) {
                  return 362;
               }
            } else if (id == 365) {
               if (variant == 1) {
                  return 366;
               }
            } else if (id == 367) {
               if (variant == 1) {
                  return 368;
               }
            } else if (id == 396) {
               if (variant == 1) {
                  return 397;
               }
            } else if (id == 405) {
               if (variant == 1) {
                  return 400;
               }

               if (variant == 2) {
                  return 406;
               }
            }
            break;
         case 2:
            if (id == 48) {
               if (variant == 1) {
                  return 49;
               }
            }
            break;
         case 5:
            if (id == 94) {
               if (variant == 1) {
                  return 93;
               }
            }
            break;
         case 11:
            if (id == 62) {
               if (variant == 1) {
                  return 67;
               }
            }
      }

      return none;
   }

   /**
    * True exactly when offsetFor finds an entry, because every entry is positive and NONE is
    * -1.
    */
   public static boolean hasOffset(byte variant, AvatarPart slot, short id) {
      short rate = offsetFor(variant, slot, id);
      boolean result;
      if (rate > NONE) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public static boolean isMarker(short id) {
      return id == 52;
   }

   /**
    * 52 is the only pivot id that isMarker also accepts and the only one isTrigger rejects.
    */
   public static boolean isPivot(short id) {
      return id == 28 || id == 30 || id == 57 || id == 62 || id == 67 || id == 52;
   }

   public static boolean isEdge(short id) {
      return id == 12 || id == 17 || id == 40 || id == 51;
   }

   public static boolean isTrigger(short id) {
      // Accepts the isEdge ids, the isPivot ids other than 52, and 2.
      return id == 2 || id == 12 || id == 17 || id == 28 || id == 30 || id == 40 || id == 51 || id == 57 || id == 62 || id == 67;
   }

   /**
    * step is the id's distance above baseId; only baseId 57 (offsetTableA) and 62 or 67
    * (offsetTableB) have pairs, for step 0–4 and direction 0–3, matching the 5×4 table shape; e.g.
    * baseId 57, id 59, direction 1 gives step 2 and {0, -4}.
    */
   public static byte[] getOffsets(byte direction, short baseId, short id) {
      int step = id - baseId;
      byte[] empty = EMPTY;
      if (direction >= 0 && direction <= 3) {
         if (step < 0 || step > 4) {
            return empty;
         } else if (baseId != 57) {
            return (baseId == 62 || baseId == 67) ? offsetTableB[step][direction] : empty;
         } else {
            return offsetTableA[step][direction];
         }
      } else {
         return empty;
      }
   }

   static {
      NONE = (short)-1;
      groupA = new short[]{13, 14, 15, 16};
      groupB = new short[]{17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27};
      groupC = new short[]{40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50};
      groupD = new short[]{52, 53, 54, 55, 56};
      // groupE, groupF and groupG each hold a base id followed by the four ids above it, exactly
      // the ids getOffsets accepts for that base.
      groupE = new short[]{57, 58, 59, 60, 61};
      offsetTableA = new byte[][][]{{{0, 0}, {0, 0}, {0, 0}, {0, 0}}, {{0, -1}, {0, -2}, {-2, -2}, {-2, -2}}, {{0, -2}, {0, -4}, {-4, -3}, {-4, -3}}, {{0, -1}, {0, -1}, {-2, -2}, {-2, -2}}, {{0, 2}, {0, 1}, {-1, 0}, {-1, 0}}};
      groupF = new short[]{62, 63, 64, 65, 66};
      groupG = new short[]{67, 68, 69, 70, 71};
      offsetTableB = new byte[][][]{{{0, 0}, {0, 0}, {0, 0}, {0, 0}}, {{-1, 0}, {1, 0}, {1, 0}, {1, 0}}, {{0, -1}, {0, 1}, {0, 0}, {0, 0}}, {{1, 0}, {-1, 0}, {-1, 0}, {-1, 0}}, {{0, -1}, {0, 1}, {0, -1}, {0, -1}}};
      groupH = new short[]{69, 70, 71, 72};
      groupI = new short[]{74, 75, 76, 77};
      EMPTY = new byte[2];
   }
}
