/*
 * Builds a scene for a BattleUnit as four action groups in a SceneBuilder21 from
 * SceneBuilder21.obtain. It then stores that builder as the current action, adds the context's
 * timeline to it and starts playback, returning itself.
 */
package app.core;

public final class ParticleSceneBuilder extends Scene {
    @Override
    public final Scene build() {
        final SceneBuilder21 builder = SceneBuilder21.obtain();
        builder.beginGroup();
        builder.add(super.buildIconAction(1, 0.4f));
        builder.endGroup();
        builder.beginGroup();
        builder.add(super.buildMoveAnimation(14, 2, 0.016f, 0.064f, 1.0f, 0.0f, 1));
        builder.add(super.playEffect(195));
        builder.add(super.addControllerCopy(-1, 195, 0, 11, 8, 0.5f));
        builder.add(super.addControllerCopy(-1, 195, 1, 11, 8, 0.5f));
        builder.add(super.buildFadeOutAction(16, 1));
        builder.add(super.buildScaleAnimation(16, 2, 0.016f, 0.032f, 0.30004883f, -0.30004883f, 1));
        builder.add(super.buildSpawnAction((byte)2, (short)1437, 1, 16, 0.0f, 0.9375f, this.owner));
        builder.add(super.buildSpawnAction((byte)2, (short)1424, 2, 16, 133.33333f, 0.8984375f, this.owner));
        builder.add(super.buildSpawnAction((byte)2, (short)1424, 1, 16, 200.0f, 0.8984375f, this.owner));
        builder.endGroup();
        builder.beginGroup();
        builder.add(super.buildPositionAction(0.4f, 0.0f));
        builder.add(super.buildFadeOutAction(16, 0));
        builder.endGroup();
        // The fourth group is opened and closed with no actions in it.
        builder.beginGroup();
        builder.endGroup();
        // The builder becomes currentAction before the timeline is added and before play is called
        // on currentAction, so play receives this same builder with the timeline included.
        super.currentAction = builder;
        builder.add(super.context.timeline);
        super.context.play(super.currentAction);
        return this;
    }
    
    public ParticleSceneBuilder(final BattleUnit battleUnit) {
        super(battleUnit);
    }
}
