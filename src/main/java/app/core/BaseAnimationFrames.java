/*
 * Holds the shared state of a map-backed view: a kind byte, a direction pair (dirX, dirY), a tier,
 * routing mode and stance, plus a handle obtained from HandlerRegistry at construction. The
 * constructor checks the direction pair against a fixed list of accepted pairs for its kind and
 * stores the result in valid. Most query methods return neutral defaults (false, zero or null) for
 * subclasses to override, while createTile, getDisplayName and getSize must be supplied. spread
 * and spreadStep walk a number of tiles in one of four directions, fetching each tile through
 * getTileAt, which by default delegates to createTile.
 */
package app.core;

public abstract class BaseAnimationFrames implements Disposable2 {
   public int speed;
   public int range;
   public boolean active;
   public RouteMode mode;
   public Stance stance;
   /**
    * Fixed at four slots; the final array is created once and never replaced.
    */
   public final MapEntity[] temporaries;
   public final byte kind;
   public byte dirX;
   public byte dirY;
   public byte tier;
   public WeatherType owner;
   /**
    * Obtained from HandlerRegistry while construction is still running, so the registry receives
    * this before valid and any subclass fields are set.
    */
   public final FlagHolder handle;
   /** Whether the (dirX, dirY) pair is one of the combinations known for this kind. */
   public final boolean valid;

   public BaseAnimationFrames(final byte kind, final byte dirX, final byte dirY, final byte tier) {
      super();
      // Every instance starts in ROUTE mode with the DEFAULT stance.
      this.mode = RouteMode.ROUTE;
      this.stance = Stance.DEFAULT;
      this.temporaries = new MapEntity[4];
      this.kind = kind;
      this.dirX = dirX;
      this.dirY = dirY;
      this.tier = tier;
      this.handle = HandlerRegistry.INSTANCE.getHandler(this);
      Logger2 logger = AddressUtil.LOGGER;
      // Packs the two direction bytes into one unsigned 16-bit value with dirX in the high byte;
      // for example dirX 2 and dirY 10 give 2 * 256 + 10 = 522. Masking with 255 keeps negative
      // bytes from sign-extending.
      int pair = (dirX & 255) << 8 | dirY & 255;
      boolean valid;
      // Kinds 0 to 4 each have their own list of accepted pairs; one pair can pass for one kind
      // and fail for another, as 2048 does for kinds 0 and 2 but not 1.
      switch(kind) {
      case 0:
         switch(pair) {
         case 522:
         case 1284:
         case 1285:
         case 1541:
         case 1542:
         case 1795:
         case 1796:
         case 2048:
         case 2049:
         case 2305:
         case 2306:
         case 2572:
         case 2573:
         case 2821:
         case 2822:
         case 3077:
         case 3078:
         case 3328:
         case 3329:
         case 3590:
         case 3591:
         case 4096:
         case 4097:
         case 5376:
         case 5377:
         case 7939:
         case 7940:
         case 8192:
         case 8193:
         case 8450:
         case 8451:
         case 8705:
         case 8706:
         case 8960:
         case 8961:
         case 8962:
         case 9216:
         case 9218:
         case 9472:
         case 9473:
            valid = true;
            break;
         default:
            valid = false;
         }
         break;
      case 1:
         switch(pair) {
         case 13314:
         case 13315:
         case 13569:
         case 13570:
         case 13829:
         case 13830:
         case 14084:
         case 14085:
         case 14340:
         case 14341:
         case 14592:
         case 14593:
         case 14852:
         case 14853:
         case 15115:
         case 15116:
         case 15365:
         case 15366:
         case 15621:
         case 15622:
         case 15874:
         case 15875:
         case 16134:
         case 16135:
         case 16387:
         case 16388:
         case 16642:
         case 16643:
         case 16906:
         case 16908:
         case 16909:
         case 16910:
         case 18432:
         case 19509:
         case 19510:
            valid = true;
            break;
         default:
            valid = false;
         }
         break;
      case 2:
         switch(pair) {
         case 256:
         case 2048:
         case 5120:
         case 10496:
         case 16640:
         case 17153:
         case 25344:
         case 27904:
         case 29440:
         case 31232:
         case 36353:
         case 37376:
         case 38657:
         case 40193:
         case 43265:
            valid = true;
            break;
         default:
            valid = false;
         }
         break;
      case 3:
         switch(pair) {
         case 1536:
         case 9216:
         case 12288:
         case 17664:
         case 25856:
         case 31488:
         case 34304:
         case 35073:
         case 38656:
         case 41985:
         case 43008:
         case 44033:
         case 44288:
         case 44800:
         case 45825:
         case 46337:
         case 47873:
         case 48384:
         case 50177:
         case 51969:
            valid = true;
            break;
         default:
            valid = false;
         }
         break;
      case 4:
         switch(pair) {
         case 514:
         case 4098:
         case 5634:
         case 9473:
         case 11265:
         case 17664:
         case 19201:
         case 20736:
         case 26113:
         case 35073:
         case 38657:
         case 40448:
         case 42496:
         case 43264:
         case 44033:
         case 45569:
         case 47360:
         case 53761:
         case 56065:
         case 57856:
         case 57857:
         case 60416:
         case 62721:
         case 62976:
         case 65281:
            valid = true;
            break;
         default:
            valid = false;
         }
         break;
      // A kind outside 0 to 4 is never valid, whatever the pair.
      default:
         valid = false;
      }

      this.valid = valid;
   }

