/*
 * Re-aims the HUD pose when the primary entity enters. Only entries whose mapped side matches the
 * entity's facing are used. For each such entry, the flags code picks a spin and the bottom value
 * picks a turn angle. Half-second tweens for the values that differ are then grouped and started
 * on the game loop's tweens.
 */
package app.core;

public final class RotationUpdater extends BaseHandler {
   public ArrayBase entries;

   @Override
   public final void onEnter(MapEntity origin, BaseEntity2 entity) {
      // Any other entity entering changes nothing.
      if (entity != AppState.levelInfo.primary) {
         return;
      }

      ArrayBaseIterator iterator = this.entries.iterator();
      while (iterator.hasNext()) {
         RawRect entry = (RawRect) iterator.next();
         // sides 0 and 1 are swapped, any other value is kept
         byte side = (byte) entry.margin;
         if (side == 0) {
            side = 1;
         } else if (side == 1) {
            side = 0;
         }

         // For example, an entry with margin 0 applies only when the entity's facing is 1.
         if (side == entity.stateData.facing) {
            PoseNode pose = ((AbstractWorldRenderer) AppState.gameLoop.controller).createHud();
            float spin = 0.0F;
            // Known codes map to fixed angles, such as 220 to -45 and 240 to -25. Any unknown code
            // is printed and leaves spin at 0.
            switch (entry.flags) {
               case 0:
                  spin = 0.0F;
                  break;
               case 40:
                  spin = 40.0F;
                  break;
               case 45:
                  spin = 45.0F;
                  break;
               case 220:
                  spin = -45.0F;
                  break;
               case 240:
                  spin = -25.0F;
                  break;
               default:
                  System.out.println("unk rotation = " + entry.flags);
            }

            // Without a bottom value the turn angle is -56. Otherwise it is bottom offset from
            // -45, so bottom 10 gives -35.
            float turnAngle = -56.0F;
            if (entry.bottom != 0) {
               turnAngle = -45.0F + entry.bottom;
            }

            SceneBuilder21 builder;
            (builder = SceneBuilder21.obtain()).begin();
            // A tween is added only for a value that differs, so an already-matching pose gets an
            // empty group.
            if (pose.spin != spin) {
               ListenerFactory spinTween;
               (spinTween = ListenerFactory.to(0.5F, 5, pose)).targetValues[0] = spin;
               builder.add(spinTween);
            }

            if (pose.turnAngle != turnAngle) {
               ListenerFactory turnTween;
               (turnTween = ListenerFactory.to(0.5F, 6, pose)).targetValues[0] = turnAngle;
               builder.add(turnTween);
            }

            // Starting after end() plays both tweens together on the shared tweens manager.
            builder.end();
            builder.start(AppState.gameLoop.tweens);
         }
      }
   }
}
