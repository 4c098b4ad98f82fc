/*
 * Scripts one scene as grouped actions on a SceneBuilder21 and then plays it. The first group
 * turns visibility 18 on and sets an icon. The next group spawns units, adds a strike, plays
 * effect 629 with four controller copies, and runs fade and scale steps. A later group fades
 * again, repositions and turns visibility 18 off. The finished builder becomes currentAction,
 * receives the context's root, and is handed to the context to play.
 */
package app.core;

public final class LevelBuilder extends Scene
{
    @Override
    public final Scene build() {
        final SceneBuilder21 sceneBuilder = SceneBuilder21.create();
        sceneBuilder.beginGroup();
        sceneBuilder.add(buildVisibilityAction(18, true));
        sceneBuilder.add(buildIconAction(1, 0.4f));
        sceneBuilder.endGroup();
        sceneBuilder.beginGroup();
        // Every spawn in this group is passed this scene's owner.
        sceneBuilder.add(buildSpawnAction((byte)2, (short)1875, 1, 16, 0.0f, 0.859375f, this.owner));
        sceneBuilder.add(buildStrikeAction(1, 1, 1040.0f, 240.0f));
        sceneBuilder.add(buildSpawnAction((byte)2, (short)1350, 1, 16, 1333.3334f, 0.0f, this.owner));
        sceneBuilder.add(buildSpawnAction((byte)2, (short)1678, 2, 16, 166.66667f, 0.625f, this.owner));
        // The eight spawns of 1420 step the first float by 83.33, from 1166.67 to 1750 (1166.67 +
        // 83.33 = 1250), while the second float stays at 0.9375.
        sceneBuilder.add(buildSpawnAction((byte)2, (short)1420, 2, 16, 1166.6666f, 0.9375f, this.owner));
        sceneBuilder.add(buildSpawnAction((byte)2, (short)1420, 2, 16, 1250.0f, 0.9375f, this.owner));
        sceneBuilder.add(buildSpawnAction((byte)2, (short)1420, 2, 16, 1333.3334f, 0.9375f, this.owner));
        sceneBuilder.add(buildSpawnAction((byte)2, (short)1420, 2, 16, 1416.6666f, 0.9375f, this.owner));
        sceneBuilder.add(buildSpawnAction((byte)2, (short)1420, 2, 16, 1500.0f, 0.9375f, this.owner));
        sceneBuilder.add(buildSpawnAction((byte)2, (short)1420, 2, 16, 1583.3334f, 0.9375f, this.owner));
        sceneBuilder.add(buildSpawnAction((byte)2, (short)1420, 2, 16, 1666.6666f, 0.9375f, this.owner));
        sceneBuilder.add(buildSpawnAction((byte)2, (short)1420, 2, 16, 1750.0f, 0.9375f, this.owner));
        sceneBuilder.add(playEffect(629));
        // Copies 0 through 3 of effect 629 share the same settings. The last one goes with the
        // builder to DuelUtils.configureAnimation with 1.2f rather than being added here.
        sceneBuilder.add(addControllerCopy(-1, 629, 0, 11, 8, 0.5f));
        sceneBuilder.add(addControllerCopy(-1, 629, 1, 11, 8, 0.5f));
        sceneBuilder.add(addControllerCopy(-1, 629, 2, 11, 8, 0.5f));
        DuelUtils.configureAnimation(sceneBuilder, addControllerCopy(-1, 629, 3, 11, 8, 0.5f), 1.2f);
        sceneBuilder.add(buildFadeOutAction(16, 1));
        // The scale animation's range runs from -0.19995117 to 0.19995117, symmetric about zero.
        sceneBuilder.add(buildScaleAnimation(16, 2, 0.016f, 0.032f, -0.19995117f, 0.19995117f, 5));
        sceneBuilder.endGroup();
        sceneBuilder.endGroup();
        sceneBuilder.endGroup();
        sceneBuilder.beginGroup();
        sceneBuilder.add(buildFadeOutAction(16, 0));
        sceneBuilder.add(buildPositionAction(0.4f, 0.0f));
        sceneBuilder.add(buildVisibilityAction(18, false));
        sceneBuilder.endGroup();
        sceneBuilder.beginGroup();
        sceneBuilder.endGroup();
        this.currentAction = sceneBuilder;
        final SceneContext context = this.context;
        // context.root is added after all groups are closed, just before the builder is played.
        sceneBuilder.add(context.root);
        context.play(this.currentAction);
        return this;
    }
    
    public LevelBuilder(final BattleUnit battleUnit) {
        super(battleUnit);
    }
}
