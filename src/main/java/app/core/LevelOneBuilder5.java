/*
 * Builds and starts a timed spell effect for the owning battle unit as a chain of groups. The
 * first group holds an icon action. The second spawns effects for the owner and adds a strike and
 * a removal. The third plays effect 389, adds seven controller copies and applies scale, color,
 * fade, loop and move steps. The chain is stored in currentAction, attached to the context root
 * and played.
 */
package app.core;

public final class LevelOneBuilder5 extends SpellParticles {
	public LevelOneBuilder5(BattleUnit unit) {
		super(unit);
	}

	@Override
	public final SpellParticles build() {
		var action = SceneBuilder21.create();
		action.beginGroup();
		action.append(this.buildIconAction(1, 0.4F));
		action.endGroup();
		action.beginGroup();
		// These spawn actions differ only in their ids, counts and timing values, so each one is
		// scheduled separately.
		action.append(this.buildSpawnAction((byte) 2, (short) 1475, 1, 16, 333.33334F, 0.9375F, this.owner));
		action.append(this.buildSpawnAction((byte) 2, (short) 1425, 2, 16, 333.33334F, 0.9375F, this.owner));
		action.append(this.buildSpawnAction((byte) 2, (short) 1376, 2, 16, 1666.6666F, 0.0F, this.owner));
		action.append(this.buildStrikeAction(2, 1, 960.0F, 640.0F));
		action.append(this.buildSpawnAction((byte) 2, (short) 1475, 1, 16, 500.0F, 0.78125F, this.owner));
		action.append(this.buildSpawnAction((byte) 2, (short) 1475, 1, 16, 666.6667F, 0.78125F, this.owner));
		action.append(this.buildSpawnAction((byte) 2, (short) 1475, 1, 16, 833.3333F, 0.78125F, this.owner));
		action.append(this.buildSpawnAction((byte) 2, (short) 1475, 1, 16, 1000.0F, 0.78125F, this.owner));
		action.add(this.buildRemoveAction(1));
		action.endGroup();
		action.beginGroup();
		action.add(this.playEffect(389));
		action.append(this.addControllerCopy(-1, 389, 6, 11, 8, 0.5F));
		action.append(this.addControllerCopy(-1, 389, 5, 11, 8, 0.5F));
		action.append(this.addControllerCopy(-1, 389, 2, 11, 8, 0.5F));
		action.append(this.addControllerCopy(-1, 389, 4, 11, 8, 0.5F));
		action.append(this.addControllerCopy(-1, 389, 3, 11, 8, 0.5F));
		// Copy 1 of effect 389 goes through DuelUtils.configureAnimation with 0.2 rather than a
		// plain append. The copies are added in the order 6, 5, 2, 4, 3, 1, 0.
		DuelUtils.configureAnimation(action, this.addControllerCopy(-1, 389, 1, 11, 8, 0.5F), 0.2F);
		action.append(this.addControllerCopy(-1, 389, 0, 11, 8, 0.5F));
		action.append(this.buildScaleAnimation(16, 2, 0.0F, 0.064F, -0.19995117F, 0.19995117F, 2));
		action.append(this.buildColorAction(2, 0.0F, 0.8125F, 0.05F, 0));
		action.append(this.buildSpawnEffectAction(2, 0, 4, 0.016F));
		// Loop 2 is switched on and loops 0 and 1 are switched off here, and the later loop
		// actions reverse these settings.
		action.add(this.buildLoopAction(2, true));
		action.add(this.buildLoopAction(0, false));
		action.add(this.buildLoopAction(1, false));
		action.append(this.buildColorFade(16, 0.75F, 0.0F, 0.75F, 0));
		action.append(this.buildFadeOutAction(16, 1));
		// The move animation and the next color action are added through helper methods rather
		// than append.
		ViewUtils3.appendBlock(action, this.buildMoveAnimation(16, 2, 0.016F, 0.016F, 0.30004883F, 0.0F, 16));
		ConversionUtils.drawPair(action, this.buildColorAction(3, 0.0F, 1.0F, 0.05F, 0));
		action.append(this.buildColorAction(2, 1.0F, 0.0F, 0.05F, 0));
		action.add(this.buildLoopAction(0, true));
		action.add(this.buildLoopAction(1, true));
		action.add(this.buildLoopAction(2, false));
		action.append(this.buildPositionAction(0.4F, 0.0F));
		action.append(this.buildColorFade(16, 0.25F, 0.75F, 0.0F, 0));
		action.append(this.buildFadeOutAction(16, 0));
		action.endGroup();
		action.beginGroup();
		// This group is opened and closed with nothing in it, so the chain ends with an empty
		// group.
		action.endGroup();
		// currentAction must be set first, because play is handed the field rather than the local
		// variable.
		this.currentAction = action;
		var context = this.context;
		action.attach(context.root);
		context.play(this.currentAction);

		return this;
	}
}
