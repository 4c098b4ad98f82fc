/*
 * Builds and plays a battle scene from a fixed script of actions. build takes a builder from
 * SceneBuilder21.obtain and fills it with groups, where push opens a group and pop closes it: a
 * long first group of icon, fade, spawn, strike, move and scale steps, then a fade and position
 * group, then an empty group. It stores the builder as currentAction, adds the context's render
 * settings and hands it to the context to play, then returns itself.
 */
package app.core;

public final class ParticleEffectSet extends Scene {

    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.obtain();
        builder.push();
        builder.add(this.buildIconAction(0, 0.4f));
        builder.add(this.buildFadeOutAction(14, 1));
        builder.add(this.buildColorFade(14, 1.25f, 0.75f, 0.0f, 28));
        builder.add(this.buildSpawnAction((byte) 2, (short) 1474, 1, 14, 0.0f, 0.9375f, this.owner));
        builder.add(this.buildStrikeAction(1, 0, 0.0f, 320.0f));
        // These four spawns share one id, alternate their third argument between 1 and 2, and
        // their fifth argument rises by about 166.67 from 1000 to 1500.
        builder.add(this.buildSpawnAction((byte) 2, (short) 1475, 1, 16, 1000.0f, 0.9375f, this.owner));
        builder.add(this.buildSpawnAction((byte) 2, (short) 1475, 2, 16, 1166.6666f, 0.9375f, this.owner));
        builder.add(this.buildSpawnAction((byte) 2, (short) 1475, 1, 16, 1333.3334f, 0.9375f, this.owner));
        builder.add(this.buildSpawnAction((byte) 2, (short) 1475, 2, 16, 1500.0f, 0.9375f, this.owner));
        builder.add(this.buildMoveAnimation(14, 2, 0.032f, 0.016f, 0.0f, 0.19995117f, 4));
        DuelUtils.configureAnimation(builder,
                this.buildScaleAnimation(14, 1, 0.016f, 0.192f, 0.8000488f, 0.8000488f, 1), 0.88f);
        builder.add(this.buildScaleAnimation(14, 1, 0.016f, 0.032f, 1.0f, 1.0f, 1));
        ConversionUtils.drawPairScaled(builder,
                this.buildMoveAnimation(14, 2, 0.032f, 0.016f, 0.0f, 0.19995117f, 2), 0.96f);
        builder.add(this.buildIconAction(1, 0.4f));
        builder.addEffect(playEffect(231));
        builder.add(addControllerCopy(-1, 231, 0, 11, 8, 0.5f));
        ConversionUtils.drawPairScaled(builder,
                addControllerCopy(-1, 231, 1, 11, 8, 0.5f), 1.16f);
        builder.add(this.buildMoveAnimation(16, 3, 0.032f, 0.016f, 1.0f, 0.0f, 3));
        builder.pop();
        builder.pop();
        builder.pop();
        builder.push();
        builder.add(this.buildFadeOutAction(14, 0));
        builder.add(this.buildPositionAction(0.4f, 0.0f));
        builder.pop();
        builder.push();
        builder.pop();
        // The render settings are added after the builder is stored, and the same object is
        // played, so they are part of what plays.
        this.currentAction = builder;
        SceneContext context = this.context;
        builder.add(context.renderSettings);
        context.play(this.currentAction);
        return this;
    }

    public ParticleEffectSet(BattleUnit unit) {
        super(unit);
    }
}
