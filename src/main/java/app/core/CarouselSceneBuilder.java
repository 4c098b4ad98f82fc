/*
 * Builds and plays a timed scene for the owning battle unit: an icon step, then a group of three
 * spawns, a color ramp, effect 165 with four controller copies, a fade and a scale animation, then
 * a group that reverses the color ramp and sets the position.
 */
package app.core;

public final class CarouselSceneBuilder extends Scene {
    public CarouselSceneBuilder(BattleUnit battleUnit) {
        super(battleUnit);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 sceneBuilder = SceneBuilder21.create();
        sceneBuilder.beginGroup();
        sceneBuilder.add(buildIconAction(1, 0.4F));
        sceneBuilder.endStep();
        sceneBuilder.beginGroup();
        sceneBuilder.add(buildSpawnAction((byte) 2, (short) 1421, 2, 16, 0.0F, 240.0F / 256.0F, owner));
        sceneBuilder.add(buildSpawnAction((byte) 2, (short) 1424, 1, 16, 166.66667F, 180.0F / 256.0F, owner));
        sceneBuilder.add(buildSpawnAction((byte) 2, (short) 1475, 2, 16, 333.33334F, 240.0F / 256.0F, owner));
        sceneBuilder.add(buildColorAction(4, 0.0F, 208.0F / 256.0F, 0.025F, 0));
        sceneBuilder.addInstant(playEffect(165));
        sceneBuilder.add(addControllerCopy(-1, 165, 0, 11, 8, 0.5F));
        sceneBuilder.add(addControllerCopy(-1, 165, 1, 11, 8, 0.5F));
        sceneBuilder.add(addControllerCopy(-1, 165, 2, 11, 8, 0.5F));
        ConversionUtils.drawPairScaled(sceneBuilder, addControllerCopy(-1, 165, 3, 11, 8, 0.5F), 0.16F);
        sceneBuilder.add(buildFadeOutAction(16, 1));
        sceneBuilder.add(buildScaleAnimation(16, 2, 0.016F, 0.032F, 0.39990234F, -0.19995117F, 4));
        sceneBuilder.endStep();
        sceneBuilder.endStep();
        sceneBuilder.endStep();
        sceneBuilder.beginGroup();
        sceneBuilder.add(buildFadeOutAction(16, 0));
        // Runs the color ramp from 208/256 back to 0 at 0.075, three times the rate of the ramp up
        // at 0.025.
        sceneBuilder.add(buildColorAction(4, 208.0F / 256.0F, 0.0F, 0.075F, 0));
        ConversionUtils.drawPairAndFlush(sceneBuilder, buildPositionAction(0.4F, 0.0F));
        // currentAction must be assigned before play; the host timeline is added to the builder
        // last.
        currentAction = sceneBuilder;
        SceneContext host = this.context;
        sceneBuilder.add(host.timeline);
        host.play(currentAction);
        return this;
    }
}
