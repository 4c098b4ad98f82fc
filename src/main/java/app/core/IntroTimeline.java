/*
 * Assembles and starts an intro animation for the owning battle unit. build() fills one
 * SceneBuilder21 with timed spawn actions, a color shift and its reverse, two move animations, an
 * effect and controller copies. The place of each add call among the beginParallel and beginGroup
 * calls decides where the action lands in the builder's nesting. The finished builder is stored as
 * the current action, attached to the context root and played.
 */
package app.core;

public final class IntroTimeline extends Scene {
   public IntroTimeline(BattleUnit unit) {
      super(unit);
   }

   @Override
   public final Scene build() {
      SceneBuilder21 builder = SceneBuilder21.create();
      builder.beginParallel();
      builder.beginGroup();
      builder.beginParallel();
      // Across these spawn actions the fifth argument ascends (83.33, 250, 416.67, then 666.67,
      // 916.67 and onward in steps of about 166.67). The sixth argument restarts high whenever the
      // fourth argument changes from 14 to 16.
      builder.add(this.buildSpawnAction((byte)2, (short)1461, 1, 14, 83.333336F, 0.9375F, super.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1454, 2, 14, 250.0F, 0.8984375F, super.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1454, 1, 14, 416.66666F, 0.546875F, super.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1454, 2, 14, 583.3333F, 0.390625F, super.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1461, 1, 16, 666.6667F, 0.9375F, super.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1454, 2, 16, 916.6667F, 0.8984375F, super.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1454, 1, 16, 1083.3334F, 0.78125F, super.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1454, 2, 16, 1250.0F, 0.703125F, super.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1454, 1, 16, 1416.6666F, 0.625F, super.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1454, 2, 16, 1583.3334F, 0.546875F, super.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1454, 1, 16, 1750.0F, 0.46875F, super.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1454, 2, 16, 1916.6666F, 0.390625F, super.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1454, 1, 16, 2083.3333F, 0.3125F, super.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1454, 2, 16, 2250.0F, 0.234375F, super.owner));
      // This color action is mirrored later by one with its second and third values swapped (0.5
      // back to 0.0), with every other argument the same.
      builder.add(this.buildColorAction(2, 0.0F, 0.5F, 0.075F, 0));
      builder.add(this.buildMoveAnimation(14, 2, 0.0F, 0.032F, 0.19995117F, 0.0F, 30));
      builder.add(this.playEffect(550));
      // The drawPairScaled calls pass rising factors (0.2, 0.6, 0.8, 1.0, 1.4, 2.4), while the
      // single builder.add call in between passes no factor.
      ConversionUtils.drawPairScaled(builder, this.addControllerCopy(-1, 550, 0, 9, 8, 0.4F), 0.2F);
      ConversionUtils.drawPairScaled(builder, this.addControllerCopy(-1, 550, 2, 9, 8, 0.4F), 0.6F);
      builder.add(this.addControllerCopy(-1, 550, 1, 11, 8, 0.4F));
      ConversionUtils.drawPairScaled(builder, this.buildMoveAnimation(16, 2, 0.0F, 0.032F, 0.19995117F, 0.0F, 30), 0.8F);
      ConversionUtils.drawPairScaled(builder, this.addControllerCopy(-1, 550, 0, 11, 8, 0.4F), 1.0F);
      ConversionUtils.drawPairScaled(builder, this.addControllerCopy(-1, 550, 2, 9, 8, 0.4F), 1.4F);
      ConversionUtils.drawPairScaled(builder, this.addControllerCopy(-1, 550, 1, 11, 8, 0.4F), 2.4F);
      builder.add(this.buildColorAction(2, 0.5F, 0.0F, 0.075F, 0));
      builder.beginGroup();
      builder.beginGroup();
      builder.beginGroup();
      builder.beginParallel();
      builder.delay(0.6F);
      builder.beginGroup();
      builder.beginParallel();
      builder.beginGroup();
      // currentAction is set before attach and play, so the context plays the very builder that
      // was attached to its root. Returning this lets callers chain on the scene.
      super.currentAction = builder;
      SceneContext context = super.context;
      builder.attach(context.root);
      context.play(super.currentAction);
      return this;
   }
}
