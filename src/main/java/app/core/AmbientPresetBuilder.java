/*
 * Builds and starts a scripted scene. build fills a pooled SceneBuilder21 with four begin/end
 * groups of actions made by the Scene helper methods. It then stores the builder as the current
 * action, appends the context camera after the last group and hands it to the context to play. The
 * second group runs the same scale, spawn, strike, controller and fade sequence twice.
 */
package app.core;

public final class AmbientPresetBuilder extends Scene
{
    public AmbientPresetBuilder(BattleUnit owner)
    {
        super(owner);
    }

    /**
     * Returns this scene once playback has been started, so the caller gets the scene rather than
     * the builder.
     */
    @Override
    public final Scene build()
    {
        SceneBuilder21 builder = SceneBuilder21.obtain();
        builder.begin();
        builder.add(this.buildIconAction(1, 0.4F));
        builder.end();
        builder.begin();
        builder.add(this.buildScaleAnimation(14, 2, 0.016F, 0.032F, 0.30004883F, -0.30004883F, 1));
        builder.add(
            buildSpawnAction((byte) 2, (short) 1420, 1, 16, 0.0F, 0.9375F, this.owner));
        builder.add(
            buildSpawnAction((byte) 2, (short) 1530, 2, 16, 0.0F, 0.78125F, this.owner));
        builder.add(
            buildSpawnAction((byte) 2, (short) 1376, 2, 16, 833.3333F, 0.0F, this.owner));
        builder.add(this.buildStrikeAction(2, 1, 160.0F, 640.0F));
        builder.add(this.playEffect(311));
        builder.add(this.addControllerCopy(-1, 311, 0, 11, 8, 0.5F));
        builder.add(this.addControllerCopy(-1, 311, 1, 11, 8, 0.5F));
        builder.add(this.addControllerCopy(-1, 311, 2, 11, 8, 0.5F));
        builder.add(buildFadeOutAction(16, 1));
        // This scale step goes through ConversionUtils.drawPair instead of a direct add, unlike
        // the matching step that closes the second pass.
        ConversionUtils.drawPair(builder, this.buildScaleAnimation(16, 2, 0.016F, 0.032F, 0.30004883F, -0.30004883F, 1));
        // The second pass repeats the first, except that the last two spawns and the strike use
        // index 0 where the first pass used 2, and the effect is not played again.
        builder.add(this.buildScaleAnimation(14, 2, 0.016F, 0.032F, 0.30004883F, -0.30004883F, 1));
        builder.add(
            buildSpawnAction((byte) 2, (short) 1420, 1, 16, 0.0F, 0.9375F, this.owner));
        builder.add(
            buildSpawnAction((byte) 2, (short) 1530, 0, 16, 0.0F, 0.78125F, this.owner));
        builder.add(
            buildSpawnAction((byte) 2, (short) 1376, 0, 16, 833.3333F, 0.0F, this.owner));
        builder.add(this.buildStrikeAction(0, 1, 160.0F, 640.0F));
        builder.add(this.addControllerCopy(-1, 311, 0, 11, 8, 0.5F));
        builder.add(this.addControllerCopy(-1, 311, 1, 11, 8, 0.5F));
        builder.add(this.addControllerCopy(-1, 311, 2, 11, 8, 0.5F));
        builder.add(buildFadeOutAction(16, 1));
        builder.add(this.buildScaleAnimation(16, 2, 0.016F, 0.032F, 0.30004883F, -0.30004883F, 1));
        builder.end();
        builder.begin();
        builder.add(this.buildPositionAction(0.4F, 0.0F));
        builder.add(buildFadeOutAction(16, 0));
        builder.end();
        builder.begin();
        builder.end();
        // currentAction must be set before play, because play is passed this field rather than the
        // local builder.
        this.currentAction = builder;
        SceneContext context = this.context;
        // The camera is added after the last end call, so it sits outside all four groups.
        builder.add(context.camera);
        context.play(this.currentAction);
        return this;
    }
}
