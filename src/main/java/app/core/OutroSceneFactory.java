/*
 * Scripts an outro sequence in four groups: an icon action; four spawns plus effect 175 and two
 * controller copies for it; a position action; then an empty group. As in IntroSceneFactory, the
 * builder becomes the current action and is attached to the stage before playback starts.
 */
package app.core;

public final class OutroSceneFactory extends Scene {
	@Override
	public final Scene build() {
		SceneBuilder21 builder = SceneBuilder21.create();
		builder.beginGroup();
		builder.add(buildIconAction(0, 0.4f));
		builder.endGroup();
		builder.beginGroup();
		builder.add(buildSpawnAction((byte) 2, (short) 1434, 2, 14, 0.0f, 0.859375f, this.owner));
		builder.add(buildSpawnAction((byte) 2, (short) 1435, 1, 14, 200.0f, 0.78125f, this.owner));
		builder.add(buildSpawnAction((byte) 2, (short) 1436, 2, 14, 383.33334f, 0.9921875f, this.owner));
		builder.add(buildSpawnAction((byte) 2, (short) 1436, 2, 14, 916.6667f, 0.9921875f, this.owner));
		builder.addEffect(playEffect(175));
		// Copies 0 and 1 both refer to effect 175, which is played just above.
		builder.add(addControllerCopy(-1, 175, 0, 9, 8, 0.5f));
		builder.add(addControllerCopy(-1, 175, 1, 9, 8, 0.5f));
		builder.endGroup();
		builder.beginGroup();
		builder.add(buildPositionAction(0.4f, 0.0f));
		builder.endGroup();
		builder.beginGroup();
		builder.endGroup();
		this.currentAction = builder;
		SceneContext sceneContext = this.context;
		builder.attach(sceneContext.stage);
		sceneContext.play(this.currentAction);
		return this;
	}

	public OutroSceneFactory(BattleUnit battleUnit) {
		super(battleUnit);
	}
}
