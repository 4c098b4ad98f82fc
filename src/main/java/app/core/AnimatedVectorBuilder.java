/*
 * Builds and starts one particle effect sequence for the battle unit given to the constructor.
 * build() chains spawn, color, loop, strike, controller-copy, fade, scale and position actions
 * onto one SceneBuilder21, closing groups with runs of endGroup calls. It then stores the chain as
 * the current action, attaches it to the scene root and plays it through the scene context.
 */
package app.core;

public final class AnimatedVectorBuilder extends SpellParticles {

	@Override public SpellParticles build() {
		SceneBuilder21 currentValue;
		// The chain starts from a float value of 0.6 made by ViewUtils3.
		currentValue =  ViewUtils3.buildFloatValue(0.6f);
		DuelUtils.configureAnimation(currentValue, buildSpawnAction((byte)2, (short)1421, 1, 14, 0, 0.9375f, owner), 0.16f);
		currentValue.append(buildIconAction(1, 0.3f));
		currentValue.add(buildRemoveAction(24));
		currentValue.endGroup();
		currentValue.endGroup();
		currentValue.endGroup();
		currentValue.endGroup();
		DuelUtils.configureAnimation(currentValue, buildColorAction(2, 0, 0.8125f, 0.05f, 0), 0.2f);
		currentValue.append(buildColorAction(3, 0.8125f, 0, 0.05f, 0));
		currentValue.add(buildLoopAction(0, false));
		currentValue.add(buildLoopAction(1, false));
		currentValue.add(buildLoopAction(2, true));
		currentValue.append(buildSpawnAction((byte)2, (short)1407, 1, 16, 0, 0.9375f, owner));
		// 1000f/3f is about 333.33.
		currentValue.append(buildSpawnAction((byte)2, (short)1376, 1, 16, 1000f/3f, 0, owner));
		currentValue.append(buildStrikeAction(1, 0, 0, 320f));
		currentValue.append(buildSpawnAction((byte)2, (short)1420, 1, 16, 1000f/3f, 0.9375f, owner));
		currentValue.append(buildSpawnAction((byte)2, (short)1475, 2, 16, 1000f/3f, 0.9375f, owner));
		currentValue.add(playEffect(430));
		// These five controller copies differ only in their third argument, which runs 2, 3, 4, 0
		// and then 1.
		currentValue.append(addControllerCopy(-1, 430, 2, 11, 8, 0.5f));
		currentValue.append(addControllerCopy(-1, 430, 3, 11, 8, 0.5f));
		currentValue.append(addControllerCopy(-1, 430, 4, 11, 8, 0.5f));
		currentValue.append(addControllerCopy(-1, 430, 0, 11, 8, 0.5f));
		currentValue.append(addControllerCopy(-1, 430, 1, 11, 8, 0.5f));
		currentValue.append(buildFadeOutAction(16, 1));
		ViewUtils3.appendBlock(currentValue, buildScaleAnimation(16, 2, 0.016f, 0.032f, -0.19995117f, 0.19995117f, 8));
		DuelUtils.configureAnimation(currentValue, buildColorAction(3, 0, 1, 0.05f, 0), 0.32f);
		currentValue.append(buildColorAction(2, 1, 0, 0.025f, 0));
		currentValue.add(buildLoopAction(0, true));
		currentValue.add(buildLoopAction(1, true));
		currentValue.add(buildLoopAction(2, false));
		currentValue.append(buildPositionAction(0.3f, 0));
		currentValue.append(buildFadeOutAction(16, 0));
		currentValue.endGroup();
		currentValue.endGroup();
		currentValue.endGroup();
		currentValue.endGroup();
		currentValue.endGroup();
		// Stored before attach and play, so currentAction already holds this chain when
		// sceneContext.play receives it.
		this.currentAction = currentValue;
		final SceneContext sceneContext = this.context;
		currentValue.attach(sceneContext.root);
		sceneContext.play(this.currentAction);
		// Returns this so calls can be chained on the builder.
		return this;
	}

	public AnimatedVectorBuilder(BattleUnit battleUnit) {
		super(battleUnit);
	}

}
