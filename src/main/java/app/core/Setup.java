/*
 * Builds a scene as four groups of actions in a SceneBuilder21, then starts it. The first group
 * holds a visibility action and an icon action. The second holds spawns, an effect with three
 * controller copies, a fade and a scale animation. The third holds a fade, a position action and a
 * visibility action, and the fourth is empty. The builder becomes currentAction, receives the
 * context's handler and is passed to context.play, so every group must be added before play.
 */
package app.core;

public final class Setup extends Scene {
    @Override
    public final Scene build()
    {
        SceneBuilder21 sb = SceneBuilder21.obtain();
        sb.beginGroup();
        sb.addStep(buildVisibilityAction(0x12, true));
        sb.add(buildIconAction(1, 0.4f));
        sb.endGroup();
        sb.beginGroup();
        sb.add(buildSpawnAction((byte)2, (short)1438, 1, 0x10, 166.66667f, 0.8984375f, owner));
        sb.add(buildSpawnAction((byte)2, (short)1423, 2, 0x10, 0.0f, 0.9375f, owner));
        // Effect 596 is added with addStep ahead of three controller copies that use the same
        // value 596, one for each index 0, 1 and 2.
        sb.addStep(playEffect(596));
        sb.add(addControllerCopy(-1, 596, 0, 11, 8, 0.5f));
        sb.add(addControllerCopy(-1, 596, 1, 11, 8, 0.5f));
        sb.add(addControllerCopy(-1, 596, 2, 11, 8, 0.5f));
        sb.add(buildFadeOutAction(0x10, 1));
        sb.add(buildScaleAnimation(0x10, 2, 0.016f, 0.032f, 0.19995117f, -0.19995117f, 6));
        sb.endGroup();
        sb.beginGroup();
        sb.add(buildFadeOutAction(0x10, 0));
        sb.add(buildPositionAction(0.4f, 0.0f));
        sb.addStep(buildVisibilityAction(0x12, false));
        sb.endGroup();
        sb.beginGroup();
        sb.endGroup();
        currentAction = sb;
        // The handler is added after all four groups and after currentAction is set, so it comes
        // last in the builder.
        sb.add(context.handler);
        context.play(currentAction);
        return (Scene)this;
    }
    public Setup(BattleUnit parentScene) {
        super(parentScene);
    }

}
