/*
 * build starts from a builder made by ViewUtils3.buildFloatValue(0.6f). It adds spawns, effect 355
 * and its scaled controller pair, and an icon action, then closes the open blocks. A 0.72 step
 * follows, then a group with the controller copy, fade and scale animation, a group with a
 * position action and a fade, and an empty group. The result is stored as currentAction, added to
 * the context stage and played.
 */
package app.core;

public final class ScenePresetB extends SpellParticles
{
    public ScenePresetB(final BattleUnit unit)
    {
        super(unit);
    }


    @Override
    public final SpellParticles build()
    {
        final SceneBuilder21 scene = ViewUtils3.buildFloatValue(0.6f);
        scene.add(this.buildSpawnAction((byte) 2, (short) 1480, 1, 14, 0.0f, 0.859375f, this.owner));
        scene.add(this.buildSpawnAction((byte) 2, (short) 1407, 2, 14, 0.0f, 0.78125f, this.owner));
        scene.add(this.buildSpawnAction((byte) 2, (short) 1376, 1, 14, 1500.0f, 0.0f, this.owner));
        scene.add(this.buildSpawnAction((byte) 2, (short) 1376, 2, 14, 1500.0f, 0.0f, this.owner));
        // Four identical 1420 spawns differ only in the fifth argument, which steps by 83.33:
        // 833.33, 916.67, 1000 and 1083.33.
        scene.add(this.buildSpawnAction((byte) 2, (short) 1420, 1, 16, 833.3333f, 0.9375f, this.owner));
        scene.add(this.buildSpawnAction((byte) 2, (short) 1420, 1, 16, 916.6667f, 0.9375f, this.owner));
        scene.add(this.buildSpawnAction((byte) 2, (short) 1420, 1, 16, 1000.0f, 0.9375f, this.owner));
        scene.add(this.buildSpawnAction((byte) 2, (short) 1420, 1, 16, 1083.3334f, 0.9375f, this.owner));
        scene.addParallel(this.playEffect(355));
        // The adjusted controller is passed with a 0.4 scale to ConversionUtils.drawPairScaled
        // instead of being added directly.
        ConversionUtils.drawPairScaled(scene, this.addAdjustedController(355, 1, 9, 11, 0.5f, 0.0f), 0.4f);
        scene.add(this.buildIconAction(1, 0.4f));
        scene.endBlock();
        scene.endBlock();
        scene.endGroup();
        scene.add(0.72f);
        scene.beginGroup();
        scene.add(this.addControllerCopy(-1, 355, 0, 11, 8, 0.5f));
        scene.add(this.buildFadeOutAction(16, 1));
        // The two float bounds are equal and opposite, about -0.2 and 0.2.
        scene.add(this.buildScaleAnimation(16, 2, 0.016f, 0.064f, -0.19995117f, 0.19995117f, 1));
        scene.endBlock();
        scene.endBlock();
        scene.endBlock();
        scene.beginGroup();
        scene.add(this.buildPositionAction(0.4f, 0.0f));
        scene.add(this.buildFadeOutAction(16, 0));
        scene.endBlock();
        scene.beginGroup();
        scene.endBlock();
        // currentAction is set before play, because play reads that field.
        this.currentAction = scene;
        final SceneContext ctx = this.context;
        final TimedEffectList stage = ctx.stage;
        scene.addTo(stage);
        ctx.play(this.currentAction);
        return this;
    }
}
