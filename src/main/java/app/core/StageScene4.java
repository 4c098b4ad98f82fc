/*
 * Builds and starts one scene. build fills a SceneBuilder21 with effect 305, an adjusted
 * controller animation configured at 0.2, three spawn actions, three controller copies and a fade.
 * A 0.52 value follows, then sequences with a scale animation and a second fade. Groups are opened
 * with beginSequence and closed with endGroup. The builder becomes currentAction, receives the
 * context's backdrop, and is played, and build returns this scene.
 */
package app.core;

public final class StageScene4 extends Scene
{
	@Override
	public final Scene build()
	{
		SceneBuilder21 builder = SceneBuilder21.create();
		builder.beginSequence();
		builder.addAction(this.playEffect(305));
		BaseTween model = this.addAdjustedController(305, 1, 9, 11, 0.0F, 432.0F);
		DuelUtils.configureAnimation(builder, model, 0.2F);
		builder.addStep(this.buildSpawnAction((byte)2, (short) 1421, 0, 14, 0.0F, 0.859375F, this.owner));
		builder.addStep(this.buildSpawnAction((byte)2, (short) 1722, 2, 16, 333.33334F, 0.9375F, this.owner));
		builder.addStep(this.buildSpawnAction((byte)2, (short) 1420, 1, 16, 333.33334F, 0.390625F, this.owner));
		builder.addStep(this.addControllerCopy(-1, 305, 0, 11, 8, 0.5F));
		builder.addStep(this.addControllerCopy(-1, 305, 2, 11, 8, 0.5F));
		builder.addStep(this.addControllerCopy(-1, 305, 3, 11, 8, 0.5F));
		builder.addStep(this.buildFadeOutAction(16, 1));
		builder.endGroup();
		builder.endGroup();
		builder.endGroup();
		builder.add(0.52F);
		builder.beginSequence();
		builder.addStep(this.buildScaleAnimation(16, 2, 0.016F, 0.032F, 0.30004883F, -0.30004883F, 1));
		builder.endGroup();
		builder.endGroup();
		builder.endGroup();
		builder.beginSequence();
		builder.addStep(this.buildFadeOutAction(16, 0));
		builder.endGroup();
		builder.beginSequence();
		builder.endGroup();
		this.currentAction = builder;
		// this.currentAction must be set before attach, which is given that builder. The backdrop is set
		// on the builder before attaching.
		SceneContext field = this.context;
		AnimationHost host = field.backdrop;
		builder.add(host);
		field.play(this.currentAction);
		return this;
	}

	public StageScene4(BattleUnit unit)
	{
		super(unit);
	}
}
