/*
 * Scene that can never be skipped; when built, it queues an effect, a grouped spawn and controller
 * copy, then a 0.6 entry, and plays the result.
 */
package app.core;

public final class PresetBuilder extends Scene {


	@Override public final boolean canSkip(boolean cond) {
		return false;
	}

	@Override public final Scene build() {
		SceneBuilder21 action = SceneBuilder21.create();
		action.add(playEffect(146));
		action.beginGroup();
		action.add(buildSpawnAction((byte)2, (short)1547, 1, 14, 416.66666f, 0.9921875f, owner));
		action.add(addControllerCopy(-1, 146, 0, 9, 8, 0.4f));
		action.endGroup();
		action.add(0.6f);
		// The play call below is handed currentAction, so it must be set first.
		this.currentAction = action;
		final SceneContext c = this.context;
		action.attach(c.timeline);
		c.play(this.currentAction);
		return this;
	}

	public PresetBuilder(BattleUnit owner) {
		super(owner);
	}
}
