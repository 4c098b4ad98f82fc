/*
 * Builds and plays a three-group animation for the owner unit. The first group adds icon, colour,
 * spawn and strike actions, effect 603, and controller copies 0 and 3 of effect 603; the builder
 * is then paused and given a 1.42f delay. The second group spawns two more effects and adds copies
 * 1, 2 and 4 with a fade and a scale. The third adds position, fade and a flushed colour pair
 * before the builder is played.
 */
package app.core;

public final class ScreenTransitionB extends Scene {

	public ScreenTransitionB(BattleUnit ownerUnit) {
		super(ownerUnit);
	}

	@Override
	public final Scene build() {
		SceneBuilder21 actionBuilder = SceneBuilder21.create();
		actionBuilder.begin();
		{
			actionBuilder.add(buildIconAction(0, 0.25f));
			ConversionUtils.drawPair(actionBuilder, buildColorAction(4, 0.0f, 0.8125f, 0.075f, 0));
			actionBuilder.add(buildSpawnAction((byte)2, (short)1483, 1, 14, 0.0f, 0.8984375f, this.owner));
			actionBuilder.add(buildStrikeAction(1, 0, 0.0f, 1024.0f));
			actionBuilder.add(buildSpawnAction((byte)2, (short)1437, 2, 16, 1000.0f, 0.9375f, this.owner));
			actionBuilder.setEffect(this.playEffect(603));
			// The first two controller copies differ only in their third argument; the first is
			// added directly, and the second goes through configureAnimation with 1.2f.
			BaseTween mainBuild = addControllerCopy(-1, 603, 0, 9, 8, 0.5f);
			actionBuilder.add(mainBuild);
			BaseTween secondBuild = addControllerCopy(-1, 603, 3, 9, 8, 0.5f);
			DuelUtils.configureAnimation(actionBuilder, secondBuild, 1.2f);
			BaseTween scaledBuild = buildMoveAnimation(14, 2, 0.016f, 0.032f, 2.0f, 0.0f, 1);
			ConversionUtils.drawPairScaled(actionBuilder, scaledBuild, 1.22f);
			actionBuilder.add(buildIconAction(1, 0.2f));
		}
		actionBuilder.end();
		actionBuilder.end();

		actionBuilder.pause();

		actionBuilder.delay(1.42f);

		actionBuilder.begin();
		{
			actionBuilder.add(buildSpawnAction((byte)2, (short)1448, 1, 16, 0.0f, 0.9375f, this.owner));
			actionBuilder.add(buildSpawnAction((byte)2, (short)1475, 2, 16, 0.0f, 0.9375f, this.owner));
			actionBuilder.add(addControllerCopy(-1, 603, 1, 11, 8, 0.5f));
			actionBuilder.add(addControllerCopy(-1, 603, 2, 11, 8, 0.5f));
			actionBuilder.add(addControllerCopy(-1, 603, 4, 11, 8, 0.5f));
			BaseTween fade1 = buildFadeOutAction(14, 1);
			actionBuilder.add(fade1);
			actionBuilder.add(buildScaleAnimation(16, 2, 0.016f, 0.032f, -0.19995117f, 0.19995117f,  1));
		}
		actionBuilder.end();
		actionBuilder.end();
		actionBuilder.end();
		actionBuilder.begin();
		{
			actionBuilder.add(buildPositionAction(0.25f, 0.0f));
			actionBuilder.add(buildFadeOutAction(14, 0));
			ConversionUtils.drawPairAndFlush(actionBuilder, buildColorAction(4, 0.8125f, 0.0f, 0.075f, 0));
		}
		this.currentAction = actionBuilder;
		final SceneContext host = this.context;
		actionBuilder.add(host.targetLayer);
		host.play(currentAction);
		return this;
	}

}
