/*
 * A Scene whose build() fills a SceneBuilder21 with begin/end groups of actions, then stores the
 * result as currentAction, attaches it to the context host and plays it. The groups come in order:
 * an icon action, then effect 644 with timed spawns, a fade, a scale animation and controller
 * copies, then a fade with a position action, and last an empty group.
 */
package app.core;

public final class StageBuilder7 extends Scene {

    public StageBuilder7(BattleUnit owner) {
        super(owner);
    }

    @Override
    public final Scene build() {
        var na = SceneBuilder21.create();
        na.begin();
        na.add(buildIconAction(0, 0.4f));
        na.end();
        na.begin();
        na.add(playEffect(644));

        // Twelve spawns alternate between 1434 and 1423, with the fifth argument stepping by
        // 166.67 from 0 to 1833.33. The 1434 spawns use 60/128 and the 1423 spawns use 127/128.
        na.add(buildSpawnAction((byte) 2, (short) 1434, 1, 14, 0.0f, 60f / 128f, owner));
        na.add(buildSpawnAction((byte) 2, (short) 1423, 1, 14, 166.66667f, 127f / 128f, owner));

        na.add(buildSpawnAction((byte) 2, (short) 1434, 1, 14, 333.33334f, 60f / 128f, owner));
        na.add(buildSpawnAction((byte) 2, (short) 1423, 1, 14, 500.0f, 127f / 128f, owner));

        na.add(buildSpawnAction((byte) 2, (short) 1434, 1, 14, 666.6667f, 60f / 128f, owner));
        na.add(buildSpawnAction((byte) 2, (short) 1423, 1, 14, 833.3333f, 127f / 128f, owner));

        na.add(buildSpawnAction((byte) 2, (short) 1434, 1, 14, 1000.0f, 60f / 128f, owner));
        na.add(buildSpawnAction((byte) 2, (short) 1423, 1, 14, 1166.6666f, 127f / 128f, owner));

        na.add(buildSpawnAction((byte) 2, (short) 1434, 1, 14, 1333.3334f, 60f / 128f, owner));
        na.add(buildSpawnAction((byte) 2, (short) 1423, 1, 14, 1500.0f, 127f / 128f, owner));

        na.add(buildSpawnAction((byte) 2, (short) 1434, 1, 14, 1666.6666f, 60f / 128f, owner));
        na.add(buildSpawnAction((byte) 2, (short) 1423, 1, 14, 1833.3334f, 127f / 128f, owner));

        // Six spawns of 1433 with 2 as the third argument, at fifth-argument values from 300 to
        // 1500, each with its own fraction of 128.
        na.add(buildSpawnAction((byte) 2, (short) 1433, 2, 14, 300.0f, 100f / 128f, owner));
        na.add(buildSpawnAction((byte) 2, (short) 1433, 2, 14, 333.33334f, 100f / 128f, owner));
        na.add(buildSpawnAction((byte) 2, (short) 1433, 2, 14, 916.6667f, 30f / 128f, owner));
        na.add(buildSpawnAction((byte) 2, (short) 1433, 2, 14, 1000.0f, 60f / 128f, owner));
        na.add(buildSpawnAction((byte) 2, (short) 1433, 2, 14, 1333.3334f, 20f / 128f, owner));
        na.add(buildSpawnAction((byte) 2, (short) 1433, 2, 14, 1500.0f, 50f / 128f, owner));

        na.add(buildFadeOutAction(14, 1));
        na.add(buildScaleAnimation(14, 2, 0.032f, 0.096f, 0.100097656f, -0.100097656f, 2));

        // The third argument cycles 1, 2, 0 three times. The copies with 1, and the final copy
        // with 0, go straight into na. The rest pass through ConversionUtils.drawPairScaled with
        // na and the floats 0.2, 0.6, 0.8, 1.2 and 1.4.
        na.add(addControllerCopy(-1, 644, 1, 9, 8, 0.5f));
        ConversionUtils.drawPairScaled(na, addControllerCopy(-1, 644, 2, 9, 8, 0.5f), 0.2f);
        ConversionUtils.drawPairScaled(na, addControllerCopy(-1, 644, 0, 9, 8, 0.5f), 0.6f);

        na.add(addControllerCopy(-1, 644, 1, 9, 8, 0.5f));
        ConversionUtils.drawPairScaled(na, addControllerCopy(-1, 644, 2, 9, 8, 0.5f), 0.8f);
        ConversionUtils.drawPairScaled(na, addControllerCopy(-1, 644, 0, 9, 8, 0.5f), 1.2f);
        na.add(addControllerCopy(-1, 644, 1, 9, 8, 0.5f));
        ConversionUtils.drawPairScaled(na, addControllerCopy(-1, 644, 2, 9, 8, 0.5f), 1.4f);
        na.add(addControllerCopy(-1, 644, 0, 9, 8, 0.5f));

        na.end();
        na.end();
        na.end();

        na.begin();
        na.add(buildFadeOutAction(16, 0));
        na.add(buildPositionAction(0.4f, 0.0f));
        na.end();

        na.begin();
        na.end();
        // The field is set before attachTo and play, and play reads currentAction, so the stored
        // sequence and the played sequence are the same object.
        currentAction = na;
        na.attachTo(context.host);
        context.play(currentAction);
        return this;
    }
}
