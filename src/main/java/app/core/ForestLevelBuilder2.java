/*
 * Builds and starts a multi-group particle sequence for the owner unit on a SceneBuilder21. Groups
 * are opened and closed in order, each filled with spawn, icon, controller, strike, fade, position
 * or scale actions. The finished builder is stored as currentAction, added to the context's
 * manager and played. build returns this so calls can chain.
 */
package app.core;

public final class ForestLevelBuilder2 extends SpellParticles {

    public ForestLevelBuilder2(BattleUnit playerType) {
        super(playerType);
    }

    @Override
    public final SpellParticles build() {
        SceneBuilder21 instance = SceneBuilder21.create();
        instance.beginGroup();
        instance.add(buildIconAction(0, 0.3f));
        instance.endGroup();
        instance.beginGroup();
        // Four spawns of id 1434 alternate between variants 1 and 2 at 0, 1000/3, 2000/3 and 1000,
        // which places them an even 333.33 apart.
        instance.add(buildSpawnAction((byte) 2, (short) 1434, 1, 16, 0.0f, 0.9375f, this.owner));
        instance.add(buildSpawnAction((byte) 2, (short) 1434, 2, 16, 333.33334f, 0.9375f, this.owner));
        instance.add(buildSpawnAction((byte) 2, (short) 1434, 1, 16, 666.6667f, 0.9375f, this.owner));
        instance.add(buildSpawnAction((byte) 2, (short) 1434, 2, 16, 1000.0f, 0.9375f, this.owner));
        instance.addEffect(playEffect(313));
        // The same controller for effect 313 is added ten times. The first goes through
        // configureAnimation and the rest through drawPairScaled, with the last argument stepping
        // from 0.02 to 0.18 by 0.02 and then jumping to 0.58.
        DuelUtils.configureAnimation(instance, addAdjustedController(313, 0, 9, 11, 0.5f, 1200.0f), 0.02f);
        ConversionUtils.drawPairScaled(instance, addAdjustedController(313, 0, 9, 11, 0.5f, 1200.0f), 0.04f);
        ConversionUtils.drawPairScaled(instance, addAdjustedController(313, 0, 9, 11, 0.5f, 1200.0f), 0.06f);
        ConversionUtils.drawPairScaled(instance, addAdjustedController(313, 0, 9, 11, 0.5f, 1200.0f), 0.08f);
        ConversionUtils.drawPairScaled(instance, addAdjustedController(313, 0, 9, 11, 0.5f, 1200.0f), 0.1f);
        ConversionUtils.drawPairScaled(instance, addAdjustedController(313, 0, 9, 11, 0.5f, 1200.0f), 0.12f);
        ConversionUtils.drawPairScaled(instance, addAdjustedController(313, 0, 9, 11, 0.5f, 1200.0f), 0.14f);
        ConversionUtils.drawPairScaled(instance, addAdjustedController(313, 0, 9, 11, 0.5f, 1200.0f), 0.16f);
        ConversionUtils.drawPairScaled(instance, addAdjustedController(313, 0, 9, 11, 0.5f, 1200.0f), 0.18f);
        ConversionUtils.drawPairScaled(instance, addAdjustedController(313, 0, 9, 11, 0.5f, 1200.0f), 0.58f);
        instance.add(buildIconAction(1, 0.3f));
        instance.endGroup();
        instance.endGroup();
        instance.endGroup();
        instance.beginGroup();
        instance.add(buildSpawnAction((byte) 2, (short) 1475, 1, 16, 0.0f, 0.9765625f, this.owner));
        instance.add(buildSpawnAction((byte) 2, (short) 1483, 2, 16, 0.0f, 0.8203125f, this.owner));
        instance.add(buildSpawnAction((byte) 2, (short) 1376, 2, 16, 1333.3334f, 0.0f, this.owner));
        instance.add(buildStrikeAction(2, 0, 0.0f, 1280.0f));
        instance.add(buildStrikeAction(2, 1, 960.0f, 320.0f));
        instance.add(addControllerCopy(-1, 313, 1, 11, 8, 0.5f));
        instance.add(buildFadeOutAction(16, 1));
        // The two scale factors are equal and opposite, 0.30004883 and its negative.
        instance.add(buildScaleAnimation(16, 2, 0.016f, 0.032f, 0.30004883f, -0.30004883f, 1));
        instance.endGroup();
        instance.beginGroup();
        instance.add(buildPositionAction(0.4f, 0.0f));
        instance.add(buildFadeOutAction(16, 0));
        instance.endGroup();
        instance.beginGroup();
        instance.endGroup();
        // currentAction is assigned before the builder is added to the manager and played, so it
        // already points at this sequence once playback starts.
        this.currentAction = instance;
        instance.addTo(this.context.manager);
        this.context.play(instance);
        return this;
    }
}
