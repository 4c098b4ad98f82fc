/*
 * Builds and starts a three-group action sequence: the first group turns visibility 18 on, runs
 * colour actions and spawns three entities that differ only in id, one argument and offset; the
 * second holds a single position action; the third turns visibility 18 off and runs the colour
 * ramps with start and end values swapped. The builder then becomes currentAction, gets the
 * context camera added and is handed to context.play.
 */
package app.core;

public final class MenuScene extends Scene {
    @Override public final Scene build() {
        final SceneBuilder21 sceneBuilder = SceneBuilder21.create();

        sceneBuilder.begin();
        sceneBuilder.add(buildVisibilityAction(18, true));
        sceneBuilder.add(buildIconAction(1, 0.4f));
        final ListenerFactory entity = buildColorAction(4, 0.0f, 0.75f, 0.075f, 31);
        ConversionUtils.drawPairAndFlush(sceneBuilder, entity);
        sceneBuilder.add(buildColorFade(16, 0.25f, 0.0f, 0.625f, 31));
        sceneBuilder.add(buildSpawnAction((byte) 2, (short) 1421, 2, 16, 0.0f, 0.9375f, this.owner));
        // Spawn offsets step by 166.66667 (0, 166.67, 333.33), spacing the three spawns evenly.
        sceneBuilder.add(buildSpawnAction((byte) 2, (short) 1420, 1, 16, 166.66667f, 0.9375f, this.owner));
        sceneBuilder.add(buildSpawnAction((byte) 2, (short) 1426, 2, 16, 333.33334f, 0.9375f, this.owner));
        sceneBuilder.add(this.playEffect(167));
        sceneBuilder.add(this.addControllerCopy(-1, 167, 0, 11, 8, 0.5f));
        sceneBuilder.add(addControllerCopy(-1, 167, 1, 11, 8, 0.5f));
        sceneBuilder.add(addControllerCopy(-1, 167, 2, 11, 8, 0.5f));
        sceneBuilder.add(buildFadeOutAction(16, 1));
        sceneBuilder.add(buildMoveAnimation(16, 2, 0.0f, 0.032f, 0.5f, 0.0f, 12));
        sceneBuilder.end();
        sceneBuilder.begin();
        sceneBuilder.add(buildPositionAction(0.4f, 0.0f));
        sceneBuilder.end();
        sceneBuilder.begin();
        sceneBuilder.add(buildVisibilityAction(18, false));
        sceneBuilder.add(buildFadeOutAction(16, 0));
        sceneBuilder.add(buildColorFade(16, 0.25f, 0.625f, 0.0f, 31));
        final ListenerFactory drawQuad2 = buildColorAction(4, 0.75f, 0.0f, 0.075f, 31);
        ConversionUtils.drawPairAndFlush(sceneBuilder, drawQuad2);
        this.currentAction = sceneBuilder;
        sceneBuilder.add(this.context.camera);
        this.context.play(this.currentAction);
        return this;
    }

    public MenuScene(final BattleUnit battleUnit) {
        super(battleUnit);
    }
}
