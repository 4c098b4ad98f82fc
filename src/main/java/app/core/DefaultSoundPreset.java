/*
 * Builds and starts a fixed animation scene. A first sequence spawns object 1421 through a scaled
 * pair and adds an icon action. A parallel block waits 0.4 s, then runs a sequence of effect 184,
 * three controller copies, fade, scale, two more spawns and a position action. An empty sequence
 * closes the chain. The result is stored as currentAction, attached to the context root and
 * played, and build returns this scene.
 */
package app.core;

public final class DefaultSoundPreset extends Scene {
    public DefaultSoundPreset(BattleUnit unit) {
        super(unit);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.create();
        builder.beginSequence();
        ConversionUtils.drawPairScaled(builder, this.buildSpawnAction((byte) 2, (short) 1421, 1, 14, 166.66667F, 0.8984375F, owner), 0.2F);
        builder.add(this.buildIconAction(1, 0.4F));
        // Two end() calls follow one beginSequence, so drawPairScaled and this sequence together
        // account for two open groups.
        builder.end();
        builder.end();
        builder.beginParallel();
        builder.delay(0.4F);
        builder.beginSequence();
        builder.add(this.playEffect(184));
        builder.add(this.addControllerCopy(-1, 184, 0, 11, 8, 0.5F));
        builder.add(this.addControllerCopy(-1, 184, 1, 11, 8, 0.5F));
        builder.add(this.buildFadeOutAction(16, 1));
        builder.add(this.addControllerCopy(-1, 184, 2, 11, 8, 0.5F));
        builder.add(this.buildScaleAnimation(16, 2, 0.032F, 0.064F, 0.19995117F, -0.19995117F, 1));
        builder.add(this.buildSpawnAction((byte) 2, (short) 1443, 1, 16, 0.0F, 0.9375F, owner));
        ConversionUtils.drawPairScaled(builder, this.buildSpawnAction((byte) 2, (short) 1442, 2, 16, 116.666664F, 0.9375F, owner), 0.8F);
        builder.add(this.buildFadeOutAction(16, 0));
        builder.add(this.buildPositionAction(0.4F, 0.0F));
        builder.end();
        builder.end();
        builder.end();
        builder.beginSequence();
        builder.end();
        // currentAction must be set before play, which is handed the stored builder rather than
        // the local.
        this.currentAction = builder;
        SceneContext context = this.context;
        builder.attachTo(context.root);
        context.play(this.currentAction);
        return this;
    }
}
