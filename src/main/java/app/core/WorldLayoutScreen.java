/*
 * Holds two scene builds that end the same way: each stores the builder as currentAction, appends
 * the context timeline and plays it. build() plays only an empty group. asSelf() adds an icon step
 * and a main group that fades colour up and back, sets effect 283 with two controller copies,
 * schedules eight spawns, and adds a paired strike action and a positioning action.
 */
package app.core;

public final class WorldLayoutScreen extends Scene {

    public WorldLayoutScreen(final BattleUnit owner) {
        super(owner);
    }

    @Override
    public final Scene build() {
        final SceneBuilder21 builder = SceneBuilder21.obtain();
        builder.beginGroup();
        builder.endGroup();
        currentAction = builder;
        builder.add(context.timeline);
        context.play(currentAction);
        return this;
    }

    @Override
    public final Scene asSelf() {
        final SceneBuilder21 builder = SceneBuilder21.obtain();

        builder.beginGroup();
        builder.add(buildIconAction(0, 0.4f));
        builder.endGroup();

        builder.beginGroup();
        builder.add(buildColorFade(14, 1.25f, 0.0f, 0.625f, 31));
        builder.setEffect(playEffect(283));
        builder.add(addControllerCopy(-1, 283, 0, 9, 8, 0.5f));
        builder.add(addControllerCopy(-1, 283, 1, 9, 8, 0.5f));
        // Ids 1418 and 1376 alternate, with fifth arguments running 0, 500/3, 200, 1100/3, 400,
        // 1700/3, 600, 2300/3. So each 1418 spawn is 200 after the previous one, and each 1376
        // spawn follows its 1418 by 500/3.
        builder.add(buildSpawnAction((byte) 2, (short) 1418, 1, 14, 0.0f, 0.9921875f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1376, 1, 14, 500.0f / 3.0f, 0.0f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1418, 1, 14, 200.0f, 0.9921875f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1376, 1, 14, 1100.0f / 3.0f, 0.0f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1418, 1, 14, 400.0f, 0.9921875f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1376, 1, 14, 1700.0f / 3.0f, 0.0f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1418, 1, 14, 600.0f, 0.9921875f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1376, 1, 14, 2300.0f / 3.0f, 0.0f, owner));
        ConversionUtils.drawPair(builder, buildStrikeAction(1, 0, 320.0f, 1600.0f));
        // This closing fade mirrors the opening fade, swapping its 0 and 0.625 arguments.
        builder.add(buildColorFade(14, 1.25f, 0.625f, 0.0f, 31));
        builder.add(buildPositionAction(0.4f, 0.0f));
        builder.endGroup();

        builder.beginGroup();
        builder.endGroup();
        currentAction = builder;
        builder.add(context.timeline);
        context.play(currentAction);
        return this;
    }
}
