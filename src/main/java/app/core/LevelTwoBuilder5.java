/*
 * Builds and starts a spell effect for the owning battle unit as a chain of groups, in the same
 * way as the other spell builders. After an icon group, a large group spawns effects, adds two
 * strikes, plays effect 418 with its controller copies and a fade-out, and nests a timed scale
 * animation. A later group fades and positions, and an empty group closes the chain before it is
 * attached to the context root and played.
 */
package app.core;

public final class LevelTwoBuilder5 extends SpellParticles {
	public LevelTwoBuilder5(BattleUnit unit) {
		super(unit);
	}

	@Override
	public final SpellParticles build() {
		var action = SceneBuilder21.create();
		action.beginGroup();
		action.append(this.buildIconAction(1, 0.4F));
		action.endGroup();
		action.beginGroup();
		action.append(this.buildSpawnAction((byte) 2, (short) 1422, 1, 16, 666.6667F, 0.9921875F, this.owner));
		action.append(this.buildSpawnAction((byte) 2, (short) 1713, 2, 16, 83.333336F, 0.390625F, this.owner));
		action.append(this.buildStrikeAction(2, 0, 64.0F, 192.0F));
		action.append(this.buildStrikeAction(2, 1, 240.0F, 80.0F));
		action.append(this.buildSpawnAction((byte) 2, (short) 1376, 2, 16, 333.33334F, 0.0F, this.owner));
		action.add(this.playEffect(418));
		// Copies of effect 418 are added for indices 0 through 14 and then 16.
		action.append(this.addControllerCopy(-1, 418, 0, 11, 8, 0.5F));
		action.append(this.addControllerCopy(-1, 418, 1, 11, 8, 0.5F));
		action.append(this.addControllerCopy(-1, 418, 2, 11, 8, 0.5F));
		action.append(this.addControllerCopy(-1, 418, 3, 11, 8, 0.5F));
		action.append(this.addControllerCopy(-1, 418, 4, 11, 8, 0.5F));
		action.append(this.addControllerCopy(-1, 418, 5, 11, 8, 0.5F));
		action.append(this.addControllerCopy(-1, 418, 6, 11, 8, 0.5F));
		action.append(this.addControllerCopy(-1, 418, 7, 11, 8, 0.5F));
		action.append(this.addControllerCopy(-1, 418, 8, 11, 8, 0.5F));
		action.append(this.addControllerCopy(-1, 418, 9, 11, 8, 0.5F));
		action.append(this.addControllerCopy(-1, 418, 10, 11, 8, 0.5F));
		action.append(this.addControllerCopy(-1, 418, 11, 11, 8, 0.5F));
		action.append(this.addControllerCopy(-1, 418, 12, 11, 8, 0.5F));
		action.append(this.addControllerCopy(-1, 418, 13, 11, 8, 0.5F));
		action.append(this.addControllerCopy(-1, 418, 14, 11, 8, 0.5F));
		action.append(this.addControllerCopy(-1, 418, 16, 11, 8, 0.5F));
		action.append(this.buildFadeOutAction(16, 1));
		// The 0.6 value and the nested scale group are placed inside the group opened before the
		// spawns. The three endGroup calls that follow close the inner group, this group and that
		// outer group, in that order.
		action.beginGroup();
		action.add(0.6F);
		action.beginGroup();
		action.append(this.buildScaleAnimation(16, 2, 0.016F, 0.064F, -0.30004883F, 0.30004883F, 1));
		action.endGroup();
		action.endGroup();
		action.endGroup();
		action.beginGroup();
		// This last filled group fades out with the second argument 0 and then sets the position.
		action.append(this.buildFadeOutAction(16, 0));
		action.append(this.buildPositionAction(0.4F, 0.0F));
		action.endGroup();
		action.beginGroup();
		action.endGroup();
		this.currentAction = action;
		var context = this.context;
		action.attach(context.root);
		// The field is read again here, so it is the value stored just above that gets played.
		context.play(this.currentAction);

		return this;
	}
}
