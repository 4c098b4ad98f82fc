/*
 * Builds and plays a short effect sequence for the owning BattleUnit: effect 156 and a 0.6 delay,
 * then two controller copies around a spawn action, another 0.6 delay and an empty group.
 */
package app.core;

public final class ResourceScene extends Scene {
	public ResourceScene(BattleUnit owner) {
		super(owner);
	}

	@Override
	public final Scene build() {
		final SceneBuilder21 group = SceneBuilder21.create();
		group.beginGroup();
		group.add(this.playEffect(156));
		group.delay(0.6F);
			group.endGroup();
			group.beginGroup();
			group.append(this.addControllerCopy(-1, 156, 0, 9, 8, 0.4F));
			group.append(this.buildSpawnAction((byte) 2, (short) 1560, 1, 14, 0.0F, 0.9921875F, this.owner));
			group.append(this.addControllerCopy(-1, 156, 1, 9, 8, 0.4F));
		group.endGroup();
		group.beginGroup();
		group.delay(0.6F);
		group.endGroup();
		group.beginGroup();
		group.endGroup();
		// The builder becomes currentAction, takes the context's timeScale as its speed, then is
		// played.
		this.currentAction = group;
		group.setSpeed(this.context.timeScale);
		this.context.play(this.currentAction);
		return this;
	}
}
