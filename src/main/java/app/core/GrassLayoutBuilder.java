/*
 * Scene whose build() lays out a fixed sequence of groups on a SceneBuilder21: an empty group, a
 * main group that plays effect 186 with spawns, controller copies and scale animations, a fade-out
 * group and a final empty group. It then hands the result to the context to play.
 */
package app.core;

public final class GrassLayoutBuilder extends Scene {
    public GrassLayoutBuilder(BattleUnit myControl) {
        super(myControl);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.create();
        builder.beginGroup();
        builder.endStep();
        builder.beginGroup();
        builder.add(playEffect(186));
        builder.append(addControllerCopy(-1, 186, 1, 11, 8, 0.5f));
        builder.append(buildSpawnAction((byte) 2, (short) 1421, 1, 16, 0.0f, 0.8984375f, owner));
        // drawPairScaled receives the builder, a spawn action and a scale factor; across this
        // group the factors rise 0.12, 0.32, 0.52.
        ConversionUtils.drawPairScaled(builder, buildSpawnAction((byte) 2, (short) 1424, 2, 16, 0.0f, 0.8984375f, owner), 0.12f);
        builder.append(buildFadeOutAction(16, 1));
        builder.append(addControllerCopy(-1, 186, 0, 11, 8, 0.5f));
        builder.append(addControllerCopy(-1, 186, 2, 11, 8, 0.5f));
        ConversionUtils.drawPairScaled(builder, buildScaleAnimation(16, 2, 0.0f, .096f, -0.19995117f, 0.19995117f, 1), 0.32f);
        builder.append(addControllerCopy(-1, 186, 1, 11, 8, 0.5f));
        builder.append(buildSpawnAction((byte) 2, (short) 1420, 2, 16, 0.0f, 0.8984375f, owner));
        ConversionUtils.drawPairScaled(builder, buildSpawnAction((byte) 2, (short) 1424, 1, 16, 0.0f, 0.8984375f, owner), 0.52f);
        builder.append(addControllerCopy(-1, 186, 0, 11, 8, 0.5f));
        builder.append(addControllerCopy(-1, 186, 2, 11, 8, 0.5f));
        builder.append(buildScaleAnimation(16, 2, 0.0f, .096f, -0.19995117f, 0.19995117f, 1));
        // Three endStep calls follow the main group's last append before the fade-out group
        // begins.
        builder.endStep();
        builder.endStep();
        builder.endStep();
        builder.beginGroup();
        builder.append(buildFadeOutAction(16, 0));
        builder.endStep();
        builder.beginGroup();
        builder.endStep();
        // currentAction is set and the context clock is added before play, so the action played is
        // this fully built builder.
        currentAction = builder;
        builder.add(context.clock);
        context.play(currentAction);
        return this;
    }
}
