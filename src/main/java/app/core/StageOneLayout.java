/*
 * Builds a scripted sequence for a BattleUnit and starts it: actions are appended in groups to a
 * SceneBuilder21, then the builder becomes currentAction, takes the context's time scale and is
 * played. The first group spawns four parts, adds a strike and runs colour ramps between 0 and 0.5
 * around effect 375. The second group spawns two more parts and copies four controllers for 375.
 * The last non-empty group fades out and sets a position.
 */
package app.core;

public final class StageOneLayout extends Scene {
   @Override
   public Scene build() {
      SceneBuilder21 builder = SceneBuilder21.obtain();
      builder.beginGroup();
      builder.append(this.buildIconAction(0, 0.4F));
      // Spawns in this group pass 14 as the fourth argument, the same value that the fade, colour
      // fade and move actions below take first.
      builder.append(this.buildSpawnAction((byte)2, (short)1458, 1, 14, 333.33334F, 0.9375F, this.owner));
      builder.append(this.buildSpawnAction((byte)2, (short)1483, 2, 14, 0.0F, 0.78125F, this.owner));
      builder.append(this.buildSpawnAction((byte)2, (short)1376, 2, 14, 1500.0F, 0.0F, this.owner));
      builder.append(this.buildSpawnAction((byte)2, (short)1421, 1, 14, 2333.3333F, 0.8984375F, this.owner));
      builder.append(this.buildStrikeAction(2, 0, 0.0F, 1440.0F));
      builder.append(this.buildFadeOutAction(14, 1));
      // Colour ramps go from 0 to 0.5 and back in pairs, and the later ones halve the third
      // argument from 0.05 to 0.025.
      builder.append(this.buildColorAction(2, 0.0F, 0.5F, 0.05F, 13311));
      builder.append(this.buildColorFade(14, 0.5F, 0.0F, 0.875F, 13014));
      // The effect is attached before the controller copies that name the same id 375.
      builder.attach(this.playEffect(375));
      builder.append(this.addControllerCopy(-1, 375, 1, 9, 8, 0.5F));
      ConversionUtils.drawPairScaled(builder, this.addControllerCopy(-1, 375, 2, 9, 8, 0.5F), 1.2F);
      builder.append(this.buildColorAction(2, 0.5F, 0.0F, 0.05F, 13311));
      ConversionUtils.drawPair(builder, this.buildColorFade(14, 0.5F, 0.875F, 0.0F, 13014));
      ConversionUtils.drawPair(builder, this.buildColorAction(2, 0.0F, 0.5F, 0.025F, 13311));
      ConversionUtils.drawPair(builder, this.buildColorAction(2, 0.5F, 0.0F, 0.025F, 13311));
      ConversionUtils.drawPair(builder, this.buildColorAction(2, 0.0F, 0.5F, 0.025F, 13311));
      builder.append(this.buildColorAction(2, 0.5F, 0.0F, 0.025F, 13311));
      builder.append(this.buildMoveAnimation(14, 2, 0.016F, 0.032F, 1.0F, 0.0F, 1));
      builder.endGroup();
      builder.beginGroup();
      builder.append(this.buildIconAction(1, 0.4F));
      builder.append(this.buildSpawnAction((byte)2, (short)1505, 1, 16, 333.33334F, 0.9375F, this.owner));
      ConversionUtils.drawPairScaled(builder, this.buildSpawnAction((byte)2, (short)1458, 2, 16, 333.33334F, 0.9375F, this.owner), 0.24F);
      builder.append(this.addControllerCopy(-1, 375, 0, 11, 8, 0.5F));
      builder.append(this.addControllerCopy(-1, 375, 3, 11, 8, 0.5F));
      builder.append(this.addControllerCopy(-1, 375, 4, 11, 8, 0.5F));
      builder.append(this.addControllerCopy(-1, 375, 5, 11, 8, 0.5F));
      builder.append(this.buildMoveAnimation(16, 2, 0.032F, 0.016F, 0.30004883F, 0.0F, 3));
      builder.endGroup();
      builder.endGroup();
      builder.endGroup();
      builder.beginGroup();
      builder.append(this.buildFadeOutAction(14, 0));
      builder.append(this.buildPositionAction(0.4F, 0.0F));
      builder.endGroup();
      builder.beginGroup();
      builder.endGroup();
      // Speed is set from the context's timeScale before the builder is handed to play.
      this.currentAction = builder;
      SceneContext sceneContext = this.context;
      builder.setSpeed(sceneContext.timeScale);
      sceneContext.play(this.currentAction);
      return this;
   }

   public StageOneLayout(BattleUnit unit) {
      super(unit);
   }
}