   /**
    * Built from the current dirX and dirY, which are mutable, so the result follows later changes
    * to them.
    */
   public final short getPackedPosition() {
      return GameDataKt.packShort(this.dirX, this.dirY);
   }

   public abstract String getDisplayName();

   public abstract short getSize();

   /** Whether the map has data to act on: the same question as canAct, under its other name. */
   public boolean isEnabled() {
      return canAct();
   }

   public boolean isBlocked() {
      return false;
   }

   /** Whether the map has the layout entities act on; views with map data say so. */
   public boolean canAct() {
      return false;
   }

   /**
    * The opacity argument has no effect here; the tile always comes from createTile with flags 0.
    */
   public MapEntity getTileAt(final short x, final short y, final float opacity) {
      return this.createTile(x, y, 0);
   }

   public boolean isDead() {
      return false;
   }

   public int getSpeed() {
      return this.speed;
   }

   public ArrayBase getTarget() {
      return null;
   }

   public int getRange() {
      return this.range;
   }

   public byte getKind() {
      return this.kind;
   }

   public MapEntity spawnAt(final float x, final float y, final float z) {
      return null;
   }

   public abstract MapEntity createTile(int x, int y, int flags);

   public MapEntity findTile(final byte direction, final short x, final short y) {
      return null;
   }

   public void onHit(final MapEntity entity) {
   }

   public int getLevel() {
      return 0;
   }

   public Owner2 getPath() {
      return null;
   }

   public boolean isFlying() {
      return false;
   }

   public int getCooldown() {
      return 0;
   }

   /**
    * A null start or a zero step count returns from unchanged; otherwise the walk begins at from's
    * own coordinates.
    */
   public final MapEntity spread(final MapEntity from, final byte direction, final int steps) {
      MapEntity result;
      if (from != null && steps != 0) {
         result = this.spreadStep(from, from.getX(), from.getY(), direction, steps);
      } else {
         result = from;
      }

      return result;
   }

   /** Walks {@code steps} tiles in {@code direction}; a negative count walks the reverse direction. */
   public final MapEntity spreadStep(final MapEntity from, final short x, final short y, byte direction, int steps) {
      // Each call moves one tile and recurses with one step fewer, so recursion depth equals the
      // step count; a null tile at any point ends the walk and yields null.
      if (from != null && steps != 0) {
         short nextX = x;
         short nextY = y;
         // The sign is handled once: after reversal steps is positive, so deeper calls never
         // reverse again.
         if (steps < 0) {
            direction = AddressUtil.reverse(direction);
            steps = Math.abs(steps);
         }

         // Direction 0 adds one to y, 1 subtracts one from y, 2 subtracts one from x and 3 adds
         // one to x; anything else throws. For example from (5, 5) with direction 3 and steps 2
         // the walk visits (6, 5), then (7, 5), and returns the tile there.
         switch(direction) {
         case 0:
            nextY = (short)(y + 1);
            break;
         case 1:
            nextY = (short)(y - 1);
            break;
         case 2:
            nextX = (short)(x - 1);
            break;
         case 3:
            nextX = (short)(x + 1);
            break;
         default:
            throw new RuntimeException("Invalid direction");
         }

         // Town objects supply their own neighbour while other tiles are looked up by coordinates;
         // the coordinates advance in both cases, so a later non-town tile is looked up at the
         // shifted position.
         MapEntity next = from.isTownObject() ? from.findNeighbor(direction) : this.getTileAt(nextX, nextY, from.getOpacity());
         return this.spreadStep(next, nextX, nextY, direction, steps - 1);
      } else {
         return from;
      }
   }

   /**
    * Nothing to release at this level.
    */
   @Override
   public void dispose() {
   }
}
