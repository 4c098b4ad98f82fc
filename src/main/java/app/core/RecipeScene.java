/*
 * Builds and at once plays a scripted effect sequence for the owning BattleUnit. The sequence is
 * three spawn actions, a fade-out, effect 172 with six controller copies and a move animation,
 * then a closing fade-out. build stores the builder as currentAction, scales its speed and starts
 * it through context, so context must be set before build is called.
 */
package app.core;

public final class RecipeScene extends Scene {
	public RecipeScene(BattleUnit owner) {
		super(owner);
	}

	@Override
	public final Scene build() {
		final SceneBuilder21 group = SceneBuilder21.create();
		group.beginGroup();
		group.append(this.buildSpawnAction((byte) 2, (short) 1421, 1, 16, 750.0F, 0.9375F, this.owner));
		group.append(this.buildSpawnAction((byte) 2, (short) 1701, 2, 16, 916.6667F, 0.9921875F, this.owner));
		group.append(this.buildSpawnAction((byte) 2, (short) 1423, 1, 16, 1000.0F, 0.9921875F, this.owner));
		group.append(this.buildFadeOutAction(14, 1));
			group.add(this.playEffect(172));
				group.append(this.addControllerCopy(-1, 172, 1, 11, 8, 0.5F));
			group.append(this.addControllerCopy(-1, 172, 2, 11, 8, 0.5F));
				group.append(this.addControllerCopy(-1, 172, 3, 11, 8, 0.5F));
			group.append(this.addControllerCopy(-1, 172, 4, 11, 8, 0.5F));
				group.append(this.addControllerCopy(-1, 172, 0, 11, 8, 0.5F));
			// The last controller copy goes through DuelUtils.configureAnimation with 0.9 rather
			// than being appended directly.
			DuelUtils.configureAnimation(group, this.addControllerCopy(-1, 172, 5, 11, 8, 0.5F), 0.9F);
			group.append(this.buildMoveAnimation(16, 2, 0.0F, 0.032F, 0.5F, 0.0F, 3));
		group.endGroup();
		group.endGroup();
		group.endGroup();
		group.append(this.buildFadeOutAction(14, 0));
		this.currentAction = group;
		// Speed is set before play so the sequence starts at the context's time scale.
		group.setSpeed(this.context.timeScale);
		this.context.play(this.currentAction);
		return this;
	}
}
