/*
 * Builds a timed effect sequence for the owner unit and starts it at once. One SceneBuilder21 is
 * filled through begin-group and end-block calls. A first group holds icon, color, spawn, strike,
 * effect and motion actions. A later group pauses and waits, then a nested group scales, fades and
 * clears the color. The finished timeline becomes currentAction, gets the context's scene settings
 * appended, and is played by the context.
 */
package app.core;

public final class BurstEffectBuilder extends Scene {
    public BurstEffectBuilder(BattleUnit owner) {
        super(owner);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 timeline = SceneBuilder21.create();
        timeline.beginGroup();

        var icon = this.buildIconAction(0, 0.6f);
        timeline.add(icon);
        var color = this.buildColorAction(4, 0.0f, 0.75f, 0.025f, 0);
        ConversionUtils.drawPair(timeline, color);
        timeline.add(this.buildSpawnAction((byte) 2, (short) 1450, 1, 14, 0.0f, 0.46875f, this.owner));
        timeline.add(this.buildSpawnAction((byte) 2, (short) 1376, 1, 14, 1000.0f, 0.0f, this.owner));
        timeline.add(this.buildStrikeAction(1, 1, 480.0f, 480.0f));
        timeline.add(this.buildSpawnAction((byte) 2, (short) 1467, 2, 14, 0.0f, 0.9921875f, this.owner));
        var effect = this.playEffect(0x1f0);
        timeline.setEffect(effect);
        // The controller copy uses the same effect id, 0x1f0, as the effect just set on the
        // timeline.
        var effectCopy0 = this.addControllerCopy(-1, 0x1f0, 0, 9, 8, 0.4f);
        ConversionUtils.drawPair(timeline, effectCopy0);
        timeline.add(this.buildSpawnAction((byte) 2, (short) 1501, 1, 16, 0.0f, 0.9921875f, this.owner));
        timeline.add(this.buildSpawnAction((byte) 2, (short) 1429, 2, 14, 1000.0f, 0.9921875f, this.owner));
        timeline.add(this.buildFadeOutAction(16, 1));
        timeline.add(this.buildMoveAnimation(16, 2, 0.0f, 0.032f, 0.5f, 0.0f, 10));
        timeline.endBlock();
        timeline.beginGroup();
        timeline.addPause();
        timeline.delay(0.4f);
        timeline.beginGroup();
        timeline.add(this.buildScaleAnimation(14, 2, 0.0f, 0.016f, 0.19995117f, 0.19995117f, 20));
        timeline.add(this.buildFadeOutAction(16, 0));
        // Mirrors the opening color action with the second and third arguments swapped, running
        // 0.75 to 0.0.
        var colorClear = this.buildColorAction(4, 0.75f, 0.0f, 0.025f, 0);
        timeline.add(colorClear);
        timeline.delay(0.6f);
        timeline.endBlock();
        timeline.endBlock();
        timeline.endBlock();
        timeline.beginGroup();
        timeline.endBlock();

        // currentAction must be set before play, which receives that field.
        this.currentAction = timeline;
        SceneContext ctx = this.context;
        timeline.add(ctx.sceneSettings);
        ctx.play(this.currentAction);
        return this;
    }
}
