/*
 * Builds and starts a three-group intro sequence for its owner unit. The first group plays an icon
 * action. The second fades a colour from 0 to 0.4375 while spawning two actions, playing effect
 * 401 and adding three controller copies for slots 0 to 2. The third waits 0.6 and then fades the
 * colour back to 0.
 */
package app.core;

public final class IntroScene3 extends Scene {
   @Override
   public final Scene build() {
      // Actions added between beginGroup and endStep form one group, and the groups run one after
      // another.
      SceneBuilder21 builder = SceneBuilder21.create();
      builder.beginGroup();
      builder.add(this.buildIconAction(0, 0.6F));
      builder.endStep();
      builder.beginGroup();
      builder.add(this.buildColorAction(4, 0.0F, 0.4375F, 0.075F, 32767));
      builder.add(this.buildSpawnAction((byte)2, (short)1820, 2, 14, 333.33334F, 0.625F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1820, 1, 14, 666.6667F, 0.234375F, this.owner));
      builder.addEffect(this.playEffect(401));
      builder.add(this.addControllerCopy(-1, 401, 0, 9, 8, 0.5F));
      builder.add(this.addControllerCopy(-1, 401, 1, 9, 8, 0.5F));
      builder.add(this.addControllerCopy(-1, 401, 2, 9, 8, 0.5F));
      builder.endStep();
      builder.beginGroup();
      builder.delay(0.6F);
      // The colour fade back to 0 is handed to drawPairAndFlush rather than added directly.
      ConversionUtils.drawPairAndFlush(builder, this.buildColorAction(4, 0.4375F, 0.0F, 0.075F, 32767));
      // currentAction must be set before play, because play is passed that field.
      this.currentAction = builder;
      builder.attachTo(this.context.timeline);
      this.context.play(this.currentAction);
      return this;
   }

   public IntroScene3(BattleUnit owner) {
      super(owner);
   }
}
