/*
 * Builds and starts an outro sequence for its owner unit. The first group holds the icon action, a
 * colour rise from 0 to 0.75, two spawns, a strike, effect 407 with one controller copy, a fade
 * back to 0 and a 0.6 delay. An empty second group follows.
 */
package app.core;

public final class OutroScene3 extends Scene {
   @Override
   public final Scene build() {
      SceneBuilder21 builder = SceneBuilder21.create();
      builder.beginGroup();
      builder.add(this.buildIconAction(0, 0.6F));
      builder.add(this.buildColorAction(4, 0.0F, 0.75F, 0.1F, 0));
      // The two spawns differ in id (1680 and 1376), timing (166.67 and 2000) and scale.
      builder.add(this.buildSpawnAction((byte)2, (short)1680, 2, 14, 166.66667F, 0.9921875F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1376, 2, 14, 2000.0F, 0.0F, this.owner));
      builder.add(this.buildStrikeAction(2, 1, 1280.0F, 640.0F));
      builder.addEffect(this.playEffect(407));
      // The controller copy goes through drawPair instead of add.
      ConversionUtils.drawPair(builder, this.addControllerCopy(-1, 407, 0, 0, 0, 0.5F));
      builder.add(this.buildColorAction(4, 0.75F, 0.0F, 0.075F, 0));
      builder.delay(0.6F);
      builder.endStep();
      builder.beginGroup();
      builder.endStep();
      // Stored before play, because play is passed this field.
      this.currentAction = builder;
      builder.attachTo(this.context.timeline);
      this.context.play(this.currentAction);
      return this;
   }

   public OutroScene3(BattleUnit owner) {
      super(owner);
   }
}
