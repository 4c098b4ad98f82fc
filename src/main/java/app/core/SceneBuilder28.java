/*
 * Builds and at once plays an animation sequence for the owner, in four groups. The first shows an
 * icon. The second runs three rounds of paired spawn actions, controller copies and a scale
 * animation, with effect 314 and a fade action. The third adds a position action and another fade,
 * and the fourth is empty. The finished sequence becomes currentAction, is attached to the context
 * root and is then played, and build returns this scene.
 */
package app.core;

public final class SceneBuilder28 extends Scene {

   @Override
   public final Scene build() {
      SceneBuilder21 sequence = SceneBuilder21.create();
      // Actions are added between each beginGroup and its endStep, and four such pairs are made
      // here.
      sequence.beginGroup();
      sequence.add(buildIconAction(0, 0.4F));
      sequence.endStep();
      sequence.beginGroup();
      sequence.add(buildSpawnAction((byte)2, (short)1502, 1, 14, 300.0F, 0.9375F, this.owner));
      sequence.add(buildSpawnAction((byte)2, (short)1452, 2, 14, 300.0F, 0.703125F, this.owner));
      // The effect is added only in the first round, while the spawn and controller-copy actions
      // repeat three times.
      sequence.addEffect(playEffect(314));
      sequence.add(buildFadeOutAction(14, 1));
      sequence.add(addControllerCopy(-1, 314, 0, 9, 8, 0.0F));
      sequence.add(addControllerCopy(-1, 314, 1, 9, 8, 0.0F));
      // The first two scale animations go through ConversionUtils.drawPair, while the third is
      // added directly.
      ConversionUtils.drawPair(sequence, buildScaleAnimation(14, 2, 0.016F, 0.096F, 0.30004883F, -0.30004883F, 1));
      sequence.add(buildSpawnAction((byte)2, (short)1502, 1, 14, 300.0F, 0.9375F, this.owner));
      sequence.add(buildSpawnAction((byte)2, (short)1452, 2, 14, 300.0F, 0.703125F, this.owner));
      sequence.add(addControllerCopy(-1, 314, 0, 9, 8, 0.0F));
      sequence.add(addControllerCopy(-1, 314, 1, 9, 8, 0.0F));
      ConversionUtils.drawPair(sequence, buildScaleAnimation(14, 2, 0.016F, 0.096F, 0.30004883F, -0.30004883F, 1));
      sequence.add(buildSpawnAction((byte)2, (short)1502, 1, 14, 300.0F, 0.9375F, this.owner));
      sequence.add(buildSpawnAction((byte)2, (short)1452, 2, 14, 300.0F, 0.703125F, this.owner));
      sequence.add(addControllerCopy(-1, 314, 0, 9, 8, 0.0F));
      sequence.add(addControllerCopy(-1, 314, 1, 9, 8, 0.0F));
      sequence.add(buildScaleAnimation(14, 2, 0.016F, 0.096F, 0.30004883F, -0.30004883F, 1));
      sequence.endStep();
      sequence.beginGroup();
      sequence.add(buildPositionAction(0.4F, 0.0F));
      sequence.add(buildFadeOutAction(14, 0));
      sequence.endStep();
      sequence.beginGroup();
      sequence.endStep();
      // currentAction must be assigned before play, because play receives that field.
      this.currentAction = sequence;
      sequence.attachTo(this.context.root);
      this.context.play(this.currentAction);
      return this;
   }

   public SceneBuilder28(BattleUnit owner) {
      super(owner);
   }
}
