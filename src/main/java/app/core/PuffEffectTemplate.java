/*
 * Builds and starts one animated effect for the owning unit. build() plays effect 188 and adds
 * spawn, controller, icon, fade and scale actions in nested groups. It then stores the tree as
 * currentAction, attaches the context renderer, plays it and returns this.
 */
package app.core;

public final class PuffEffectTemplate extends Scene {
    public PuffEffectTemplate(BattleUnit owner) {
        super(owner);
    }

    @Override
    public final Scene build() {
        // Unlike a builder from SceneBuilder21.create(), this one is not followed by beginGroup;
        // the first actions go straight into the tree that ViewUtils3.buildFloatValue(0.6f)
        // returns.
        SceneBuilder21 root = ViewUtils3.buildFloatValue(0.6f);
        root.addStep(playEffect(188));
        root.add(addAdjustedController(188, 0, 9, 11, 0.5f, 0.0f));
        root.add(buildSpawnAction((byte) 2, (short) 1444, 1, 16, 0.0f, 0.9375f, this.owner));
        root.add(buildSpawnAction((byte) 2, (short) 1437, 2, 16, 0.0f, 0.859375f, this.owner));
        root.add(buildSpawnAction((byte) 2, (short) 1420, 2, 16, 500.0f, 0.859375f, this.owner));
        ConversionUtils.drawPairScaled(root, buildSpawnAction((byte) 2, (short) 1420, 1, 16, 583.3333f, 0.859375f, this.owner), 0.4f);
        root.add(buildIconAction(1, 0.4f));
        root.endGroup();
        root.endGroup();
        root.beginGroup();
        root.add(0.52f);
        root.beginGroup();
        root.add(addControllerCopy(-1, 188, 1, 11, 8, 0.5f));
        root.add(buildFadeOutAction(16, 1));
        root.add(buildScaleAnimation(16, 2, 0.016f, 0.032f, -0.19995117f, 0.100097656f, 3));
        root.endGroup();
        root.endGroup();
        root.endGroup();
        root.beginGroup();
        root.add(buildPositionAction(0.4f, 0.0f));
        root.add(buildFadeOutAction(16, 0));
        root.endGroup();
        root.beginGroup();
        root.endGroup();
        // currentAction has to be set first because play receives this.currentAction.
        this.currentAction = root;
        root.add(this.context.renderer);
        this.context.play(this.currentAction);
        return this;
    }
}
