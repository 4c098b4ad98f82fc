/*
 * Assembles and starts this scene's animation for its owner unit: build() fills one action group
 * with sprite spawns, an effect with three controller copies, fade, scale and move animations and
 * loop settings, then adds the scene context's clock to the group and passes the group to the
 * context to play, returning the scene itself.
 */
package app.core;

public final class AnimationBuilder extends Scene {

    public AnimationBuilder(BattleUnit source) {
        super(source);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 group = ViewUtils3.buildFloatValue(0.6F);
        group.add(this.buildSpawnAction((byte) 2, (short) 1416, 1, 14, 166.66667F, 127.0F / 128.0F, this.owner));
        group.add(this.buildSpawnAction((byte) 2, (short) 1376, 1, 14, 683.3333F, 0.0F, this.owner));
        group.addAction(this.buildRemoveAction(3));
        group.addAction(this.buildLoopAction(2, true));
        group.beginGroup();
        group.endGroup();
        group.add(this.buildIconAction(1, 2.0F / 5.0F));
        group.add(this.buildSpawnAction((byte) 2, (short) 1753, 2, 16, 0.0F, 127.0F / 128.0F, this.owner));
        group.add(this.buildSpawnAction((byte) 2, (short) 1842, 0, 16, 83.333336F, 127.0F / 128.0F, this.owner));
        group.add(this.buildSpawnEffectAction(2, 0, 8, 1.5F / 31.25F));
        group.addAction(this.playEffect(706));
        group.add(this.addControllerCopy(-1, 706, 0, 11, 8, 0.5F));
        group.add(this.addControllerCopy(-1, 706, 1, 11, 8, 0.5F));
        group.add(this.addControllerCopy(-1, 706, 2, 11, 8, 0.5F));
        group.add(this.buildFadeOutAction(16, 1));
        group.add(this.buildScaleAnimation(16, 2, 0.0F, 1.5F / 15.625F, 409.5F / 1024.0F, -409.5F / 1024.0F, 1));
        group.add(this.buildMoveAnimation(16, 2, 0.0F, 1.5F / 31.25F, 1.0F, 0.0F, 10));
        // Loop actions 0 and 1 are set with false before this empty begin/end pair and set again
        // with true right after it; loop 2 gets the same pairing earlier.
        group.addAction(this.buildLoopAction(0, false));
        group.addAction(this.buildLoopAction(1, false));
        group.beginGroup();
        group.endGroup();
        group.addAction(this.buildLoopAction(0, true));
        group.addAction(this.buildLoopAction(1, true));
        group.add(this.buildFadeOutAction(16, 0));
        ConversionUtils.drawPair(group, this.buildPositionAction(0.4F, 0.0F));
        // currentAction must hold the group before play is called, because play is given this
        // field rather than the local.
        this.currentAction = group;
        SceneContext context = this.context;
        group.add(context.clock);
        context.play(this.currentAction);
        return this;
    }

}
