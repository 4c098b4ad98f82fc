/*
 * Assembles one scripted scene with a SceneBuilder21 and starts it on the scene's context. build()
 * adds actions in begin/end groups. The first group holds icon, fade, effect 609 and spawn steps.
 * A pause and a 1.4f delay come next, then a scale, move and fade group. A closing group reverses
 * the opening color and fade settings. The builder is then stored as currentAction, attached to
 * the context root and played, and build returns this.
 */
package app.core;

public final class ArenaSceneBuilder extends Scene {

    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.create();

        builder.begin();
        builder.add(buildIconAction(1, 0.4f));
        builder.add(buildFadeOutAction(14, 1));
        builder.addParallel(playEffect(609));

        // These four copies pass the same 609 as the parallel effect above and differ only in the
        // third argument, 0 to 3.
        builder.add(addControllerCopy(-1, 609, 0, 11, 8, 0.25f));
        builder.add(addControllerCopy(-1, 609, 1, 11, 8, 0.25f));
        builder.add(addControllerCopy(-1, 609, 2, 11, 8, 0.25f));
        builder.add(addControllerCopy(-1, 609, 3, 11, 8, 0.25f));

        builder.add(buildColorAction(4, 0.0f, 0.75f, 0.05f, 12288));
        // Every spawn uses kind 2, 16 and owner; they differ in id, the third argument (1, 2 or
        // 3), the fifth value and the sixth, which stays between 0.0f and 0.9921875f.
        builder.add(buildSpawnAction((byte)2, (short)1509, 1, 16, 250.0f, 0.859375f, owner));
        builder.add(buildSpawnAction((byte)2, (short)1418, 3, 16, 1166.6666f, 0.9375f, owner));
        builder.add(buildSpawnAction((byte)2, (short)1376, 3, 16, 3000.0f, 0.0f, owner));
        builder.add(buildSpawnAction((byte)2, (short)1466, 1, 16, 1333.3334f, 0.859375f, owner));
        builder.add(buildSpawnAction((byte)2, (short)1466, 1, 16, 1500.0f, 0.859375f, owner));
        builder.add(buildSpawnAction((byte)2, (short)1466, 1, 16, 1666.6666f, 0.859375f, owner));
        builder.add(buildSpawnAction((byte)2, (short)1466, 1, 16, 1833.3334f, 0.859375f, owner));
        builder.add(buildSpawnAction((byte)2, (short)1466, 1, 16, 2000.0f, 0.859375f, owner));
        builder.add(buildSpawnAction((byte)2, (short)1466, 1, 16, 2166.6667f, 0.859375f, owner));
        builder.add(buildSpawnAction((byte)2, (short)1475, 1, 16, 2500.0f, 0.9921875f, owner));
        builder.add(buildSpawnAction((byte)2, (short)1475, 1, 16, 2833.3333f, 0.390625f, owner));
        builder.add(buildSpawnAction((byte)2, (short)1475, 1, 16, 3166.6667f, 0.078125f, owner));
        builder.add(buildSpawnAction((byte)2, (short)1475, 2, 16, 1333.3334f, 0.7421875f, owner));
        builder.add(buildSpawnAction((byte)2, (short)1475, 2, 16, 1450.0f, 0.78125f, owner));
        builder.add(buildSpawnAction((byte)2, (short)1475, 2, 16, 1600.0f, 0.8203125f, owner));
        builder.add(buildSpawnAction((byte)2, (short)1475, 2, 16, 1816.6666f, 0.703125f, owner));
        builder.add(buildSpawnAction((byte)2, (short)1475, 2, 16, 1950.0f, 0.7421875f, owner));

        // The last spawn goes through DuelUtils.configureAnimation with 1.2f instead of a plain
        // add, and the group then repeats the icon step at 0.8f rather than the opening 0.4f.
        DuelUtils.configureAnimation(builder,
            buildSpawnAction((byte)2, (short)1475, 2, 16, 2166.6667f, 0.6640625f, owner),
            1.2f);
        builder.add(buildIconAction(1, 0.8f));
        builder.end();

        builder.end();
        builder.pause();
        builder.delay(1.4f);
        builder.begin();
        builder.add(buildScaleAnimation(16, 2, 0.0f, 0.096f, 0.0f, -0.19995117f, 6));
        builder.add(buildMoveAnimation(16, 2, 0.016f, 0.016f, 0.30004883f, 0.0f, 12));
        builder.add(buildFadeOutAction(16, 1));
        builder.end();

        builder.end();
        builder.end();
        builder.begin();
        // The color step runs 0.75f back to 0.0f, reversing the opening one, and both fades on 14
        // and 16 get 0 where earlier ones got 1.
        builder.add(buildColorAction(4, 0.75f, 0.0f, 0.05f, 12288));
        builder.add(buildFadeOutAction(14, 0));
        builder.add(buildFadeOutAction(16, 0));
        builder.add(buildPositionAction(0.4f, 0.0f));
        builder.end();
        builder.begin();
        builder.end();
        // currentAction is set first so the field and host.play hold the same builder, which is
        // attached to host.root before it is played.
        this.currentAction = builder;
        SceneContext host = this.context;
        builder.attach(host.root);
        host.play(currentAction);
        return this;
    }

    public ArenaSceneBuilder(BattleUnit unit) {
        super(unit);
    }
}
