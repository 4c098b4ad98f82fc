/*
 * Builds a lantern scene from one group that holds a spawn action and the custom effect
 * "spawn_lanterns". Render settings are then appended, and the whole builder is played on the
 * scene context.
 */
package app.core;

public final class LanternScene extends SceneBase {
	public LanternScene(BattleUnit battleUnit) {
		super(battleUnit);
	}

	@Override
	public final Scene build() {
		SceneBuilder21 actionCompositeBuilder = SceneBuilder21.create();
		actionCompositeBuilder.beginGroup();
        actionCompositeBuilder.add(buildSpawnAction((byte) 2, (short) 1925, 1, 14, 0.2F, 0.8F, owner));
        actionCompositeBuilder.addEffect(loadCustomEffect("spawn_lanterns"));
        actionCompositeBuilder.endGroup();
        currentAction = actionCompositeBuilder;
        actionCompositeBuilder.add(getRenderSettings());
        context.play(currentAction);
		return this;
	}
}
