/*
 * Fills one builder with actions in nested, delayed groups, then stores it as currentAction,
 * attaches it to the context's stage and plays it. Every controller uses the same id, 621, as the
 * effect started by playEffect.
 */
package app.core;

public final class SceneLayoutA extends Scene {
   @Override
   public final Scene build() {
      SceneBuilder21 builder = ViewUtils3.buildFloatValue(0.6F);
      builder.add(this.buildSpawnAction((byte)2, (short)1760, 1, 14, 250.0F, 0.625F, this.owner));
      builder.add(this.buildStrikeAction(1, 1, 560.0F, 1120.0F));
      // The three spawns differ only in the values 1000, 1083.33 and 1166.67, which are evenly
      // spaced by 83.33.
      builder.add(this.buildSpawnAction((byte)2, (short)1475, 2, 16, 1000.0F, 0.9921875F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1475, 2, 16, 1083.3334F, 0.9921875F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1475, 2, 16, 1166.6666F, 0.9921875F, this.owner));
      builder.addEffect(this.playEffect(621));
      // The scale values passed with the repeated controller are 0.12, 0.24 and 0.36 here. They
      // continue from 0.54 to 1.1 in the second pass and from 1.28 to 1.48 in the third.
      DuelUtils.configureAnimation(builder, this.addAdjustedController(621, 2, 9, 1, 0.5F, 360.0F), 0.12F);
      ConversionUtils.drawPairScaled(builder, this.addAdjustedController(621, 2, 9, 1, 0.5F, 360.0F), 0.24F);
      ConversionUtils.drawPairScaled(builder, this.addAdjustedController(621, 2, 9, 1, 0.5F, 360.0F), 0.36F);
      builder.add(this.addAdjustedController(621, 2, 9, 1, 0.5F, 360.0F));
      builder.delay(0.4F);
      builder.endGroup();
      builder.endGroup();
      // The group calls must keep this order. Each pass is closed by two endGroup calls before the
      // next opens, and delays of 0.42 and 1.16 lead into the second and third passes.
      builder.beginGroup();
      builder.delay(0.42F);
      builder.beginGroup();
      ConversionUtils.drawPairScaled(builder, this.addAdjustedController(621, 2, 9, 1, 0.5F, 360.0F), 0.54F);
      ConversionUtils.drawPairScaled(builder, this.addAdjustedController(621, 2, 9, 1, 0.5F, 360.0F), 0.66F);
      ConversionUtils.drawPairScaled(builder, this.addAdjustedController(621, 2, 9, 1, 0.5F, 360.0F), 0.74F);
      builder.add(this.addControllerCopy(-1, 621, 0, 1, 8, 0.25F));
      builder.add(this.addControllerCopy(-1, 621, 1, 1, 8, 0.25F));
      // From here to the end, the fourth controller argument is 0 instead of 1.
      ConversionUtils.drawPairScaled(builder, this.addAdjustedController(621, 2, 9, 0, 0.5F, 360.0F), 0.86F);
      ConversionUtils.drawPairScaled(builder, this.addAdjustedController(621, 2, 9, 0, 0.5F, 360.0F), 0.98F);
      ConversionUtils.drawPairScaled(builder, this.addAdjustedController(621, 2, 9, 0, 0.5F, 360.0F), 1.1F);
      builder.add(this.addAdjustedController(621, 2, 9, 0, 0.5F, 360.0F));
      builder.delay(0.4F);
      builder.endGroup();
      builder.endGroup();
      builder.beginGroup();
      builder.delay(1.16F);
      builder.beginGroup();
      ConversionUtils.drawPairScaled(builder, this.addAdjustedController(621, 2, 9, 0, 0.5F, 360.0F), 1.28F);
      ConversionUtils.drawPairScaled(builder, this.addAdjustedController(621, 2, 9, 0, 0.5F, 360.0F), 1.4F);
      ConversionUtils.drawPairScaled(builder, this.addAdjustedController(621, 2, 9, 0, 0.5F, 360.0F), 1.48F);
      builder.add(this.addControllerCopy(-1, 621, 0, 0, 8, 0.25F));
      builder.add(this.addControllerCopy(-1, 621, 1, 0, 8, 0.25F));
      builder.endGroup();
      builder.endGroup();
      builder.endGroup();
      builder.beginGroup();
      builder.add(this.buildPositionAction(0.4F, 0.0F));
      builder.endGroup();
      builder.beginGroup();
      builder.endGroup();
      // currentAction is set before attach and play, and play receives that field.
      this.currentAction = builder;
      builder.attach(this.context.stage);
      this.context.play(this.currentAction);
      return this;
   }

   /**
    * Only passes the unit to Scene; nothing plays until build is called.
    */
   public SceneLayoutA(BattleUnit unit) {
      super(unit);
   }
}
