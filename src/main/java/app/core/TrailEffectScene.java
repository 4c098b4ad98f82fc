/*
 * Builds and starts a trail scene as one builder of three parallel groups. The first holds icon,
 * visibility and fade actions, five spawns, a strike, effect 332 and two controller copies. The
 * second fades, hides and runs a position action, and the third is empty. The builder is stored as
 * currentAction, started with the context size and played.
 */
package app.core;

public final class TrailEffectScene extends Scene {
    public TrailEffectScene(BattleUnit sb) {
        super(sb);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 animator = SceneBuilder21.obtain();

        animator.beginParallel();
        animator.add(buildIconAction(1, 0.4f));
        animator.add(buildVisibilityAction(16, true));
        animator.add(buildFadeOutAction(14, 1));

        float raduis1 = 0.78125f;
        float raduis2 = 0.9921875f;

        animator.add(buildSpawnAction((byte) 2, (short) 1412, 1, 16, 0.0f, raduis1, owner));

        // This spawn is delayed 2000 and passes 0.0 where the other spawns pass raduis1 or
        // raduis2.
        final float delay = 2000f;
        animator.add(buildSpawnAction((byte) 2, (short) 1350, 1, 16, delay, 0.0f, owner));

        // Three spawns of 1541 spaced 666.6667 apart: at 0, 666.6667 and 1333.3334.
        animator.add(buildSpawnAction((byte) 2, (short) 1541, 2, 16, 0.0f, raduis2, owner));
        animator.add(buildSpawnAction((byte) 2, (short) 1541, 2, 16, 666.6667f, raduis2, owner));
        animator.add(buildSpawnAction((byte) 2, (short) 1541, 2, 16, 1333.3334f, raduis2, owner));

        animator.add(buildStrikeAction(2, 1, 1280.0F, 800.0F));

        animator.add(playEffect(332));

        // Copies for indices 0 and 1 of effect 332, both with factor 0.25.
        animator.add(addControllerCopy(-1, 332, 0, 11, 8, 0.25f));
        animator.add(addControllerCopy(-1, 332, 1, 11, 8, 0.25f));
        animator.end();

        animator.beginParallel();

        animator.add(buildFadeOutAction(14, 0));

        animator.add(buildVisibilityAction(16, false));

        animator.add(buildPositionAction(0.4f, 0.0f));
        animator.end();

        animator.beginParallel();
        animator.end();

        // currentAction is set before play so the context plays this builder.
        currentAction = animator;
        SceneContext context = this.context;
        animator.start(context.size);
        context.play(currentAction);

        return this;
    }
}
