/*
 * Builds and starts one animated effect for the owning unit. The first group alternates spawns and
 * strikes and ends with a move animation. The next plays effect 331 and adds two controller copies
 * and a spawn; after a 0.4f entry, it adds the same two copies and spawn again in a nested group.
 * A final group applies a fade-out with 0 and a position action, after which the tree becomes
 * currentAction, gets the renderer and is played.
 */
package app.core;

public final class TrailEffectTemplate extends Scene {
    public TrailEffectTemplate(BattleUnit owner) {
        super(owner);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 root = ViewUtils3.buildFloatValue(0.6f);
        root.add(buildSpawnAction((byte) 2, (short) 1463, 1, 14, 0.0f, 0.390625f, this.owner));
        root.add(buildSpawnAction((byte) 2, (short) 1376, 1, 14, 333.33334f, 0.0f, this.owner));
        root.add(buildSpawnAction((byte) 2, (short) 1463, 1, 14, 500.0f, 0.390625f, this.owner));
        root.add(buildSpawnAction((byte) 2, (short) 1376, 1, 14, 833.3333f, 0.0f, this.owner));
        root.add(buildStrikeAction(1, 0, 0.0f, 160.0f));
        root.add(buildStrikeAction(1, 0, 160.0f, 160.0f));
        root.add(buildStrikeAction(1, 0, 480.0f, 160.0f));
        root.add(buildStrikeAction(1, 0, 640.0f, 160.0f));
        root.add(buildMoveAnimation(14, 2, 0.016f, 0.096f, 1.0f, 0.0f, 2));
        root.endGroup();
        root.beginGroup();
        root.add(buildIconAction(1, 0.4f));
        root.addStep(playEffect(331));
        root.add(addControllerCopy(-1, 331, 0, 11, 8, 0.5f));
        root.add(addControllerCopy(-1, 331, 1, 11, 8, 0.5f));
        root.add(buildFadeOutAction(14, 1));
        root.add(buildSpawnAction((byte) 2, (short) 1420, 2, 16, 0.0f, 0.9375f, this.owner));
        root.beginGroup();
        root.add(0.4f);
        root.beginGroup();
        root.add(addControllerCopy(-1, 331, 0, 11, 8, 0.5f));
        root.add(addControllerCopy(-1, 331, 1, 11, 8, 0.5f));
        root.add(buildSpawnAction((byte) 2, (short) 1420, 2, 16, 0.0f, 0.9375f, this.owner));
        root.endGroup();
        root.endGroup();
        root.endGroup();
        root.beginGroup();
        // This (14, 0) fade-out pairs with the (14, 1) call in the previous group.
        root.add(buildFadeOutAction(14, 0));
        root.add(buildPositionAction(0.4f, 0.0f));
        root.endGroup();
        root.beginGroup();
        root.endGroup();
        // Assigned before play because play is passed this.currentAction.
        this.currentAction = root;
        root.add(this.context.renderer);
        this.context.play(this.currentAction);
        return this;
    }
}
