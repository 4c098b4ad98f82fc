/*
 * Builds and starts one particle effect for its owner unit. build() fills a SceneBuilder21 in
 * stages with spawn, controller, icon, fade, scale and position steps, closing groups between
 * stages. It then stores the sequence as the current action, adds the context canvas and hands it
 * to the context to play.
 */
package app.core;

public final class LevelBuilder9 extends SpellParticles {

    @Override
    public final SpellParticles build() {
        SceneBuilder21 action = ViewUtils3.buildFloatValue(0.6F);
        action.add(buildSpawnAction((byte) 2, (short) 0x5B3, 1, 14, 0.0F, 0.859375F, this.owner));
        action.setEffect(this.playEffect(0x11E));

        ConversionUtils.drawPairScaled(action, addAdjustedController(0x11E, 2, 9, 11, 0.5F, 480.0F), 0.4F);
        action.add(buildIconAction(1, 0.4F));
        action.endGroup();
        action.endGroup();
        action.endGroup();

        action.add(0.8F);
        action.beginGroup();

        // These three controller copies differ only in their third argument (0, 1 and 3); every
        // other argument is the same.
        action.add(this.addControllerCopy(-1, 0x11E, 0, 11, 8, 0.5F));
        action.add(this.addControllerCopy(-1, 0x11E, 1, 11, 8, 0.5F));
        action.add(this.addControllerCopy(-1, 0x11E, 3, 11, 8, 0.5F));

        action.add(buildFadeOutAction(16, 1));
        action.add(buildScaleAnimation(16, 2, 0.016F, 0.048F, 0.30004883F, -0.30004883F, 1));
        action.add(buildSpawnAction((byte) 2, (short) 0x5C3, 2, 16, 0.0F, 0.9375F, this.owner));
        action.endGroup();
        action.endGroup();
        action.endGroup();

        action.beginGroup();
        action.add(buildPositionAction(0.4F, 0.0F));
        action.add(buildFadeOutAction(16, 0));
        action.endGroup();
        action.beginGroup();
        action.endGroup();

        // The sequence is stored before playing so that currentAction names what the context runs,
        // and build returns this for chaining.
        this.currentAction = action;
        action.add(this.context.canvas);
        this.context.play(this.currentAction);
        return this;
    }

    public LevelBuilder9(BattleUnit owner) {
        super(owner);
    }
}
