/*
 * A scene that scripts one fixed animation sequence and starts it. build gets a SceneBuilder21 and
 * fills two action groups with a 1.4 pause between them. It then stores the builder as
 * currentAction, attaches it to the scene context's timeline, plays it, and returns this scene.
 * build dereferences this.context, so the context must exist before build runs.
 */
package app.core;

public final class SceneBuilder5 extends Scene {

    @Override
    public final Scene build() {

        final SceneBuilder21 context = SceneBuilder21.obtain();
        context.beginGroup();

        // builder and context refer to the same SceneBuilder21, so an add through either one lands
        // in the same open group.
        SceneBuilder21 builder = context;
        builder.add(this.buildIconAction(0, 0.4f));
        builder.add(this.buildColorAction(4, 0.0f, 0.75f, 0.05f, 0));
        builder.add(this.buildColorFade(14, 1.75f, 0.0f, 0.75f, 13311));
        builder.add(this.buildSpawnAction((byte) 2, (short) 1445, 1, 14, 166.66667f, 0.9375f, this.owner));
        builder.add(this.buildSpawnAction((byte) 2, (short) 1376, 1, 14, 1000.0f, 0.0f, this.owner));
        builder.add(this.buildStrikeAction(1, 0, 160.0f, 640.0f));
        builder.add(this.buildSpawnAction((byte) 2, (short) 1505, 1, 14, 1000.0f, 0.859375f, this.owner));
        // The two spawns of 1458 differ only in this value: 1000/3 is about 333.33 here and 2000/3
        // about 666.67 on the next line.
        builder.add(this.buildSpawnAction((byte) 2, (short) 1458, 2, 14, 1000.0f / 3f, 0.859375f, this.owner));
        builder.add(this.buildSpawnAction((byte) 2, (short) 1458, 2, 14, 2000f / 3f, 0.859375f, this.owner));
        builder.add(this.buildFadeOutAction(14, 1));

        context.add(this.playEffect(3435));

        context.add(this.addControllerCopy(-1, 3435, 0, 9, 8, 0.5f));
        context.add(this.addControllerCopy(-1, 3435, 2, 9, 8, 0.5f));
        context.add(this.addControllerCopy(-1, 3435, 3, 9, 8, 0.5f));
        context.endGroup();
        context.pause(1.4f);
        context.beginGroup();

        builder = context;
        builder.add(this.buildColorFade(14, 0.5f, 0.75f, 0.0f, 13311));
        builder.add(this.buildIconAction(3, 0.8f));

        // This spawn is added through ConversionUtils.drawPairScaled with a factor of 1.8, not
        // through a plain add.
        ConversionUtils.drawPairScaled(context, this.buildSpawnAction((byte) 2, (short) 1458, 2, 16, 2000f / 3f, 0.9375f, super.owner), 1.8f);
        builder.add(this.buildColorFade(16, 0.5f, 0.0f, 0.75f, 13311));
        builder.add(this.addControllerCopy(-1, 3435, 1, 4, 8, 0.5f));
        builder.add(this.buildFadeOutAction(16, 1));

        // The values passed work out to 64/2000 = 0.032, 32/2000 = 0.016 and 300.04883/1000 ≈
        // 0.30005.
        ViewUtils3.appendBlock(builder, this.buildMoveAnimation(16, 2, 64.0f / 2000.0f, 32.0f / 2000.0f, 300.04883f / 1000.0f, 0.0f, 6));
        builder.add(this.buildColorFade(16, 0.5f, 0.75f, 0.0f, 13311));

        builder.add(this.buildFadeOutAction(14, 0));
        builder.add(this.buildFadeOutAction(16, 0));
        builder.add(this.buildPositionAction(0.4f, 0.0f));

        ConversionUtils.drawPairAndFlush(builder, this.buildColorAction(4, 0.75f, 0.0f, 0.05f, 0));

        // currentAction is set before play receives it, and attach runs before play, so the
        // sequence is bound to the timeline before it starts.
        this.currentAction = context;
        SceneContext controller = this.context;
        context.attach(controller.timeline);
        controller.play(this.currentAction);
        return this;
    }

    public SceneBuilder5(BattleUnit owner) {
        super(owner);
    }
}
