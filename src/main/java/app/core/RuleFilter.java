/*
 * Holds an enabled flag and the AnimationType that getInfo returns. When enabled, tryApply
 * attaches a CellAction to an entity whose tooltip has doors. checkMove turns a direction byte
 * into an AnimationType and asks the other entity's listener set to schedule the move, except in
 * two effect-manager states that block it.
 */
package app.core;

public class RuleFilter extends BaseHandler {
   public final boolean enabled;
   public final AnimationType policy;

   public RuleFilter(boolean enabled, boolean flag, AnimationType policy) {
      this.enabled = enabled;
      this.policy = policy;
   }

   @Override
   public final AnimationType getInfo() {
      return this.policy;
   }

   @Override
   public final boolean tryApply(MapEntity entity, BaseEntity2 other, boolean flag) {
      boolean applied;
      if(entity.getTooltip() != null && entity.getTooltip().doors != null && this.enabled) {
         // A CellAction is added only when pruneStatusEffects returns false. Once the outer
         // conditions hold, tryApply reports true either way.
         if(!entity.pruneStatusEffects()) {
            entity.addStatusEffect(new CellAction(entity.getEffectManager(), entity, entity.getTooltip(), flag, false, false));
         }

         applied = true;
      } else {
         applied = false;
      }

      return applied;
   }

   @Override
   public boolean checkMove(MapEntity entity, BaseEntity2 other, byte direction, byte extra) {
      AnimationType code;
      // Directions 0, 1 and 3 map to TYPE_12, TYPE_13 and TYPE_15. Direction 2 and every other
      // value fall to TYPE_14.
      switch(direction) {
      case 0:
         code = AnimationType.TYPE_12;
         break;
      case 1:
         code = AnimationType.TYPE_13;
         break;
      case 2:
      default:
         code = AnimationType.TYPE_14;
         break;
      case 3:
         code = AnimationType.TYPE_15;
      }

      boolean allowed;
      // 7 * 5 is 35, so this branch blocks an opaque entity with kind 1 and dirX 76 when dirY is
      // in 35..39 inclusive.
      if(entity.isOpaque() && entity.getEffectManager().kind == 1 && entity.getEffectManager().dirX == 76 && entity.getEffectManager().dirY >= 7 * 5 && entity.getEffectManager().dirY <= 39) {
         allowed = false;
      } else if(entity.getEffectManager().kind == 0 && entity.getEffectManager().dirX == 30 && entity.getEffectManager().dirY == 0) {
         allowed = false;
      } else {
         allowed = other.listenerSet.scheduleMove(entity, this.enabled, new AnimationType[]{code});
      }

      return allowed;
   }
}
