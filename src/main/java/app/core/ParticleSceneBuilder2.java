/*
 * Scripts one battle animation for its owner as a sequence of action groups in a SceneBuilder21,
 * then plays it on the scene context. The first group runs scale, spawn and strike actions
 * together, then an icon group follows. After a 0.2 delay, a group plays effect 196 with three
 * controller copies, a fade-out, another scale and a spawn. Position and fade-out actions close
 * the script.
 */
package app.core;

public final class ParticleSceneBuilder2 extends Scene {

    public ParticleSceneBuilder2(BattleUnit owner) {
        super(owner);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.create();
        builder.beginGroup();
        builder.add(this.buildScaleAnimation(14, 2, 0.032F, 0.064F, 0.100097656F, 0.30004883F, 1));
        builder.add(this.buildSpawnAction((byte) 2, (short) 1426, 2, 14, 0.0F, 0.703125F, this.owner));
        builder.add(this.buildSpawnAction((byte) 2, (short) 1463, 1, 14, 0.0F, 0.859375F, this.owner));
        builder.add(this.buildSpawnAction((byte) 2, (short) 1376, 1, 14, 1166.6666F, 0.0F, this.owner));
        builder.add(this.buildStrikeAction(1, 0, 0.0F, 1120.0F));
        builder.add(this.buildStrikeAction(1, 1, 800.0F, 320.0F));
        builder.endGroup();
        builder.beginGroup();
        builder.add(this.buildIconAction(1, 0.4F));
        builder.endGroup();
        builder.delay(0.2F);
        builder.beginGroup();
        builder.setEffect(this.playEffect(196));
        builder.add(this.addControllerCopy(-1, 196, 0, 11, 8, 0.5F));
        builder.add(this.addControllerCopy(-1, 196, 1, 11, 8, 0.5F));
        builder.add(this.addControllerCopy(-1, 196, 2, 11, 8, 0.5F));
        builder.add(this.buildFadeOutAction(16, 1));
        builder.add(this.buildScaleAnimation(16, 2, 0.016F, 0.032F, 0.30004883F, -0.30004883F, 1));
        builder.add(this.buildSpawnAction((byte) 2, (short) 1705, 2, 16, 0.0F, 0.9375F, this.owner));
        builder.endGroup();
        builder.endGroup();
        builder.endGroup();
        builder.beginGroup();
        builder.add(this.buildPositionAction(0.4F, 0.0F));
        builder.add(this.buildFadeOutAction(16, 0));
        builder.endGroup();
        builder.beginGroup();
        builder.endGroup();
        // currentAction is set before play, and the context's layer is added last to the builder.
        this.currentAction = builder;
        SceneContext context = this.context;
        builder.add(context.layer);
        context.play(this.currentAction);
        return this;
    }
}
