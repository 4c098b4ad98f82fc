/*
 * Builds one effect sequence for the given unit in three blocks. The first sets visibility, icon
 * and spawn actions, the second is driven by effect 727, and the last resets fade-out on 16,
 * position and visibility 18. The builder is then stored in currentAction, given context.sceneRoot
 * and started with context.play.
 */
package app.core;

public final class PatternRecipeTwo extends SpellParticles
{
    @Override
    public final SpellParticles build()
    {
        final SceneBuilder21 builder = SceneBuilder21.obtain();
        builder.begin();
        {
            builder.add(buildVisibilityAction(18, true));
            builder.add(buildIconAction(1,0.3f));
            // The fifth arguments of these spawns are 333.33, 1000, 666.67 and 1000, so the
            // entries are not sorted by that value.
            builder.add(buildSpawnAction((byte) 2,(short) 1945,1,16,333.33334f,0.9921875f,owner));
            builder.add(buildSpawnAction((byte) 2,(short) 1376,1,16,1000.0f,0.0f,owner));
            builder.add(buildSpawnAction((byte) 2,(short) 1652,2,16,666.6667f,0.9921875f,owner));
            builder.add(buildSpawnAction((byte) 2,(short) 1652,1,16,1000.0f,0.9921875f,owner));
        }
        builder.end();

        builder.begin();
        {
            builder.add(playEffect(727));
            builder.add(addControllerCopy(-1,727,0,11,8,0.5f));
            builder.add(addControllerCopy(-1,727,1,11,8,0.5f));
            DuelUtils.configureAnimation(builder, addControllerCopy(-1,727,2,11,8,0.5f), 0.2f);
            builder.add(buildFadeOutAction(16, 1));
            builder.add(buildScaleAnimation(16, 2, 0.0f, 0.048f, 0.30004883f, -0.30004883f, 6));
        }
        builder.end();

        builder.end();
        builder.end();
        builder.begin();
        {
            builder.add(buildFadeOutAction(16,0));
            builder.add(buildPositionAction(0.4f,0.0f));
            // Sets visibility 18 back to false, matching the true set as the first action of the
            // sequence.
            builder.add(buildVisibilityAction(18,false));
        }
        builder.end();
        builder.begin();
        builder.end();
        currentAction = builder;
        builder.add(context.sceneRoot);
        context.play(currentAction);
        return this; }
    public PatternRecipeTwo(BattleUnit unit){ super(unit); }
}
