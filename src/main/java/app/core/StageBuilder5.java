/*
 * Builds this scene's action sequence as consecutive groups through a SceneBuilder21, stores the
 * builder as currentAction and plays it through the context.
 */
package app.core;

public final class StageBuilder5 extends Scene {

	@Override
	public final Scene build() {
		SceneBuilder21 builder = SceneBuilder21.create();
		// The first group holds only the icon action.
		builder.beginGroup();
		builder.add(buildIconAction(0, 0.6f));
		builder.endGroup();
		{
			// The second group collects four spawn actions, effect 339 with two controller copies,
			// a fade-out and a scale animation.
			builder.beginGroup();
			{
				builder.add(
						buildSpawnAction((byte) 2, (short) 1418, 3, 14, 0, 0.625f, owner));
				builder.add(buildSpawnAction((byte) 2, (short) 1376, 3, 14, 1666.6666f, 0, owner));

				builder.add(buildSpawnAction((byte) 2, (short) 1462, 1, 14, 0f, 0.9765625f, owner));
				builder.add(buildSpawnAction((byte) 2, (short) 1462, 1, 14, 1000f, 0.9765625f, owner));
				
				builder.add(playEffect(339));
				{
					builder.add(addControllerCopy(-1, 339, 0, 9, 8, 0.4f));
					builder.add(addControllerCopy(-1, 339, 1, 9, 8, 0.4f));
				}
				builder.add(buildFadeOutAction(16, 1));
				builder.add(buildScaleAnimation(16, 2, 0.016f, 0.032f, 0.19995117f, -0.19995117f, 1));
			}
			builder.endGroup();
			
			builder.beginGroup();
			{
				// The speed is set before the fade-out is added to this third group.
				builder.setSpeed(0.6f);
				builder.add(buildFadeOutAction(16, 0));
			}
			
			builder.endGroup();
			// The fourth group is opened and closed with nothing in it.
			builder.beginGroup();
			builder.endGroup();
		}
		
		// currentAction is assigned and the context stage appended before play, and returning this
		// lets callers chain.
		currentAction = builder;
		builder.add(context.stage);
		context.play(currentAction);
		return this;
	}
	
    public StageBuilder5(final BattleUnit owner) {
        super(owner);
    }
}
