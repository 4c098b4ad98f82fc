/*
 * build assembles one timed sequence: a fade, effect 247, a spawn, a strike, and two controller
 * copies around a scale animation, then a separate fade step and a scaled frame at 0.6. It stores
 * the result as currentAction, appends the context's updater last, starts it on the context and
 * returns this.
 */
package app.core;

// Assembles the effect scene and hands it to the host
public final class LevelOneBuilder extends SpellParticles {

  public LevelOneBuilder(BattleUnit unit) {
    super(unit);
  }

  @Override
  public SpellParticles build() {
    SceneBuilder21 builder = ViewUtils3.buildFloatValue(0.6f);

    builder.addAction(buildFadeOutAction(14, 1));
    builder.add(playEffect(247));
    builder.addAction(buildSpawnAction((byte) 2, (short) 1805, 1, 14, 0.0F, 0.9921875F,owner));
    builder.addAction(buildStrikeAction(1, 1, 480.0F, 480.0F));
    DuelUtils.configureAnimation(builder, addControllerCopy(-1, 0xF7, 0, 9, 8, 0.4F), 0.12F);
    builder.addAction(buildScaleAnimation(14, 2, 0.0F, 0.48F, 0.100097656F, -0.100097656F, 1));
    builder.addAction(addControllerCopy(-1, 0xF7, 1, 9, 8, 0.4F));
    builder.pop();
    builder.pop();
    builder.pop();

    builder.push();
    builder.addAction(buildFadeOutAction(14, 0));
    builder.pop();

    builder.push();
    ConversionUtils.drawScaledFrame(builder, 0.6f);

    this.currentAction = builder;
    SceneContext host = this.context;
    builder.add(host.updater);
    host.play(this.currentAction);
    return this;
  }
}
