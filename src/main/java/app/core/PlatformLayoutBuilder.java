/*
 * Scene whose build() starts a SceneBuilder21 from a 0.6 float value, then adds spawns, effect 266
 * with two controller copies, fade-outs and a scale animation across groups, and plays the result
 * on the context.
 */
package app.core;

public final class PlatformLayoutBuilder extends Scene {
    public PlatformLayoutBuilder(BattleUnit myControl) {
        super(myControl);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 builder = ViewUtils3.buildFloatValue(0.6f);
        builder.append(buildSpawnAction((byte) 2, (short) 1437, 1, 14, 0.0f, 0.9375f, owner));
        builder.endStep();
        builder.beginGroup();
        builder.add(0.6f);
        builder.endStep();
        builder.beginGroup();
        builder.append(buildSpawnAction((byte) 2, (short) 1420, 1, 16, 0.0f, 0.9375f, owner));
        builder.add(playEffect(266));
        builder.append(addControllerCopy(-1, 266, 0, 11, 8, 0.4f));
        builder.append(addControllerCopy(-1, 266, 1, 11, 8, 0.4f));
        builder.append(buildFadeOutAction(16, 1));
        builder.append(buildScaleAnimation(16, 2, 0.016f, 0.032f, -0.19995117f, 0.19995117f, 1));
        builder.endStep();
        builder.beginGroup();
        builder.append(buildFadeOutAction(16, 0));
        builder.endStep();
        builder.beginGroup();
        // The last group gets no endStep; drawScaledFrame, at the same 0.6 factor used to start
        // the builder, finishes the sequence.
        ConversionUtils.drawScaledFrame(builder, 0.6f);
        currentAction = builder;
        builder.add(context.clock);
        context.play(currentAction);
        return this;
    }
}
