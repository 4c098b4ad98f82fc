/*
 * Builds a timed battle animation and starts it. build puts tweens into successive groups on a
 * SceneBuilder21, split by endGroup and beginGroup: colour actions, loop toggles, an effect spawn,
 * a unit spawn for the owner, four controller copies and colour fades. It stores the builder as
 * currentAction, attaches it to the context's timeline and plays it, returning the same scene.
 */
package app.core;

public final class SequenceFactory extends Scene {
	public SequenceFactory(BattleUnit context) {
		super(context);
	}

	@Override
	public final Scene build() {
		float delay = 0.6F;
		SceneBuilder21 builder = ViewUtils3.buildFloatValue(delay);
		byte zero = 0;
		// The first group pairs a colour action on 4, from 0 to 0.75, with the remove action for
		// 28.
		builder.add(super.buildColorAction(4, 0.0F, 0.75F, 0.025F, zero));
		builder.addStep(super.buildRemoveAction(28));
		builder.endGroup();
		builder.beginGroup();
		builder.add(super.buildColorAction(3, 0.75F, 0.0F, 0.1F, zero));
		builder.addStep(super.buildLoopAction(2, true));
		builder.addStep(super.buildLoopAction(0, false));
		builder.addStep(super.buildLoopAction(1, false));
		builder.endGroup();
		builder.beginGroup();
		byte spawnCount = 60;
		short spawnCountShort = (short)spawnCount;
		builder.add(super.buildSpawnEffectAction(1, spawnCountShort, zero, 1.92F));
		builder.addStep(super.playEffect(416));
		byte spawnType = 2;
		byte one = 1;
		short spawnId = 1810;
		byte spawnSlot = 14;
		float spawnScale = 0.9921875F;
		BattleUnit owner = super.owner;
		BaseTween spawn = super.buildSpawnAction(spawnType, spawnId, one, spawnSlot, 0.0F, spawnScale, owner);
		builder.add(spawn);
		int controller = -1;
		byte copies = 8;
		// The four copies differ only in their third argument, 0 to 3.
		builder.add(super.addControllerCopy(controller, 416, zero, 9, copies, 0.4F));
		builder.add(super.addControllerCopy(controller, 416, one, 9, copies, 0.4F));
		builder.add(super.addControllerCopy(controller, 416, 2, 9, copies, 0.4F));
		builder.add(super.addControllerCopy(controller, 416, 3, 9, copies, 0.4F));
		int fadeColor = 20810;
		BaseTween fade = super.buildColorFade(14, 0.75F, 0.0F, 0.75F, fadeColor);
		DuelUtils.configureAnimation(builder, fade, 0.4F);
		fadeColor = 20810;
		fade = super.buildColorFade(14, 0.75F, 0.75F, zero, fadeColor);
		ViewUtils3.appendBlock(builder, fade);
		builder.add(super.buildColorAction(3, zero, 0.75F, 0.075F, zero));
		builder.addStep(super.buildLoopAction(0, true));
		builder.addStep(super.buildLoopAction(one, true));
		builder.add(super.buildColorAction(2, 0.75F, zero, 0.075F, zero));
		builder.endGroup();
		builder.beginGroup();
		builder.add(0.6F);
		builder.endGroup();
		builder.beginGroup();
		builder.endGroup();
		// currentAction must be set before play, because play is given that field; runOn binds the
		// builder to the timeline first.
		super.currentAction = builder;
		SceneContext host = this.context;
		builder.runOn(host.timeline);
		host.play(super.currentAction);
		return this;
	}
}
