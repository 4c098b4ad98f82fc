/*
 * Scripts one animated scene. build() fills a SceneBuilder21 with grouped colour, spawn, strike,
 * scale, move, effect and tint actions separated by delays. It then stores the builder as
 * currentAction, attaches it to the context stage and starts it playing. The constructor only
 * passes the owning BattleUnit to Scene.
 */
package app.core;

public final class ScreenBuilder extends Scene {

  @Override
  public final Scene build() {
    SceneBuilder21 builder = SceneBuilder21.obtain();
    builder.beginGroup();
    // This colour action goes from 0 to 0.9375 and the final one from 0.9375 to 0, the same
    // arguments in reverse.
    builder.add(this.buildColorAction(2, 0.0F, 0.9375F, 0.025F, 0));
    builder.delay(0.6F);
    builder.add(this.buildSpawnAction((byte)2, (short)1487, 1, 14, 0.0F, 0.9375F, super.owner));
    builder.add(this.buildSpawnAction((byte)2, (short)1376, 1, 14, 833.3333F, 0.0F, super.owner));
    builder.add(this.buildStrikeAction(1, 0, 0.0F, 800.0F));
    ConversionUtils.drawPair(builder, this.buildStrikeAction(1, 1, 480.0F, 320.0F));
    builder.add(this.buildSpawnAction((byte)2, (short)1721, 2, 14, 333.33334F, 0.5859375F, super.owner));
    DuelUtils.configureAnimation(builder, this.buildScaleAnimation(14, 1, 0.0F, 0.096F, 0.100097656F, 1.0F, 0), 0.06F);
    ConversionUtils.drawPairScaled(builder, this.buildMoveAnimation(14, 2, 0.0F, 0.032F, 0.39990234F, 0.0F, 2), 0.22F);
    builder.add(this.buildMoveAnimation(14, 1, 0.0F, 0.32F, 0.0F, 10.0F, 0));
    builder.addEffect(this.playEffect(268));
    builder.add(this.addControllerCopy(-1, 268, 0, 9, 8, 0.5F));
    builder.add(this.buildTintAction(14, 3));
    builder.add(this.buildMoveAnimation(14, 5, 0.0F, 0.32F, 0.0F, 0.0F, 0));
    builder.delay(0.6F);
    builder.endGroup();
    builder.endGroup();
    builder.endGroup();
    builder.beginGroup();
    ConversionUtils.drawPairAndFlush(builder, this.buildColorAction(2, 0.9375F, 0.0F, 0.025F, 0));
    // currentAction is set before play, which is handed that same field.
    super.currentAction = builder;
    builder.attach(super.context.stage);
    super.context.play(super.currentAction);
    return this;
  }

  public ScreenBuilder(BattleUnit owner) {
    super(owner);
  }
}
