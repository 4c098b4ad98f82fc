/*
 * Builds one scene as a SceneBuilder21 made of several action groups, each opened with beginGroup
 * and closed with endGroup. It then stores the scene as the current action, attaches it to the
 * context root and plays it. Spawn actions are tied to the owner unit passed to the constructor.
 */
package app.core;

public final class SecondStageBuilder extends SpellParticles {
	
	public SecondStageBuilder(BattleUnit b) {
		super(b);
	}

	@Override
	public final SpellParticles build() {
		// Calls inside each group add color, spawn, strike, animation, icon and effect actions;
		// some go through sc2.add and others through ConversionUtils.drawPair.
		SceneBuilder21 sc2 = SceneBuilder21.create();
		sc2.beginGroup();
		sc2.add(buildColorAction(4, 0f, 0.75f, 0.05f, 31710));
		ConversionUtils.drawPair(sc2, buildSpawnAction((byte)2, (short)1485, 1, 2, 0f, 0.78125f, owner));
		ConversionUtils.drawPair(sc2, buildColorAction(4, 0.75f, 0f, 0.05f, 31710));
		sc2.add(buildColorAction(4, 0f, 0.75f, 0.05f, 31710));
		ConversionUtils.drawPair(sc2, buildSpawnAction((byte)2, (short)1485, 1, 2, 0f, 0.78125f, owner));
		sc2.add(buildColorAction(4, 0.75f, 0f, 0.05f, 31710));
		sc2.endGroup();
		sc2.beginGroup();
		sc2.add(buildIconAction(0, 0.4f));
		sc2.addEffect(playEffect(346));
		sc2.add(addControllerCopy(-1, 346, 0, 9, 8, 0.5f));
		sc2.add(buildSpawnAction((byte)2, (short)1487, 1, 14, 0f, 0.859375f, owner));
		sc2.add(buildSpawnAction((byte)2, (short)1376, 1, 14, 1333.3334f, 0f, owner));
		ConversionUtils.drawPair(sc2, buildStrikeAction(1, 1, 960f, 320f));
		sc2.add(buildSpawnAction((byte)2, (short)1486, 1, 2, 250f, 0.8984375f, owner));
		sc2.add(buildSpawnAction((byte)2, (short)1432, 2, 2, 250f, 0.8984375f, owner));
		sc2.add(buildMoveAnimation(14, 2, 0.016f, 0.096f, 1f, 0f, 1));
		ConversionUtils.drawPair(sc2, buildColorAction(4, 0f, 0.75f, 0.05f, 31710));
		sc2.add(buildColorAction(4, 0.75f, 0f, 0.05f, 31710));
		sc2.add(buildIconAction(1, 0.35f));
		sc2.endGroup();
		sc2.beginGroup();
		sc2.add(addControllerCopy(-1, 346, 1, 11, 8, 0.5f));
		sc2.add(addControllerCopy(-1, 346, 2, 11, 8, 0.5f));
		sc2.add(buildFadeOutAction(16, 1));
		sc2.add(buildScaleAnimation(16, 2, 0f, 0.032f, -0.30004883f, 0.30004883f, 1));
		sc2.add(buildSpawnAction((byte)2, (short)1475, 1, 16, 0f, 0.9375f, owner));
		sc2.add(buildSpawnAction((byte)2, (short)1420, 2, 16, 0f, 0.859375f, owner));
		sc2.endGroup();
		sc2.beginGroup();
		sc2.add(buildFadeOutAction(16, 0));
		sc2.add(buildPositionAction(0.4f, 0f));
		sc2.endGroup();
		// The last group is opened and closed with no actions.
		sc2.beginGroup();
		sc2.endGroup();
		// currentAction is assigned before play, which is given that field rather than the local.
		super.currentAction = sc2;
		SceneContext sc = super.context;
		sc2.attach(sc.root);
		sc.play(super.currentAction);
		return this;
	}
}
