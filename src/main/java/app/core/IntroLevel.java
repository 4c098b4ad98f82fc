/*
 * Scene that builds an intro animation as a nested tree of timed actions and starts playing it.
 * Scene.build fills a SceneBuilder21 through paired begin and endGroup calls, so later actions
 * land inside sequential or parallel groups. It then stores the finished builder as currentAction,
 * attaches it to the context's scheduler and plays it. The build returns this so the call can be
 * chained.
 */
package app.core;

public final class IntroLevel extends Scene
{
    @Override
    public final Scene build() {
        final SceneBuilder21 builder = SceneBuilder21.create();
        builder.beginSequence();
        builder.add(this.buildIconAction(0, 0.4f));
        builder.add(this.buildSpawnAction((byte)2, (short)1589, 1, 14, 0.0f, 0.9921875f, this.owner));
        builder.add(this.buildSpawnAction((byte)2, (short)1654, 2, 14, 0.0f, 0.9921875f, this.owner));
        builder.add(this.buildSpawnAction((byte)2, (short)1489, 1, 14, 1333.3334f, 0.9921875f, this.owner));
        builder.add(this.buildSpawnAction((byte)2, (short)1438, 2, 14, 1666.6666f, 0.9921875f, this.owner));
        builder.add(this.buildFadeOutAction(14, 1));
        // This fade from 0 to 0.875 and the matching fade from 0.875 back to 0 after the
        // controller copy surround effect 680.
        builder.add(this.buildColorFade(14, 0.5f, 0.0f, 0.875f, 13014));
        builder.addEffect(this.playEffect(680));
        builder.add(this.addControllerCopy(-1, 680, 0, 9, 8, 0.5f));
        builder.add(this.buildColorFade(14, 0.5f, 0.875f, 0.0f, 13014));
        // The color actions alternate 0 to 0.5 and back four times; the first three go through
        // ConversionUtils.drawPair and the last is added directly.
        ConversionUtils.drawPair(builder, this.buildColorAction(2, 0.0f, 0.5f, 0.025f, 32767));
        ConversionUtils.drawPair(builder, this.buildColorAction(2, 0.5f, 0.0f, 0.025f, 32767));
        ConversionUtils.drawPair(builder, this.buildColorAction(2, 0.0f, 0.5f, 0.025f, 32767));
        builder.add(this.buildColorAction(2, 0.5f, 0.0f, 0.025f, 32767));
        // Each beginSequence or beginParallel in this method is matched by one endGroup; adding or
        // dropping one moves every later action into a different group.
        builder.endGroup();
        builder.beginSequence();
        builder.beginParallel();
        // Inside this parallel group a 0.32 delay sits beside the nested sequence, and a later
        // parallel group uses a 1.32 delay in the same way.
        builder.delay(0.32f);
        builder.beginSequence();
        builder.add(this.buildIconAction(1, 0.4f));
        ConversionUtils.drawPairScaled(builder, this.addControllerCopy(-1, 680, 0, 11, 8, 0.5f), 0.52f);
        builder.add(this.addControllerCopy(-1, 680, 2, 11, 8, 0.5f));
        builder.add(this.buildSpawnAction((byte)2, (short)1420, 1, 16, 0.0f, 0.9921875f, this.owner));
        builder.add(this.buildSpawnAction((byte)2, (short)1420, 2, 16, 116.666664f, 0.9921875f, this.owner));
        builder.add(this.buildSpawnAction((byte)2, (short)1420, 1, 16, 216.66667f, 0.9921875f, this.owner));
        builder.add(this.buildSpawnAction((byte)2, (short)1420, 2, 16, 366.66666f, 0.9921875f, this.owner));
        ConversionUtils.drawPairScaled(builder, this.buildSpawnAction((byte)2, (short)1420, 1, 16, 500.0f, 0.9921875f, this.owner), 0.72f);
        ConversionUtils.drawPairScaled(builder, this.addControllerCopy(-1, 680, 1, 11, 8, 0.5f), 0.92f);
        builder.add(this.buildScaleAnimation(16, 2, 0.0f, 0.064f, -0.19995117f, 0.19995117f, 2));
        builder.add(this.buildFadeOutAction(14, 0));
        builder.endGroup();
        builder.endGroup();
        builder.beginParallel();
        builder.delay(1.32f);
        builder.beginSequence();
        builder.add(this.buildPositionAction(0.4f, 0.0f));
        builder.endGroup();
        builder.endGroup();
        builder.endGroup();
        // An empty sequence is opened and closed at once as the last top-level entry.
        builder.beginSequence();
        builder.endGroup();
        // currentAction is assigned before attach and play, and play is given that field rather
        // than the local builder.
        this.currentAction = builder;
        builder.attach(this.context.scheduler);
        this.context.play(this.currentAction);
        return this;
    }
    
    /**
     * The constructor only hands battleUnit to Scene; no actions exist until build() is called.
     */
    public IntroLevel(final BattleUnit battleUnit) {
        super(battleUnit);
    }
}
