/*
 * Builds and plays a longer scene for the owning battle unit: a group started with 0.6 holding
 * four spawns, four strike actions, effect 179 with eight controller copies, an icon action, fade,
 * scale, visibility, two move animations and a tint, then a fade and position group and an empty
 * group, before the result is played on the host.
 */
package app.core;

public final class TallSceneBuilder extends Scene {
    public TallSceneBuilder(BattleUnit battleUnit) {
        super(battleUnit);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 sceneBuilder = ViewUtils3.buildFloatValue(0.6F);
        sceneBuilder.add(buildSpawnAction((byte) 2, (short) 1439, 1, 16, 0.0F, 200.0F / 256.0F, owner));
        sceneBuilder.add(buildSpawnAction((byte) 2, (short) 1717, 2, 16, 0.0F, 200.0F / 256.0F, owner));
        sceneBuilder.add(buildSpawnAction((byte) 2, (short) 1376, 2, 16, 1666.6666F, 0.0F, owner));
        // Two strike actions take second argument 0 and two take 1.
        sceneBuilder.add(buildStrikeAction(2, 0, 0.0F, 320.0F));
        sceneBuilder.add(buildStrikeAction(2, 0, 640.0F, 320.0F));
        sceneBuilder.add(buildStrikeAction(2, 1, 0.0F, 480.0F));
        sceneBuilder.add(buildStrikeAction(2, 1, 800.0F, 640.0F));
        sceneBuilder.addInstant(playEffect(179));
        // Each controller index 0 to 3 gets two copies; the second copy of index 0 and the second
        // of index 2 go through drawPairScaled with 0.4 and 0.6, the rest are added plainly.
        sceneBuilder.add(addControllerCopy(-1, 179, 0, 9, 11, 0.5F));
        ConversionUtils.drawPairScaled(sceneBuilder, addControllerCopy(-1, 179, 0, 9, 11, 0.5F), 0.4F);
        sceneBuilder.add(addControllerCopy(-1, 179, 2, 9, 11, 0.5F));
        final BaseTween instruction = addControllerCopy(-1, 179, 2, 9, 11, 0.5F);
        ConversionUtils.drawPairScaled(sceneBuilder, instruction, 0.6F);
        sceneBuilder.add(addControllerCopy(-1, 179, 1, 9, 11, 0.5F));
        sceneBuilder.add(addControllerCopy(-1, 179, 1, 9, 11, 0.5F));
        sceneBuilder.add(addControllerCopy(-1, 179, 3, 9, 11, 0.5F));
        sceneBuilder.add(addControllerCopy(-1, 179, 3, 9, 11, 0.5F));
        sceneBuilder.add(buildIconAction(1, 0.4F));
        final BaseTween instruction1 = buildSpawnAction((byte) 2, (short) 1440, 1, 16, 833.3333F, 250.0F / 256.0F, owner);
        ConversionUtils.drawPairScaled(sceneBuilder, instruction1, 1.1F);
        sceneBuilder.add(buildFadeOutAction(16, 1));
        sceneBuilder.add(buildScaleAnimation(16, 2, 0.016F, 0.048F, 0.30004883F, -0.30004883F, 1));
        // Together with the 1440 spawn above, both move animations are passed to drawPairScaled
        // with rising factors 1.1, 1.5 and 1.9.
        final BaseTween instruction2 = buildMoveAnimation(16, 2, 0.0F, 0.032F, 0.30004883F, 0.0F, 6);
        ConversionUtils.drawPairScaled(sceneBuilder, instruction2, 1.5F);
        sceneBuilder.addInstant(buildVisibilityAction(16, true));
        final BaseTween instruction3 = buildMoveAnimation(16, 1, 0.0F, 0.48F, -20.0F, 10.0F, 1);
        ConversionUtils.drawPairScaled(sceneBuilder, instruction3, 1.9F);
        sceneBuilder.add(buildTintAction(16, 3));
        sceneBuilder.endStep();
        sceneBuilder.endStep();
        sceneBuilder.endStep();
        sceneBuilder.beginGroup();
        sceneBuilder.add(buildFadeOutAction(16, 0));
        sceneBuilder.add(buildPositionAction(0.4F, 0.0F));
        sceneBuilder.endStep();
        // An empty group is begun and closed before currentAction is set and the host timeline
        // added and played.
        sceneBuilder.beginGroup();
        sceneBuilder.endStep();
        currentAction = sceneBuilder;
        SceneContext host = this.context;
        sceneBuilder.add(host.timeline);
        host.play(currentAction);
        return this;
    }
}
