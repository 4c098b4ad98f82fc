/*
 * Builds an effect scene from one icon group, then a group with one played effect and four
 * owner-bound spawn actions, then a pause and a position action. The assembled action is stored as
 * currentAction, the context's size is appended to it, and the context plays it.
 */
package app.core;

public final class SimpleEffectSetBuilder extends Scene {

	public SimpleEffectSetBuilder(BattleUnit effect) {
		super(effect);
	}

	@Override
	public final Scene build() {
		SceneBuilder21 action = SceneBuilder21.create();
		action.open();
		action.add(this.buildIconAction(0, 0.4F));
		action.endGroup();
		action.open();
		action.add(this.playEffect(1076));
		// The four spawns differ only in id, the count argument and the two float arguments.
		action.add(this.buildSpawnAction((byte) 2, (short) 1470, 1, 14, 250.0F, 0.8984375F, this.owner));
		action.add(this.buildSpawnAction((byte) 2, (short) 1472, 1, 14, 1200.0F, 0.9921875F, this.owner));
		action.add(this.buildSpawnAction((byte) 2, (short) 1471, 2, 14, 1400.0F, 0.703125F, this.owner));
		action.add(this.buildSpawnAction((byte) 2, (short) 1481, 2, 14, 2400.0F, 0.703125F, this.owner));
		action.endGroup();
		action.add(2.8F);
		action.add(this.buildPositionAction(0.4F, 0.0F));
		// Stored before the size is appended, but the object is the same, so currentAction also
		// ends up holding the size entry.
		this.currentAction = action;
		SceneContext contextInfo = this.context;
		action.add(contextInfo.size);
		contextInfo.play(this.currentAction);
		return this;
	}
}
