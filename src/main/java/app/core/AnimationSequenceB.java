/*
 * Builds and starts a shorter scripted battle animation around effect 244. One builder collects
 * fade, spawn, strike, controller and move actions; it then becomes the scene's current action, is
 * attached to the context host and is played.
 */
package app.core;

public final class AnimationSequenceB extends Scene {
    public AnimationSequenceB(BattleUnit battleUnit) {
        super(battleUnit);
    }

    @Override
    public final Scene build() {
        // The builder comes from ViewUtils3 seeded with 0.6f instead of SceneBuilder21.create().
        SceneBuilder21 builder = ViewUtils3.buildFloatValue(0.6f);
        // Fades for 14 and 16 take second argument 1 here and 0 in the closing group.
        builder.addAction(buildFadeOutAction(14, 1));
        builder.add(playEffect(244));
        builder.addAction(buildSpawnAction((byte) 2, (short) 1445, 1, 14, 0.0f, 0.8984375f, owner));
        builder.addAction(buildSpawnAction((byte) 2, (short) 1376, 1, 14, 1000.0f, 0.0f, owner));
        builder.addAction(buildStrikeAction(1, 1, 640.0f, 320.0f));
        builder.addAction(addControllerCopy(-1, 244, 0, 9, 8, 0.049987793f));
        DuelUtils.configureAnimation(builder, addControllerCopy(-1, 244, 1, 9, 8, 0.049987793f), 0.64F);
        builder.addAction(buildFadeOutAction(16, 1));
        builder.addAction(buildIconAction(1, 0.4f));
        builder.addAction(buildSpawnAction((byte) 2, (short) 1497, 2, 16, 166.66667f, 0.9375f, owner));
        builder.addAction(buildSpawnAction((byte) 2, (short) 1376, 2, 16, 1333.3334f, 0.0f, owner));
        // Two strike actions back to back, differing in their second argument (0 then 1) and in
        // their float pair.
        builder.addAction(buildStrikeAction(2, 0, 0.0f, 1280.0f));
        builder.addAction(buildStrikeAction(2, 1, 960.0f, 320.0f));
        builder.addAction(addControllerCopy(-1, 244, 0, 11, 8, 0.0f));
        builder.addAction(addControllerCopy(-1, 244, 1, 11, 8, 0.049987793f));
        builder.addAction(buildMoveAnimation(16, 2, 0.032f, 0.016f, 0.30004883f, 0.0f, 12));
        builder.endGroup();
        builder.endGroup();
        builder.endGroup();
        builder.beginGroup();
        builder.addAction(buildFadeOutAction(14, 0));
        builder.addAction(buildFadeOutAction(16, 0));
        builder.addAction(buildPositionAction(0.4f, 0.0f));
        builder.endGroup();
        // This group is opened and closed with nothing added.
        builder.beginGroup();
        builder.endGroup();
        // Assigned before play, which reads the field.
        this.currentAction = builder;
        SceneContext sceneContext = this.context;
        builder.attachTo(sceneContext.host);
        sceneContext.play(this.currentAction);
        return this;
    }
}
