/*
 * Scene whose build() assembles a fixed action sequence with SceneBuilder21 and starts it. The
 * sequence is an icon action, then a group of spawns, strikes, an effect and colour changes, then
 * a closing fade and a scaled frame. The builder is stored as currentAction, the context clock is
 * appended, and the context plays it.
 */
package app.core;

public final class LayoutPresetA extends Scene
{
    public LayoutPresetA(final BattleUnit gameContext) {
        super(gameContext);
    }
    
    @Override
    public final Scene build() {
        final SceneBuilder21 builder = SceneBuilder21.create();
        builder.beginGroup();
        // 0.6 sets both the opening icon action and the closing scaled frame.
        final float n = 0.6f;
        builder.add(buildIconAction(0, n));
        builder.endGroup();
        builder.beginGroup();
        builder.add(Scene.buildFadeOutAction(14, 1));
        builder.add(Scene.buildSpawnAction((byte)2, (short)1497, 1, 14, 0.0f, 0.546875f, this.owner));
        builder.add(Scene.buildSpawnAction((byte)2, (short)1376, 1, 14, 2000.0f, 0.0f, this.owner));
        builder.add(buildStrikeAction(1, 1, 1120.0f, 800.0f));
        builder.add(Scene.buildSpawnAction((byte)2, (short)1425, 2, 14, 0.0f, 0.9921875f, this.owner));
        builder.add(Scene.buildSpawnAction((byte)2, (short)1376, 2, 14, 2000.0f, 0.0f, this.owner));
        builder.add(buildStrikeAction(1, 0, 0.0f, 1920.0f));
        builder.add(buildStrikeAction(2, 1, 1120.0f, 800.0f));
        // The controller copy added next uses the same effect id, 423, that is started here.
        builder.addInstant(Scene.playEffect(423));
        builder.add(addControllerCopy(-1, 423, 0, 0, 8, 0.5f));
        // Colour values rise from 0 to 0.75 on targets 4, 14 and 16, with the 16 fade configured
        // at 0.2. After the scaled move animation they fall back from 0.75 to 0.
        builder.add(buildColorAction(4, 0.0f, 0.75f, 0.05f, 8470));
        builder.add(buildColorFade(14, 0.5f, 0.0f, 0.75f, 8470));
        DuelUtils.configureAnimation(builder, buildColorFade(16, 0.5f, 0.0f, 0.75f, 8470), 0.2f);
        ConversionUtils.drawPairScaled(builder, buildMoveAnimation(16, 2, 0.032f, 0.016f, 0.30004883f, 0.0f, 3), 2.04f);
        builder.add(buildColorAction(4, 0.75f, 0.0f, 0.05f, 8470));
        builder.add(buildColorFade(14, 0.5f, 0.75f, 0.0f, 8470));
        builder.add(buildColorFade(16, 0.5f, 0.75f, 0.0f, 8470));
        builder.endGroup();
        builder.endGroup();
        builder.endGroup();
        builder.beginGroup();
        builder.add(Scene.buildFadeOutAction(14, 0));
        ConversionUtils.drawScaledFrame(builder, n);
        // play receives this.currentAction, so it must be assigned before the call. The clock is
        // appended after assignment and before play.
        this.currentAction = builder;
        builder.add(this.context.clock);
        this.context.play(this.currentAction);
        return this;
    }
}
