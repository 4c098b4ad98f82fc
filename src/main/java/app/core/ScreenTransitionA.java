/*
 * Builds one scripted animation for the owner unit with a SceneBuilder21 and plays it. A first
 * group holds a single icon action. A second group spawns three effects tied to the owner, sets
 * custom effect 1082 and adds strike, colour, fade and move actions. The builder is then closed,
 * stored in currentAction and played on the context's target layer.
 */
package app.core;

public final class ScreenTransitionA extends Scene {

	public ScreenTransitionA(BattleUnit ownerUnit) {
		super(ownerUnit);
	}

	@Override
	public final Scene build() {
		SceneBuilder21 actionBuilder = SceneBuilder21.create();
		actionBuilder.begin();
		{
			actionBuilder.add(buildIconAction(0, 0.4f));
		}
		actionBuilder.end();
		actionBuilder.begin();
		{
			actionBuilder.add(buildSpawnAction((byte)2, (short)1519, 1, 14, 0, 0.78125f, this.owner));
			actionBuilder.add(buildSpawnAction((byte)2, (short)1418, 2, 14, 0, 0.8984375f, this.owner));
			actionBuilder.add(buildSpawnAction((byte)2, (short)1376, 2, 14, 1833.3334f, 0, this.owner));
			actionBuilder.setEffect(loadCustomEffect("1082"));
			actionBuilder.add(buildStrikeAction(2, 0, 0, 2048));
			DuelUtils.configureAnimation(actionBuilder, buildColorAction(4, 0, 0.8125f, 0.1f, 10570), 1.2f);
			actionBuilder.add(buildColorFade(16, 0.75f, 0, 0.375f, 5125));
			actionBuilder.add(buildFadeOutAction(16, 1));
			actionBuilder.add(buildMoveAnimation(16, 2, 0.016f, 0.016f, 0.19995117f, 0,  12));
		}
		actionBuilder.end();
		actionBuilder.end();
		actionBuilder.end();
		// Assigned before play because play is handed currentAction.
		this.currentAction = actionBuilder;
		final SceneContext host = this.context;
		actionBuilder.add(host.targetLayer);
		host.play(this.currentAction);
		return this;
	}
	
}
