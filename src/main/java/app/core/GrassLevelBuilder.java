/*
 * Builds a staged scene. First comes an icon group. Next comes a group that plays effect 649 with
 * two controller copies, a fade-out, four timed spawns, paired color fades and a scale animation.
 * Last comes a group holding a position action and a fade-out, followed by an empty group. The
 * builder then becomes the current action, receives the context's render settings and is played.
 */
package app.core;

public final class GrassLevelBuilder extends SpellParticles
{
    public GrassLevelBuilder(BattleUnit soundManager) {
        super(soundManager);
    }

    @Override
    public final SpellParticles build()
    {
        SceneBuilder21 builder = SceneBuilder21.create();

        builder.beginGroup();

        builder.add(buildIconAction(1, 0.4f));

        builder.endGroup();
        builder.beginGroup();

        builder.addEffect(playEffect(649));

        // The two copies of effect 649 differ only in their third argument, 0 and 1.
        builder.add(addControllerCopy(-1, 649, 0, 11, 8, 0.75f));
        builder.add(addControllerCopy(-1, 649, 1, 11, 8, 0.75f));

        builder.add(buildFadeOutAction(16, 1));

        builder.add(buildSpawnAction((byte) 2, (short) 1718, 2, 16, 0.0f, 0.8984375f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1718, 1, 16, 333.33334f, 0.234375f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1452, 2, 16, 666.6667f, 0.9375f, owner));
        // The last spawn goes through DuelUtils.configureAnimation with 0.6 instead of being added
        // directly.
        DuelUtils.configureAnimation(builder, buildSpawnAction((byte) 2, (short) 1452, 1, 16, 833.3333f, 0.3125f, owner), 0.6f);

        // Both fades share the arguments 16, 3.25 and 30 and swap their endpoints: 0.0 to 0.5,
        // then 0.5 to 0.0.
        builder.add(buildColorFade(16, 3.25f, 0.0f, 0.5f, 30));
        builder.add(buildColorFade(16, 3.25f, 0.5f, 0.0f, 30));

        builder.add(buildScaleAnimation(16, 2, 0.032f, 0.016f, 0.020019531f, -0.020019531f, 6));

        builder.endGroup();
        builder.endGroup();
        builder.endGroup();
        builder.beginGroup();

        builder.add(buildPositionAction(0.4f, 0.0f));
        builder.add(buildFadeOutAction(16, 0));

        builder.endGroup();
        builder.beginGroup();
        builder.endGroup();

        currentAction = builder;

        // Finalize
        SceneContext s = context;
        // This is appended after currentAction is assigned, but it is the same builder, so play
        // receives it.
        builder.add(s.renderSettings);
        s.play(currentAction);
        return this;
    }

}
