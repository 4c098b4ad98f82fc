/*
 * Builds and immediately plays a one-shot battle effect scene for the owning unit. build fills a
 * SceneBuilder21 with groups in order: an icon action; then a main group of spawns, a strike,
 * effect 372 with three controller copies and a scale animation; then a position action; then an
 * empty closing group. The builder becomes currentAction, receives the context root and is handed
 * to the context to play, and build returns this scene.
 */
package app.core;

public final class ExplosionEffect2 extends Scene {
    public ExplosionEffect2(BattleUnit sb) {
        super(sb);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.create();
        builder.beginGroup();
        builder.add(buildIconAction(1, 0.4f));
        builder.endGroup();
        builder.beginGroup();
        builder.add(buildSpawnAction((byte) 2, (short) 1475, 2, 16, 166.66667f, 0.9921875f, this.owner));
        builder.add(buildStrikeAction(2, 1, 160.0f, 240.0f));
        builder.add(buildSpawnAction((byte) 2, (short) 1376, 2, 16, 500.0f, 0.0f, this.owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1423, 1, 16, 0.0f, 0.3125f, this.owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1376, 1, 16, 166.66667f, 0.0f, this.owner));
        builder.addEffect(playEffect(372));
        builder.add(addControllerCopy(-1, 372, 2, 11, 8, 0.5f));
        builder.add(addControllerCopy(-1, 372, 1, 11, 8, 0.5f));
        builder.add(addControllerCopy(-1, 372, 0, 11, 8, 0.5f));
        builder.add(buildScaleAnimation(16, 2, 0.016f, 0.048f, 0.19995117f, -0.19995117f, 1));
        builder.endGroup();
        builder.beginGroup();
        // The position action takes 0.4, the same value the icon action in the first group uses.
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
