/*
 * A Unit with two modes chosen by constructor. The byte-code constructor (mode 1) takes exactly
 * two codes and builds four pieces, which findPiece and canReach walk. The unit-array constructor
 * (mode 0) stores four units by rank; withSide picks one of them, randomDelay and canReach defer
 * to Unit, and findPiece returns null.
 */
package app.core;

public final class TilePattern extends Unit {
   public final Object parts;
   public final int mode;

   public TilePattern(byte side, byte[] codes) {
      // codes[0] is read before the length check, so an empty array fails here with an index
      // error.
      super(side, codes[0]);
      this.mode = 1;
      this.parts = codes;
      // Any length other than 2 throws, so pieces always has four entries.
      if (codes.length != 2) {
         throw new RuntimeException();
      } else {
         AnimationType[] pieces = new AnimationType[codes.length * 2];

         for(int i = 0; i < codes.length; ++i) {
            pieces[i] = AnimationType.find(codes[i], TileDirection.LIMIT_C);
         }

         // second half: the codes in reverse order, each mapped through PowerUp.opposite
         for(int i = 0; i < codes.length; ++i) {
            // Codes {a, b} give pieces[2] from AddressUtil.reverse(b) and pieces[3] from
            // AddressUtil.reverse(a).
            byte reversed = AddressUtil.reverse(codes[codes.length - 1 - i]);
            pieces[codes.length + i] = AnimationType.find(reversed, TileDirection.LIMIT_C);
         }

         this.setPieces(pieces);
      }
   }

   public TilePattern(byte side, Unit[] units) {
      super(side);
      this.mode = 0;
      this.parts = new Unit[4];
      Unit[] all = units;
      int count = units.length;

      for(int i = 0; i < count; ++i) {
         Unit unit = all[i];
         ((Unit[])this.parts)[unit.rank] = unit;
      }

      for(int i = 0; i < 4; ++i) {
         // Every rank from 0 to 3 must be filled, or construction fails.
         if (((Unit[])this.parts)[i] == null) {
            throw new RuntimeException();
         }
      }

   }

   @Override
   public final Unit withSide(byte side) {
      switch(this.mode) {
      case 0:
         if (side < 0 || side > 3) {
            // A side outside 0 to 3 falls back to the rank-0 unit.
            side = 0;
         }

         return ((Unit[])this.parts)[side];
      case 1:
         return this;
      default:
         return this;
      }
   }

   @Override
   public final int randomDelay(int value) {
      switch(this.mode) {
      case 0:
         return super.randomDelay(value);
      case 1:
         // Mode 1 always has no delay.
         return 0;
      default:
         return super.randomDelay(value);
      }
   }

   @Override
   public final AnimationType findPiece(int index, int stepsX, int stepsY) {
      switch(this.mode) {
      case 0:
         return null;
      case 1:
         // Step counts below 1 are raised to 1 so that every piece gets at least one slot.
         if (stepsX < 1) {
            stepsX = 1;
         }

         if (stepsY < 1) {
            stepsY = 1;
         }

         int total = 0;
         AnimationType[] pieces = this.pieces;
         int pieceCount = pieces.length;

         for(int i = 0; i < pieceCount; ++i) {
            byte group = pieces[i].group;
            // Groups 0 and 1 take stepsY slots, and every other group takes stepsX.
            if (group != 1 && group != 0) {
               total += stepsX;
            } else {
               total += stepsY;
            }
         }

         // For example, groups {0, 3, 1, 2} with stepsX 2 and stepsY 3 give total 10, laid out as
         // p0×3, p1×2, p2×3, p3×2.
         AnimationType[] expanded = new AnimationType[total];
         int pos = 0;
         AnimationType[] source = this.pieces;
         int sourceCount = source.length;

         for(int i = 0; i < sourceCount; ++i) {
            AnimationType piece = source[i];
            int repeat;
            if (piece.group != 1 && piece.group != 0) {
               repeat = stepsX;
            } else {
               repeat = stepsY;
            }

            for(int step = 0; step < repeat; ++pos) {
               expanded[pos] = piece;
               ++step;
            }
         }

         // The index wraps around: in that example, index 12 gives 12 % 10 = 2, which is p0. A
         // negative index gives a negative remainder and throws.
         return expanded[index % total];
      default:
         return null;
      }
   }

   @Override
   public final boolean canReach(short targetX, short targetY, short x, short y, int stepsX, int stepsY) {
      switch(this.mode) {
      case 0:
         return super.canReach(targetX, targetY, x, y, stepsX, stepsY);
      case 1:
         if (stepsX < 1) {
            stepsX = 1;
         }

         if (stepsY < 1) {
            stepsY = 1;
         }

         // A start that is already on the target counts as reachable.
         if (targetX == x && targetY == y) {
            return true;
         } else {
            // walk the first half of the pieces from (x, y), checking every step
            for(int i = 0; i < this.pieces.length / 2; ++i) {
               AnimationType piece = this.pieces[i];
               if (piece.group == 0) {
                  for(int step = 0; step < stepsY; ++step) {
                     ++y;
                     if (targetX == x && targetY == y) {
                        return true;
                     }
                  }
               } else if (piece.group == 1) {
                  for(int step = 0; step < stepsY; ++step) {
                     --y;
                     if (targetX == x && targetY == y) {
                        return true;
                     }
                  }
               } else if (piece.group == 2) {
                  for(int step = 0; step < stepsX; ++step) {
                     --x;
                     if (targetX == x && targetY == y) {
                        return true;
                     }
                  }
               } else if (piece.group == 3) {
                  for(int step = 0; step < stepsX; ++step) {
                     ++x;
                     if (targetX == x && targetY == y) {
                        return true;
                     }
                  }
               }
            }

            // The target was not hit on any step, including the last position.
            return false;
         }
      default:
         return super.canReach(targetX, targetY, x, y, stepsX, stepsY);
      }
   }
}
