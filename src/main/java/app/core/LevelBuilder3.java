/*
 * Builds and plays a scripted scene made of an icon action, five spawn actions, several scale
 * animations, an effect, fades and controller copies. These are grouped into builder sequences,
 * stored as currentAction, joined with the context's timeline and played.
 */
package app.core;

public final class LevelBuilder3 extends Scene {

   @Override
   public Scene build() {
      SceneBuilder21 var1 = SceneBuilder21.obtain();
      var1.beginSequence();
      // The icon action sits alone in its own sequence ahead of the main body.
      var1.add(buildIconAction(0, 0.6F));
      var1.end();
      var1.beginSequence();
      // The five spawn actions share the first argument 2 and the owner, and differ in their id,
      // index and float arguments.
      var1.add(this.buildSpawnAction((byte)2, (short)1478, 0, 14, 0.0F, 0.859375F, this.owner));
      var1.add(this.buildSpawnAction((byte)2, (short)1478, 0, 14, 333.33334F, 0.859375F, this.owner));
      var1.add(this.buildSpawnAction((byte)2, (short)1420, 1, 16, 166.66667F, 0.937500F, this.owner));
      var1.add(this.buildSpawnAction((byte)2, (short)1420, 2, 16, 416.66666F, 0.937500F, this.owner));
      var1.add(this.buildSpawnAction((byte)2, (short)1420, 1, 16, 666.6667F, 0.937500F, this.owner));
      var1.add(this.buildScaleAnimation(14, 2, 0.016F, 0.064F, 0.30004883F, -0.30004883F, 3));
      // The effect is added as a single step rather than a nested action.
      var1.addStep(this.playEffect(450));
      var1.add(this.buildFadeOutAction(16, 1));
      var1.add(this.addControllerCopy(-1, 450, 1, 9, 8, 0.4F));
      var1.add(this.addControllerCopy(-1, 450, 2, 11, 8, 0.4F));
      // The same scale animation appears three times: wrapped by DuelUtils with 0.24, by
      // ConversionUtils with 0.48, and added plainly. Each time it follows a controller copy.
      DuelUtils.configureAnimation(var1, this.buildScaleAnimation(16, 2, 0.016F, 0.048F, -0.19995117F, 0.19995117F, 1), 0.24F);
      var1.add(this.addControllerCopy(-1, 450, 2, 11, 8, 0.4F));
      ConversionUtils.drawPairScaled(var1, this.buildScaleAnimation(16, 2, 0.016F, 0.048F, -0.19995117F, 0.19995117F, 1), 0.48F);
      var1.add(this.addControllerCopy(-1, 450, 2, 11, 8, 0.4F));
      var1.add(this.buildScaleAnimation(16, 2, 0.016F, 0.048F, -0.19995117F, 0.19995117F, 1));
      var1.end();
      var1.end();
      var1.end();
      // The last sequence holds the fade-out with 0 and a scaled frame of 0.6.
      var1.beginSequence();
      var1.add(this.buildFadeOutAction(16, 0));
      ConversionUtils.drawScaledFrame(var1, 0.6F);
      // The action is stored before the timeline is added and before play is called.
      this.currentAction = var1;
      SceneContext var2 = this.context;
      var1.add(var2.timeline);
      var2.play(this.currentAction);
      return this;
   }

   public LevelBuilder3(BattleUnit var1) {
      super(var1);
   }
}
