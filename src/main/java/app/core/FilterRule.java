/*
 * Holds a rule matched against one byte code, where mode selects the hook that acts: mode 0 uses
 * onSelect, mode 1 uses accepts, and mode 2 uses checkMove and permits. Hooks outside their mode
 * return false, except permits, which returns true.
 */
package app.core;

public class FilterRule extends BaseHandler {
   public final int mode;
   public final byte code;

   public FilterRule(byte code, int mode) {
      this.mode = mode;
      this.code = code;
   }

   @Override
   public final boolean onSelect(MapEntity entity, BaseEntity2 owner, byte value) {
      switch (this.mode) {
         case 0:
            // A move is scheduled only when value equals code and the entity is not in the single
            // state kind 0, dirX 1, dirY 8, y 4; the result of scheduleMove is returned.
            return (entity.getEffectManager().kind != 0 || entity.getEffectManager().dirX != 1 || entity.getEffectManager().dirY != 8 || entity.getY() != 4) && value == this.code ? owner.listenerSet.scheduleMove(entity, false) : false;
         default:
            return false;
      }
   }

   @Override
   public final boolean checkMove(MapEntity entity, BaseEntity2 owner, byte value, byte modifiers) {
      switch (this.mode) {
         case 2:
            boolean result = false;
            // Always returns false. Its only effect is to flag licenseState for refresh, which
            // needs a matching code, bit 0 of modifiers clear, and an owner that is the level's
            // primary and has flag 2. The null checks run before levelInfo.primary is read.
            if (value == this.code && (modifiers & 1) == 0 && AppState.licenseState != null && AppState.levelInfo != null && owner == AppState.levelInfo.primary && owner.hasFlag((byte)2)) {
               AppState.licenseState.needsRefresh = true;
            }

            return result;
         default:
            return false;
      }
   }

   @Override
   public final boolean accepts(byte value) {
      switch (this.mode) {
         case 1:
            boolean result = false;
            if (value == this.code) {
               result = true;
            }

            return result;
         default:
            return false;
      }
   }

   @Override
   public final boolean permits(BaseEntity2 owner, byte value) {
      switch (this.mode) {
         case 2:
            // Mode 2 blocks exactly its own code: with code 5, value 5 gives false and value 6
            // gives true.
            boolean result = true;
            if (value == this.code) {
               result = false;
            }

            return result;
         default:
            return true;
      }
   }
}
