/*
 * Builds and starts an animated scene for the owning unit by nesting parallel and sequential
 * groups in a pooled SceneBuilder21. An outer parallel group turns visibility on, runs a colour
 * action and an icon action, and holds two sequences. The first sequence waits 0.32 and then runs
 * spawns, strikes, effect 594 and controller copies. The second waits 0.72 and then runs a
 * fade-out, a scale animation and further copies. A closing group turns visibility off and
 * reverses the colour range. The builder then becomes currentAction, is attached to the context's
 * root and is played.
 */
package app.core;

public final class ScenePresetBuilder2 extends Scene {

   public ScenePresetBuilder2(BattleUnit owner) {
      super(owner);
   }

   @Override
   public final Scene build() {
      SceneBuilder21 sceneBuilder = SceneBuilder21.obtain();
      // Each begin call must be matched by an end; the three end() calls after the second sequence
      // close its parallel group, that sequence and this outer group.
      sceneBuilder.beginParallel();
      sceneBuilder.add(this.buildVisibilityAction(18, true));
      sceneBuilder.add(this.buildColorAction(4, 0.0F, 0.8125F, 0.025F, 32767));
      sceneBuilder.add(this.buildIconAction(1, 0.4F));
      sceneBuilder.beginSequence();
      sceneBuilder.delay(0.32F);
      // Starts after the 0.32 delay, while the colour and icon actions added above run alongside
      // the sequence.
      sceneBuilder.beginParallel();
      sceneBuilder.add(this.buildSpawnAction((byte)2, (short)1417, 1, 16, 0.0F, 0.8984375F, this.owner));
      sceneBuilder.add(this.buildSpawnAction((byte)2, (short)1416, 2, 16, 0.0F, 0.9375F, this.owner));
      sceneBuilder.add(this.buildSpawnAction((byte)2, (short)1376, 2, 16, 2833.3333F, 0.0F, this.owner));
      sceneBuilder.add(this.buildSpawnAction((byte)2, (short)1536, 1, 16, 1500.0F, 0.9921875F, this.owner));
      sceneBuilder.add(this.buildStrikeAction(1, 1, 2080.0F, 768.0F));
      sceneBuilder.add(this.buildStrikeAction(2, 1, 1760.0F, 480.0F));
      sceneBuilder.add(this.playEffect(594));
      ConversionUtils.drawPairScaled(
         sceneBuilder, this.addControllerCopy(-1, 594, 5, 11, 8, 0.0F), 0.42F
      );
      sceneBuilder.add(this.addControllerCopy(-1, 594, 5, 11, 8, 0.0F));
      sceneBuilder.add(this.addControllerCopy(-1, 594, 3, 11, 8, 0.5F));
      sceneBuilder.add(this.addControllerCopy(-1, 594, 4, 11, 8, 0.25F));
      ConversionUtils.drawPairScaled(
         sceneBuilder, this.addControllerCopy(-1, 594, 0, 11, 8, 0.25F), 0.52F
      );
      sceneBuilder.add(this.addControllerCopy(-1, 594, 4, 11, 8, 0.25F));
      sceneBuilder.add(this.addControllerCopy(-1, 594, 0, 11, 8, 0.25F));
      sceneBuilder.add(this.buildIconAction(1, 0.8F));
      sceneBuilder.end();
      sceneBuilder.end();
      // Second sequence inside the outer parallel group; it waits 0.72 before running its own
      // parallel actions.
      sceneBuilder.beginSequence();
      sceneBuilder.delay(0.72F);
      sceneBuilder.beginParallel();
      sceneBuilder.add(this.buildFadeOutAction(16, 1));
      ConversionUtils.drawPairScaled(
         sceneBuilder,
         this.buildScaleAnimation(16, 2, 0.016F, 0.032F, 0.30004883F, -0.30004883F, 6),
         1.12F
      );
      sceneBuilder.add(this.addControllerCopy(-1, 594, 2, 11, 8, 0.5F));
      sceneBuilder.add(this.addControllerCopy(-1, 594, 1, 11, 8, 0.5F));
      sceneBuilder.end();
      sceneBuilder.end();
      sceneBuilder.end();
      // Mirrors the opening: visibility goes off, and the colour action runs from 0.8125 to 0, the
      // reverse of the opening 0 to 0.8125.
      sceneBuilder.beginParallel();
      sceneBuilder.add(this.buildPositionAction(0.4F, 0.0F));
      sceneBuilder.add(this.buildVisibilityAction(18, false));
      sceneBuilder.add(this.buildFadeOutAction(16, 0));
      // No end() call follows this group; its last action goes through drawPairAndFlush instead of
      // add.
      ConversionUtils.drawPairAndFlush(
         sceneBuilder, this.buildColorAction(4, 0.8125F, 0.0F, 0.025F, 32767)
      );
      // The builder itself is stored as the scene's current action, and it is the object played
      // below.
      this.currentAction = sceneBuilder;
      SceneContext context = this.context;
      sceneBuilder.attach(context.root);
      context.play(this.currentAction);
      return this;
   }
}
