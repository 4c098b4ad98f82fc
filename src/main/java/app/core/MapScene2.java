/*
 * Plays a fixed scripted scene for its owner BattleUnit. build fills one SceneBuilder21 with three
 * groups, each closed by endStep. The first holds an icon action. The second holds three spawns,
 * two strikes, effect 541 with four controller copies, two color actions and a position action.
 * The third is empty. The builder is then stored, attached to the context state and played.
 */
package app.core;

public final class MapScene2 extends Scene {
    public MapScene2(BattleUnit owner) {
        super(owner);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.obtain();
        builder.beginGroup();
        builder.add(buildIconAction(1, 0.4f));
        builder.endStep();

        builder.beginGroup();
        builder.add(buildSpawnAction((byte) 2, (short) 1505, 1, 16, 0.0f, 0.703125f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1721, 2, 16, 0.0f, 0.546875f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1867, 1, 16, 500.0f, 0.9375f, owner));
        builder.add(buildStrikeAction(1, 1, 720.0f, 432.0f));
        builder.add(buildStrikeAction(1, 0, 320.0f, 320.0f));
        builder.setEffect(playEffect(541));
        builder.add(addControllerCopy(-1, 541, 0, 11, 8, 0.5f));
        builder.add(addControllerCopy(-1, 541, 1, 11, 8, 0.5f));
        builder.add(addControllerCopy(-1, 541, 2, 11, 8, 0.5f));
        builder.add(addControllerCopy(-1, 541, 3, 11, 8, 0.5f));
        // This first color action is passed, together with the builder, to
        // ConversionUtils.drawPair instead of going through builder.add.
        ConversionUtils.drawPair(builder, buildColorAction(16, 0.25f, 0.0f, 0.625f, 990));
        builder.add(buildColorAction(16, 0.25f, 0.625f, 0.0f, 990));
        builder.add(buildPositionAction(0.4f, 0.0f));
        builder.endStep();

        builder.beginGroup();
        builder.endStep();
        // currentAction is set before attach and play, so it already refers to this builder while
        // it plays.
        currentAction = builder;
        SceneContext context = this.context;
        builder.attach(context.state);
        context.play(currentAction);
        return this;
    }
}
