/*
 * Builds a fixed battle animation as four groups and starts it on the context's timeline. The
 * first group runs an icon action and shows 18. The second spawns six objects and adds a strike,
 * effect 419 with two controller copies, a fade and a scale. The third hides 18 again, moves and
 * fades. The fourth is empty.
 */
package app.core;

public final class SceneBuilder25 extends Scene {
    @Override
    public final Scene build() {
        SceneBuilder21 action = SceneBuilder21.create();
        action.beginGroup();
            action.add(buildIconAction(0, 0.4F));
            action.append(buildVisibilityAction(18, true));
            action.endGroup();
        action.beginGroup();
            action.add(buildSpawnAction((byte)2, (short) 1501, 1, 14, 0, 0.8984375F, owner));
            action.add(buildSpawnAction((byte)2, (short) 1500, 2, 14, 0, 0.78125F, owner));
            action.add(buildSpawnAction((byte)2, (short) 1501, 1, 14, 250, 0.8984375F, owner));
            action.add(buildSpawnAction((byte)2, (short) 1501, 1, 14, 500, 0.8984375F, owner));
            action.add(buildSpawnAction((byte)2, (short) 1501, 1, 14, 750, 0.8984375F, owner));
            action.add(buildSpawnAction((byte)2, (short) 1376, 2, 14, 1333.3334F, 0.0F, owner));
            action.add(buildStrikeAction(2, 1, 1120.0F, 160.0F));
            action.append(playEffect(419));
            action.add(addControllerCopy(-1, 419, 0, 9, 8, 0.5F));
            action.add(addControllerCopy(-1, 419, 1, 9, 8, 0.5F));
            action.add(buildFadeOutAction(16, 1));
            action.add(buildScaleAnimation(14, 2, 0.016F, 0.096F, 0.19995117F, -0.19995117F, 3));
            action.endGroup();
        action.beginGroup();
            action.append(buildVisibilityAction(18, false));
            action.add(buildPositionAction(0.3F, 0.0F));
            action.add(buildFadeOutAction(16, 0));
            action.endGroup();
        action.beginGroup();
        action.endGroup();
        // play receives this field rather than the local, so it must be set first.
        this.currentAction = action;

        // The action is started on the timeline before it is played.
        action.start(this.context.timeline);
        this.context.play(this.currentAction);
        return this;
    }

    public SceneBuilder25(BattleUnit owner) {
        super(owner);
    }
}
