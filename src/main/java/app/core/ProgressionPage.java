/*
 * Builds and plays a scene from one SceneBuilder21. It holds a group of eighteen timed spawn
 * actions for the owner, then an effect with controller copies, a move animation and a fade-out,
 * then a separate group with a second fade-out and a final empty group. The finished builder is
 * stored in currentAction, attached to the context root and passed to play, and build returns this
 * scene.
 */
package app.core;

public final class ProgressionPage extends Scene {
   @Override
   public final Scene build() {
      SceneBuilder21 builder = SceneBuilder21.create();
      builder.beginGroup();
      // The first ten spawns share every argument except the fifth, which rises by 1000/12 ≈ 83.33
      // per call, from 83.33 to 833.33.
      builder.addEffect(this.buildSpawnAction((byte)2, (short)1513, 1, 14, 83.333336F, 0.8984375F, this.owner));
      builder.addEffect(this.buildSpawnAction((byte)2, (short)1513, 1, 14, 166.66667F, 0.8984375F, this.owner));
      builder.addEffect(this.buildSpawnAction((byte)2, (short)1513, 1, 14, 250.0F, 0.8984375F, this.owner));
      builder.addEffect(this.buildSpawnAction((byte)2, (short)1513, 1, 14, 333.33334F, 0.8984375F, this.owner));
      builder.addEffect(this.buildSpawnAction((byte)2, (short)1513, 1, 14, 416.66666F, 0.8984375F, this.owner));
      builder.addEffect(this.buildSpawnAction((byte)2, (short)1513, 1, 14, 500.0F, 0.8984375F, this.owner));
      builder.addEffect(this.buildSpawnAction((byte)2, (short)1513, 1, 14, 583.3333F, 0.8984375F, this.owner));
      builder.addEffect(this.buildSpawnAction((byte)2, (short)1513, 1, 14, 666.6667F, 0.8984375F, this.owner));
      builder.addEffect(this.buildSpawnAction((byte)2, (short)1513, 1, 14, 750.0F, 0.8984375F, this.owner));
      builder.addEffect(this.buildSpawnAction((byte)2, (short)1513, 1, 14, 833.3333F, 0.8984375F, this.owner));
      // Eight more spawns with different second, third, fourth and sixth arguments start 50 after
      // the last one, at 883.33, and keep the same 83.33 step up to 1466.67.
      builder.addEffect(this.buildSpawnAction((byte)2, (short)1420, 2, 16, 883.3333F, 0.9375F, this.owner));
      builder.addEffect(this.buildSpawnAction((byte)2, (short)1420, 2, 16, 966.6667F, 0.9375F, this.owner));
      builder.addEffect(this.buildSpawnAction((byte)2, (short)1420, 2, 16, 1050.0F, 0.9375F, this.owner));
      builder.addEffect(this.buildSpawnAction((byte)2, (short)1420, 2, 16, 1133.3334F, 0.9375F, this.owner));
      builder.addEffect(this.buildSpawnAction((byte)2, (short)1420, 2, 16, 1216.6666F, 0.9375F, this.owner));
      builder.addEffect(this.buildSpawnAction((byte)2, (short)1420, 2, 16, 1300.0F, 0.9375F, this.owner));
      builder.addEffect(this.buildSpawnAction((byte)2, (short)1420, 2, 16, 1383.3334F, 0.9375F, this.owner));
      builder.addEffect(this.buildSpawnAction((byte)2, (short)1420, 2, 16, 1466.6666F, 0.9375F, this.owner));
      // 501 is shared by playEffect, addAdjustedController and both addControllerCopy calls; the
      // two copies differ only in their third argument, 1 and 2.
      builder.setEffect(this.playEffect(501));
      ConversionUtils.drawPairScaled(builder, this.addAdjustedController(501, 0, 9, 11, 0.5F, 0.0F), 0.8F);
      builder.addEffect(this.addControllerCopy(-1, 501, 1, 11, 8, 0.5F));
      builder.addEffect(this.addControllerCopy(-1, 501, 2, 11, 8, 0.5F));
      builder.addEffect(this.buildMoveAnimation(16, 2, 0.016F, 0.032F, 0.5F, 0.0F, 6));
      builder.addEffect(this.buildFadeOutAction(16, 1));
      builder.endGroup();
      builder.endGroup();
      builder.endGroup();
      builder.beginGroup();
      // This fade-out passes 0 where the earlier one passes 1.
      builder.addEffect(this.buildFadeOutAction(16, 0));
      builder.endGroup();
      builder.beginGroup();
      builder.endGroup();
      this.currentAction = builder;
      SceneContext host = this.context;
      builder.add(host.root);
      host.play(this.currentAction);
      return this;
   }

   public ProgressionPage(BattleUnit unit) {
      super(unit);
   }
}
