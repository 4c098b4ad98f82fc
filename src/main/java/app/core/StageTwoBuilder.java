/*
 * Builds and plays a three-group sequence. First comes an icon action. The second group has two
 * spawns, a scale animation, effect 469 with one controller copy between color fades on 14 from 0
 * to 0.75 and back, and a position action. The last group is empty. The builder becomes
 * currentAction, is attached to the context timeline, and then played.
 */
package app.core;

public final class StageTwoBuilder extends Scene {
   public StageTwoBuilder(BattleUnit unit) {
      super(unit);
   }

   @Override
   public final Scene build() {
      SceneBuilder21 builder = SceneBuilder21.obtain();
      builder.beginGroup();
      builder.add(this.buildIconAction(0, 0.4F));
      builder.endGroup();
      builder.beginGroup();
      builder.add(this.buildSpawnAction((byte)2, (short)1964, 1, 14, 0.0F, 0.9375F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1780, 2, 14, 0.0F, 0.546875F, this.owner));
      builder.add(this.buildScaleAnimation(14, 2, 0.016F, 0.096F, 0.30004883F, -0.30004883F, 1));
      builder.append(this.playEffect(469));
      builder.add(this.buildColorFade(14, 1.0F, 0.0F, 0.75F, 32767));
      ConversionUtils.drawPair(builder, this.addControllerCopy(-1, 469, 0, 9, 8, 0.5F));
      builder.add(this.buildColorFade(14, 1.0F, 0.75F, 0.0F, 32767));
      builder.add(this.buildPositionAction(0.4F, 0.0F));
      builder.endGroup();
      builder.beginGroup();
      builder.endGroup();
      this.currentAction = builder;
      builder.attach(this.context.timeline);
      this.context.play(this.currentAction);
      return this;
   }
}
