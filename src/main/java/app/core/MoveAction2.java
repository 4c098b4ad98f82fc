/*
 * Represents a map tile driven by two codes read from the grid's tiles at
 * [kind][plane][baseX][baseY]. Plane 0 holds the primary code, which decides facing, opacity,
 * blocking and selection. Plane 1 holds the secondary code, which becomes the priority. The
 * constructor sets elapsed from a fixed table for some packed positions when the view kind is 3;
 * otherwise it prepares the grid and samples its weights at the tile's layer and position.
 */
package app.core;

public class MoveAction2 extends TileEntity {
   public final TileGrid3 world;

   public MoveAction2(TileMapView view, TileGrid3 grid, short x, short y, byte layer) {
      super(view, grid, x, y, layer);
      this.world = grid;
      this.priority = this.getSecondaryCode();
      float weight;
      // Positions 573 to 577 and 579 step down by 32 from 289 to 129, and 580 uses 115. Positions
      // 581 and 583 set 65 and 582 sets 1, each returning early. Position 578 and any other
      // position fall back to sampling.
      if (view.kind == 3) {
         switch(view.getPackedPosition()) {
         case 573:
            weight = 289.0F;
            break;
         case 574:
            weight = 257.0F;
            break;
         case 575:
            weight = 225.0F;
            break;
         case 576:
            weight = 193.0F;
            break;
         case 577:
            weight = 161.0F;
            break;
         case 578:
         default:
            grid.prepare();
            weight = grid.weights.sampleAt(layer, x, y);
            break;
         case 579:
            weight = 129.0F;
            break;
         case 580:
            weight = 115.0F;
            break;
         case 581:
            this.elapsed = 65.0F;
            return;
         case 582:
            this.elapsed = 1.0F;
            return;
         case 583:
            this.elapsed = 65.0F;
            return;
         }
      } else {
         grid.prepare();
         weight = grid.weights.sampleAt(layer, x, y);
      }

      this.elapsed = weight;
   }

   /**
    * Code 105 is never opaque, codes 90 to 93 always are, and other codes are opaque by the
    * priority's low byte: priority 0x0180 has low byte 0x80 (-128), so it is opaque, while 0x007F
    * is not.
    */
   @Override
   public final boolean isOpaque() {
      boolean result = false;
      if (this.getPrimaryCode() == 105) {
         return false;
      } else {
         matched: {
            switch(this.getPrimaryCode()) {
            case 90:
            case 91:
            case 92:
            case 93:
               break;
            default:
               // only the low byte of the priority counts; its sign bit marks the tile opaque
               if (((byte) this.priority & -128) != 0) {
                  break matched;
               }

               return result;
            }
         }

         result = true;
         return result;
      }
   }

   /**
    * Truncates the primary code to a byte, so code 168 reads as -88.
    */
   @Override
   public byte getFacing() {
      return (byte)this.getPrimaryCode();
   }

   /**
    * Ignores direction: codes 16, 17, 19 and 21 block every direction, and all other codes block
    * none.
    */
   @Override
   public final boolean isBlocked(byte direction) {
      boolean blocked;
      if (this.getPrimaryCode() != 21 && this.getPrimaryCode() != 19 && this.getPrimaryCode() != 16 && this.getPrimaryCode() != 17) {
         blocked = false;
      } else {
         blocked = true;
      }

      return blocked;
   }

   public short getSecondaryCode() {
      return this.world.tiles[this.kind][1][this.baseX][this.baseY];
   }

   public short getPrimaryCode() {
      return this.world.tiles[this.kind][0][this.baseX][this.baseY];
   }

   @Override
   public final boolean isFlying() {
      return false;
   }

   /**
    * Facings -88 and -87 are the truncated primary codes 168 and 169, so those codes select
    * alongside 33.
    */
   @Override
   public final boolean isSelected() {
      byte facing = this.getFacing();
      boolean selected;
      if (facing != 33 && facing != -88 && facing != -87) {
         selected = false;
      } else {
         selected = true;
      }

      return selected;
   }
}
