/*
 * Builds a trail effect scene in four groups: an icon action; spawns, a played effect with three
 * controller copies, a fade and a scale; a position action with a second fade; and an empty group.
 * The result is stored as currentAction, the context's size is appended, and the context plays it.
 */
package app.core;

public final class TrailEffectSetBuilder extends Scene {

	public TrailEffectSetBuilder(BattleUnit effect) {
		super(effect);
	}

	@Override
	public final Scene build() {
		SceneBuilder21 action = SceneBuilder21.create();
		action.open();
		action.add(this.buildIconAction(1, 0.4F));
		action.endGroup();
		action.open();
		action.add(this.buildSpawnAction((byte) 2, (short) 1419, 1, 16, 0.0F, 0.9375F, this.owner));
		action.add(this.buildSpawnAction((byte) 2, (short) 1376, 1, 16, 1500.0F, 0.859375F, this.owner));
		// Four spawns of the same id use floats stepping evenly from 0 to 250 in steps of 250/3
		// (83.333336 and 166.66667).
		action.add(this.buildSpawnAction((byte) 2, (short) 1513, 2, 16, 0.0F, 0.78125F, this.owner));
		action.add(this.buildSpawnAction((byte) 2, (short) 1513, 2, 16, 83.333336F, 0.78125F, this.owner));
		action.add(this.buildSpawnAction((byte) 2, (short) 1513, 2, 16, 166.66667F, 0.78125F, this.owner));
		action.add(this.buildSpawnAction((byte) 2, (short) 1513, 2, 16, 250.0F, 0.78125F, this.owner));
		action.add(this.buildSpawnAction((byte) 2, (short) 1420, 2, 16, 250.0F, 0.9375F, this.owner));
		action.add(this.playEffect(539));
		// The three copies are identical except for their third argument, 0 to 2.
		action.add(this.addControllerCopy(-1, 539, 0, 11, 8, 0.5F));
		action.add(this.addControllerCopy(-1, 539, 1, 11, 8, 0.5F));
		action.add(this.addControllerCopy(-1, 539, 2, 11, 8, 0.5F));
		action.add(this.buildFadeOutAction(16, 1));
		action.add(this.buildScaleAnimation(16, 2, 0.016F, 0.016F, 0.19995117F, 0.0F, 6));
		action.endGroup();
		action.open();
		action.add(this.buildPositionAction(0.4F, 0.0F));
		// Same first argument as the earlier fade, with 0 instead of 1 as the second.
		action.add(this.buildFadeOutAction(16, 0));
		action.endGroup();
		// This group is opened and closed with nothing added.
		action.open();
		action.endGroup();
		this.currentAction = action;
		SceneContext contextInfo = this.context;
		action.add(contextInfo.size);
		contextInfo.play(this.currentAction);
		return this;
	}
}
