/*
 * Builds and immediately plays a one-shot battle effect scene for the owning unit. After an icon
 * group, the main group combines scale animations, five spawns, effect 468 with five controller
 * copies and a fade-out. A closing group holds a second fade-out and the position action, followed
 * by an empty group. As in the other scenes, the builder becomes currentAction, gets the context
 * root and is played.
 */
package app.core;

public final class FlashEffect3 extends Scene {
    public FlashEffect3(BattleUnit sb) {
        super(sb);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.create();
        builder.beginGroup();
        builder.add(buildIconAction(1, 0.4f));
        builder.endGroup();
        builder.beginGroup();
        builder.add(buildScaleAnimation(14, 2, 0.016f, 0.096f, 1.0f, 0.0f, 3));
        builder.add(buildSpawnAction((byte) 2, (short) 1411, 1, 16, 333.33334f, 0.9375f, this.owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1376, 1, 16, 1250.0f, 0.0f, this.owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1447, 2, 16, 0.0f, 0.78125f, this.owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1420, 1, 16, 1000.0f, 0.9375f, this.owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1424, 2, 16, 1000.0f, 0.78125f, this.owner));
        builder.addEffect(playEffect(468));
        builder.add(addControllerCopy(-1, 468, 3, 11, 8, 0.5f));
        builder.add(addControllerCopy(-1, 468, 4, 11, 8, 0.5f));
        builder.add(addControllerCopy(-1, 468, 2, 11, 8, 0.5f));
        builder.add(addControllerCopy(-1, 468, 1, 11, 8, 0.5f));
        // The last of the five controller copies for effect 468 goes through
        // DuelUtils.configureAnimation with 0.8 instead of a plain add.
        DuelUtils.configureAnimation(builder, addControllerCopy(-1, 468, 0, 11, 8, 0.5f), 0.8f);
        builder.add(buildFadeOutAction(16, 1));
        builder.add(buildScaleAnimation(16, 2, 0.0f, 0.032f, -0.19995117f, 0.19995117f, 2));
        builder.endGroup();
        builder.endGroup();
        builder.endGroup();
        builder.beginGroup();
        // This fade-out takes 0 as its second argument, where the one in the main group took 1;
        // the position action reuses the icon action's 0.4.
        builder.add(buildFadeOutAction(16, 0));
        builder.add(buildPositionAction(0.4f, 0.0f));
        builder.endGroup();
        builder.beginGroup();
        builder.endGroup();
        this.currentAction = builder;
        SceneContext sceneContext = this.context;
        builder.add(sceneContext.root);
        sceneContext.play(this.currentAction);
        return this;
    }
}
