/*
 * Scene that builds an animation and plays it at once. build records four sequences in one
 * builder. The first fades, colors and spawns two items, then shows and enlarges element 14 and
 * moves element 16. The second reverses those steps, the third waits and runs a final fade action,
 * and the fourth is empty. The builder becomes currentAction, is started on the context scheduler
 * and is then handed to the context to play.
 */
package app.core;

public final class HomeStageBuilder extends Scene {
   @Override
   public final Scene build() {
      SceneBuilder21 sequence = SceneBuilder21.create();
      sequence.beginSequence();
      sequence.push(buildFadeOutAction(14, 1));
      sequence.push(buildIconAction(0, 0.6F));
      ConversionUtils.drawPair(
         sequence, buildColorAction(4, 0.0F, 0.625F, 0.05F, 0)
      );
      sequence.push(buildSpawnAction((byte)2, (short)1535, 1, 14, 0.0F, 0.8984375F, this.owner));
      sequence.push(buildSpawnAction((byte)2, (short)1536, 2, 14, 0.0F, 0.8984375F, this.owner));
      sequence.push(buildColorFade(14, 0.5F, 0.0F, 0.5F, 32767));
      sequence.add(buildVisibilityAction(14, true));
      // This scale of 1.1999512 is returned to 1.0 in the second sequence.
      BaseTween scaleUp = buildScaleAnimation(14, 1, 0.016F, 0.064F, 1.1999512F, 1.1999512F, 1);
      ConversionUtils.drawPairScaled(sequence, scaleUp, 0.44F);
      sequence.push(buildColorFade(16, 0.75F, 0.0F, 0.875F, 0));
      sequence.push(buildMoveAnimation(16, 2, 0.032F, 0.016F, 0.5F, 0.0F, 5));
      sequence.end();
      sequence.end();
      sequence.end();
      sequence.beginSequence();
      // Reverses the first sequence: hides 14, fades it from 0.5 to 0, shrinks it back to 1.0, and
      // runs the color steps for 16 and 4 backward.
      sequence.add(buildVisibilityAction(14, false));
      sequence.push(buildColorFade(14, 0.5F, 0.5F, 0.0F, 32767));
      sequence.push(buildScaleAnimation(14, 1, 0.016F, 0.064F, 1.0F, 1.0F, 1));
      sequence.push(buildColorFade(16, 0.5F, 0.875F, 0.0F, 0));
      sequence.push(buildColorAction(4, 0.625F, 0.0F, 0.05F, 0));
      sequence.end();
      sequence.beginSequence();
      sequence.pushPause(0.6F);
      sequence.push(buildFadeOutAction(14, 0));
      sequence.end();
      sequence.beginSequence();
      sequence.end();
      this.currentAction = sequence;
      SceneContext host = this.context;
      sequence.start(host.scheduler);
      host.play(this.currentAction);
      return this;
   }

   public HomeStageBuilder(BattleUnit gameContext) {
      super(gameContext);
   }
}
