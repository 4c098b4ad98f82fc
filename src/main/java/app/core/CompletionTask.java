/*
 * An action that finishes or decorates a MoveAnimation according to the type number fixed at
 * construction. Types 0 to 2 dispose the combatant only while the animation is active, then remove
 * the animation's effect handle from its scene context if one is set. Type 3 always disposes the
 * combatant. Any other type instead plays an effect on the combatant, using slot 14 when mirrored
 * and 16 otherwise.
 */
package app.core;

public final class CompletionTask implements Action2 {
   public final int type;
   public final MoveAnimation owner;

   @Override
   public final void invoke() {
      int kind = this.type;
      MoveAnimation animation = this.owner;
      switch(kind) {
      // Cases 0, 1 and 2 run identical steps; with a null context they simply fall out of the
      // switch.
      case 0:
         if(animation.active) {
            animation.combatant.dispose();
         }

         SceneContext context0 = animation.context;
         if(context0 != null) {
            context0.effects.remove(animation.effectHandle);
            return;
         }
         break;
      case 1:
         if(animation.active) {
            animation.combatant.dispose();
         }

         SceneContext context1 = animation.context;
         if(context1 != null) {
            context1.effects.remove(animation.effectHandle);
            return;
         }
         break;
      case 2:
         if(animation.active) {
            animation.combatant.dispose();
         }

         SceneContext context2 = animation.context;
         if(context2 != null) {
            context2.effects.remove(animation.effectHandle);
            return;
         }
         break;
      case 3:
         animation.combatant.dispose();
         return;
      default:
         byte effectSlot;
         if(animation.mirrored) {
            effectSlot = 14;
         } else {
            effectSlot = 16;
         }

         animation.playEffect((byte)2, (short)1549, 1, effectSlot, 250.0F, 0.8F, animation.combatant);
      }

   }

   public CompletionTask(MoveAnimation owner, int type) {
      this.type = type;
      this.owner = owner;
   }
}
