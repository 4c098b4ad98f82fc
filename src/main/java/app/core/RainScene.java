/*
 * Builds a rain scene in three groups. The first fades the colour in, spawns two objects, plays
 * effect 495 with a move animation and holds for 0.6. The second adds three controller copies of
 * effect 495, spawns another object, runs a scale animation, fades the colour back and applies two
 * fade-outs around a 0.6 delay. The third group is empty. Render settings are then appended, and
 * the builder is played on the scene context.
 */
package app.core;

public final class RainScene extends Scene {
	public RainScene(BattleUnit battleUnit) {
		super(battleUnit);
	}

	@Override
	public final Scene build() {
		SceneBuilder21 actionCompositeBuilder = ViewUtils3.buildFloatValue(0.6F);
		ConversionUtils.drawPair(actionCompositeBuilder, buildColorFade(14, 0.25F, 0, 0.8125F, 0));
        actionCompositeBuilder.add(buildSpawnAction((byte) 2, (short) 1421, 2, 14, 0, 0.9375F, owner));
        actionCompositeBuilder.add(buildSpawnAction((byte) 2, (short) 1873, 1, 14, 0, 0.9921875F, owner));
        actionCompositeBuilder.addEffect(playEffect(495));
        actionCompositeBuilder.add(buildMoveAnimation(14, 2, 0, 0.048F, 2, 0, 1));
        actionCompositeBuilder.delay(0.6F);
        actionCompositeBuilder.endGroup();
        actionCompositeBuilder.beginGroup();
        // The three copies differ only in their third argument: 3, 0 and 1.
        actionCompositeBuilder.add(addControllerCopy(-1, 495, 3, 11, 8, 0.4F));
        actionCompositeBuilder.add(addControllerCopy(-1, 495, 0, 11, 8, 0.4F));
        actionCompositeBuilder.add(addControllerCopy(-1, 495, 1, 11, 8, 0.4F));
        actionCompositeBuilder.add(buildSpawnAction((byte) 2, (short) 1420, 2, 16, 133.33333F, 0.9375F, owner));
        actionCompositeBuilder.add(buildFadeOutAction(16, 1));
        ConversionUtils.drawPair(actionCompositeBuilder, buildScaleAnimation(16, 2, 0.016F, 0.064F, -0.19995117F, 0.19995117F, 1));
        // This reverses the earlier colour fade by swapping its third and fourth arguments, 0 and
        // 0.8125.
        actionCompositeBuilder.add(buildColorFade(14, 0.25F, 0.8125F, 0, 0));
        actionCompositeBuilder.delay(0.6F);
        actionCompositeBuilder.add(buildFadeOutAction(16, 0));
        actionCompositeBuilder.endGroup();
        actionCompositeBuilder.beginGroup();
        actionCompositeBuilder.endGroup();
        currentAction = actionCompositeBuilder;
        SceneContext sceneContext = context;
        actionCompositeBuilder.add(sceneContext.renderSettings);
        sceneContext.play(currentAction);
        return this;
	}
}
