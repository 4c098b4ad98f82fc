/*
 * Maps each TargetType constant's ordinal to a fixed case number from 1 to 4 for use in switch
 * statements. Slots for unmapped constants stay 0. Each assignment catches NoSuchFieldError, so a
 * TargetType lacking one of these constants leaves its slot at 0 instead of failing class
 * initialization.
 */
package app.core;

import com.badlogic.gdx.graphics.g3d.particles.TargetType;

public abstract class TargetSwitchMap {
   public static final int[] $SwitchMap$com$badlogic$gdx$graphics$g3d$particles$TargetType = new int[TargetType.values().length];

   static {
      try {
         $SwitchMap$com$badlogic$gdx$graphics$g3d$particles$TargetType[TargetType.CASTER.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$badlogic$gdx$graphics$g3d$particles$TargetType[TargetType.ENEMY.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$badlogic$gdx$graphics$g3d$particles$TargetType[TargetType.CASTER_FIELD.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$badlogic$gdx$graphics$g3d$particles$TargetType[TargetType.ENEMY_FIELD.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
   }
}
