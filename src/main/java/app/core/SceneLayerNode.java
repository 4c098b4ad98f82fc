/*
 * Builds a scripted scene for a BattleUnit by queuing actions into a SceneBuilder21 in successive
 * groups, each opened with beginGroup and closed with endGroup calls. It then installs the builder
 * as the current action and plays it through the scene context.
 */
package app.core;

public final class SceneLayerNode extends app.core.Scene {

    public SceneLayerNode(BattleUnit unit) {
        super(unit);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.create();
        builder.beginGroup();
        builder.add(this.buildColorAction(4, 0.0F, 0.75F, 0.075F, 0));
        builder.add(this.buildIconAction(0, 0.25F));
        builder.endGroup();
        builder.beginGroup();
        builder.add(this.playEffect(294));
        builder.add(this.buildSpawnAction((byte) 2, (short) 1483, 2, 16, 0.0F, 0.625F, super.owner));
        builder.add(super.addControllerCopy(-1, 294, 2, 9, 11, 0.5F));
        builder.add(super.addControllerCopy(-1, 294, 3, 9, 8, 0.5F));
        // Three of the controller copies do not go through builder.add. Each is handed, with the
        // builder and a different value (0.2, 0.4, 0.6), to a helper.
        DuelUtils.configureAnimation(builder, super.addControllerCopy(-1, 294, 1, 9, 11, 0.5F), 0.2F);
        ConversionUtils.drawPairScaled(builder, super.addControllerCopy(-1, 294, 1, 9, 11, 0.5F), 0.4F);
        ConversionUtils.drawPairScaled(builder, super.addControllerCopy(-1, 294, 1, 9, 11, 0.5F), 0.6F);
        builder.add(super.addControllerCopy(-1, 294, 1, 9, 11, 0.5F));
        builder.add(this.buildIconAction(1, 0.25F));
        builder.endGroup();
        builder.endGroup();
        builder.endGroup();
        // setSpeed(0.8F) is called just before the next group and setSpeed(1.0F) just after it,
        // bracketing that group.
        builder.setSpeed(0.8F);
        builder.beginGroup();
        builder.add(super.addControllerCopy(-1, 294, 1, 9, 11, 0.5F));
        builder.add(super.addControllerCopy(-1, 294, 0, 11, 8, 0.5F));
        builder.add(this.buildFadeOutAction(16, 1));
        builder.endGroup();
        builder.endGroup();
        builder.endGroup();
        builder.setSpeed(1.0F);
        builder.beginGroup();
        // The two spawns differ only in the fourth argument (1 and 2) and the fifth (0 and
        // 333.33334).
        builder.add(this.buildSpawnAction((byte) 2, (short) 1482, 1, 16, 0.0F, 0.9765625F, super.owner));
        builder.add(this.buildSpawnAction((byte) 2, (short) 1482, 2, 16, 333.33334F, 0.9765625F, super.owner));
        builder.add(this.buildScaleAnimation(16, 2, 0.016F, 0.032F, 0.100097656F, -0.100097656F, 6));
        builder.endGroup();
        builder.endGroup();
        builder.endGroup();
        builder.beginGroup();
        builder.add(this.buildPositionAction(0.25F, 0.0F));
        builder.add(this.buildColorAction(4, 0.75F, 0.0F, 0.075F, 0));
        builder.add(this.buildFadeOutAction(16, 0));
        builder.endGroup();
        builder.beginGroup();
        builder.endGroup();
        // currentAction is assigned before the scene root is added and play is called. The builder
        // passed to play therefore already holds the root as its last entry.
        super.currentAction = builder;
        app.core.SceneContext context = super.context;
        builder.add(context.sceneRoot);
        context.play(super.currentAction);
        return this;
    }
}
