/*
 * Builds a scripted animation for the owner unit and starts it at once, in three groups. The first
 * is a short icon action. The second is the main group of fades, spawns, move and scale
 * animations, and effect 648. The third is empty. build stores the builder as currentAction,
 * attaches it to the context layer, starts playback and returns itself.
 */
package app.core;

public final class TownScene extends Scene
{
    public TownScene(BattleUnit owner)
    {
        super(owner);
    }

    @Override
    public final Scene build()
    {
        SceneBuilder21 b = SceneBuilder21.obtain();

        b.beginGroup();

        b.add(this.buildIconAction(0, 0.4f));

        b.endGroup();
        b.beginGroup();

        // This fade runs from 0 to 0.625, and the matching fade near the end of the group runs
        // back from 0.625 to 0, bracketing the main group.
        b.add(this.buildColorFade(14,
            0.5f,
            0.0f,
            0.625f,
            32767));

        b.add(this.buildSpawnAction((byte) 2, (short) 1410, 1, 14, 0.0f, 0.546875f, this.owner));

        b.add(this.buildSpawnAction((byte) 2, (short) 1556, 2, 14, 0.0f, 0.9921875f, this.owner));

        b.add(this.buildSpawnAction((byte) 2, (short) 1556, 2, 14, 333.33334f, 0.9921875f, this.owner));

        b.add(this.buildMoveAnimation(14,
            2,
            0.0f,
            0.048f,
            1.0f,
            0.0f,
            6));

        b.add(this.buildScaleAnimation(14,
            2,
            0.0f,
            0.48f,
            0.19995117f,
            -0.19995117f,
            1));

        b.addEffect(this.playEffect(648));

        b.add(this.addControllerCopy(-1, 648, 0, 9, 8, 0.25f));

        // The second controller copy goes to ConversionUtils.drawPair together with the builder
        // instead of being added through b.add.
        ConversionUtils.drawPair(b, this.addControllerCopy(-1, 648, 1, 9, 8, 0.25f));

        b.add(this.buildColorFade(14,
            0.5f,
            0.625f,
            0.0f,
            32767));

        b.add(this.buildPositionAction(0.4f, 0.0f));

        b.endGroup();
        b.beginGroup();

        b.endGroup();

        // currentAction must be set before ctx.play, because play receives this.currentAction
        // rather than the local builder.
        this.currentAction = b;

        SceneContext ctx = this.context;
        b.attachTo(ctx.layer);
        ctx.play(this.currentAction);
        return this;
    }
}
