/*
 * Builds a staged scene. It opens with a color action and an icon. The main group holds timed
 * spawns, a strike, effect 641 with four controller copies, a fade-out, and a parallel section
 * with a 1.2 value and a move-and-position group. It closes with a fade-out, a reversed color
 * action and two spawns of 1376. The builder is then stored as the current action, given the
 * context's render settings and played.
 */
package app.core;

public final class WaveLevelBuilder extends SpellParticles {

    public WaveLevelBuilder(BattleUnit soundManager) {
        super(soundManager);
    }

    @Override
    public final SpellParticles build() {
        SceneBuilder21 builder = SceneBuilder21.create();

        builder.beginGroup();

        // This is mirrored at the end by 0.75 to 0.0, with the same other arguments.
        builder.add(buildColorAction(4, 0.0f, 0.75f, 0.025f, 32767));
        builder.add(buildIconAction(0, 0.4f));

        builder.endGroup();
        builder.beginGroup();

        builder.add(buildSpawnAction((byte) 2, (short) 1434, 1, 14, 0.0f, 0.9375f, owner));
        builder.add(buildStrikeAction(1, 0, 0.0f, 480.0f));
        builder.add(buildSpawnAction((byte) 2, (short) 1521, 4, 14, 833.3333f, 0.9375f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1475, 2, 14, 833.3333f, 0.859375f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1418, 3, 16, 1000.0f, 0.78125f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1376, 3, 16, 2166.6667f, 0.0f, owner));
        // The fifth argument steps by about 166.67, from 1166.67 up to 2000, while the third
        // argument alternates between 1 and 2.
        builder.add(buildSpawnAction((byte) 2, (short) 1475, 1, 16, 1166.6666f, 0.9921875f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1475, 2, 16, 1333.3334f, 0.9921875f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1475, 1, 16, 1500.0f, 0.9921875f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1475, 2, 16, 1666.6666f, 0.9921875f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1475, 1, 16, 1833.3334f, 0.46875f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1475, 2, 16, 2000.0f, 0.15625f, owner));

        builder.addEffect(playEffect(641));

        // The four copies differ only in their third argument, 0 through 3.
        builder.add(addControllerCopy(-1, 641, 0, 9, 8, 0.5f));
        builder.add(addControllerCopy(-1, 641, 1, 9, 8, 0.5f));
        builder.add(addControllerCopy(-1, 641, 2, 9, 8, 0.5f));
        builder.add(addControllerCopy(-1, 641, 3, 9, 8, 0.5f));

        builder.add(buildFadeOutAction(16, 1));

        builder.beginParallel();

        // A bare float value is added inside the parallel section, before the nested move group.
        builder.add(1.2f);

        builder.beginGroup();

        builder.add(buildMoveAnimation(16, 2, 0.016f, 0.016f, 0.5f, 0.0f, 12));
        builder.add(buildPositionAction(0.4f, 0.0f));

        builder.endGroup();
        builder.endGroup();
        builder.endGroup();
        builder.beginGroup();

        builder.add(buildFadeOutAction(16, 0));
        builder.add(buildColorAction(4, 0.75f, 0.0f, 0.025f, 32767));
        builder.add(buildSpawnAction((byte) 2, (short) 1376, 2, 16, 0.0f, 0.0f, owner));
        // The final spawn goes through ConversionUtils.drawPair instead of being added directly.
        ConversionUtils.drawPair(builder, buildSpawnAction((byte) 2, (short) 1376, 1, 16, 0.0f, 0.0f, owner));

        currentAction = builder;

        // Finalize
        SceneContext s = context;
        // These settings join the same builder that currentAction points to, so play receives
        // them.
        builder.add(s.renderSettings);
        s.play(currentAction);
        return this;
    }

}
