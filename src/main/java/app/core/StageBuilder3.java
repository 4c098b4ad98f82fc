/*
 * Builds one scene as a SceneBuilder21 holding an opening group and a closing group, followed by
 * an empty one. It then stores it as the current action, attaches it to the context root and plays
 * it. Most actions come from the base-class helpers and use the owner unit given at construction.
 */
package app.core;

public final class StageBuilder3 extends SpellParticles {
	
	public StageBuilder3(BattleUnit b) {
		super(b);
	}

	@Override
	public final SpellParticles build() {
		SceneBuilder21 sc2 = SceneBuilder21.create();
		sc2.beginGroup();
		sc2.add(buildIconAction(0, 0.4f));
		sc2.add(buildColorAction(2, 0f, 0.625f, 0.075f, 32767));
		sc2.add(buildSpawnAction((byte)2, (short)1495, 1, 14, 0f, 0.9921875f, owner));
		sc2.add(buildSpawnAction((byte)2, (short)1495, 1, 14, 916.6667f, 0.9921875f, owner));
		sc2.add(buildSpawnAction((byte)2, (short)1523, 2, 14, 0f, 0.9921875f, owner));
		sc2.add(buildStrikeAction(2, 1, 2400f, 480f));
		sc2.addEffect(playEffect(663));
		sc2.add(buildColorFade(16, 0.75f, 0f, 0.75f, 10590));
		sc2.add(buildFadeOutAction(16, 1));
		sc2.add(addControllerCopy(-1, 663, 5, 9, 8, 0.5f));
		sc2.add(addControllerCopy(-1, 663, 6, 9, 8, 0.5f));
		// The same adjusted controller is added repeatedly with a factor rising from 0.12 to 0.74;
		// the first goes through DuelUtils.configureAnimation and the rest through drawPairScaled.
		DuelUtils.configureAnimation(sc2, addAdjustedController(663, 2, 9, 11, 0.5f, 1800f), 0.12f);
		ConversionUtils.drawPairScaled(sc2, addAdjustedController(663, 2, 9, 11, 0.5f, 1800f), 0.24f);
		ConversionUtils.drawPairScaled(sc2, addAdjustedController(663, 2, 9, 11, 0.5f, 1800f), 0.36f);
		ConversionUtils.drawPairScaled(sc2, addAdjustedController(663, 2, 9, 11, 0.5f, 1800f), 0.48f);
		ConversionUtils.drawPairScaled(sc2, addAdjustedController(663, 2, 9, 11, 0.5f, 1800f), 0.6f);
		ConversionUtils.drawPairScaled(sc2, addAdjustedController(663, 2, 9, 11, 0.5f, 1800f), 0.62f);
		// From factor 0.64 on, the controller uses 3 and 1560f in place of 2 and 1800f.
		ConversionUtils.drawPairScaled(sc2, addAdjustedController(663, 3, 9, 11, 0.5f, 1560f), 0.64f);
		ConversionUtils.drawPairScaled(sc2, addAdjustedController(663, 3, 9, 11, 0.5f, 1560f), 0.66f);
		ConversionUtils.drawPairScaled(sc2, addAdjustedController(663, 3, 9, 11, 0.5f, 1560f), 0.68f);
		ConversionUtils.drawPairScaled(sc2, addAdjustedController(663, 3, 9, 11, 0.5f, 1560f), 0.7f);
		ConversionUtils.drawPairScaled(sc2, addAdjustedController(663, 3, 9, 11, 0.5f, 1560f), 0.72f);
		ConversionUtils.drawPairScaled(sc2, addAdjustedController(663, 3, 9, 11, 0.5f, 1560f), 0.74f);
		// One final controller with 1680f is added directly without a scale factor.
		sc2.add(addAdjustedController(663, 3, 9, 11, 0.5f, 1680f));
		sc2.add(this.buildIconAction(1, 0.8f));
		sc2.endGroup();
		sc2.endGroup();
		sc2.endGroup();
		sc2.beginGroup();
		// Mirrors the opening group: a color fade and color action with the start and end values
		// swapped, then fade-out and position actions.
		DuelUtils.configureAnimation(sc2, buildColorFade(16, 0.75f, 0.75f, 0f, 10590), 0.1f);
		sc2.add(buildColorAction(2, 0.625f, 0f, 0.075f, 32767));
		sc2.add(buildFadeOutAction(16, 0));
		sc2.add(buildPositionAction(0.4f, 0f));
		sc2.endGroup();
		sc2.endGroup();
		sc2.endGroup();
		sc2.beginGroup();
		sc2.endGroup();
		// currentAction is set before play, which receives that field.
		super.currentAction = sc2;
		SceneContext sc = super.context;
		sc2.attach(sc.root);
		sc.play(super.currentAction);
		return this;
	}
}
