/*
 * Builds and starts a battle effect scene for a unit. The first group holds an icon action, a
 * fade, three spawns for the owner, a strike, effect 471 with six controller copies, and a move
 * animation. The next group holds a fade and a position action. The builder becomes currentAction,
 * gets the context timeline appended and is played, and build returns this.
 */
package app.core;

public final class EffectsBuilder extends Scene {
	@Override
	public final Scene build() {

		SceneBuilder21 builder = SceneBuilder21.obtain();
		builder.begin();

		builder.add(buildIconAction(1, 0.400F));
		builder.add(buildFadeOutAction(14, 1));

		builder.add(buildSpawnAction((byte) 2, (short) 1720, 1, 16, 1000F / 3F, 127F / 128F, owner));
		builder.add(buildSpawnAction((byte) 2, (short) 1480, 2, 16, 500F, 5F / 8F, owner));
		builder.add(buildSpawnAction((byte) 2, (short) 1376, 2, 16, 3500F / 3F, 0F, owner));

		builder.add(buildStrikeAction(2, 1, 800F, 320F));
		
		{
			BaseTween controller = playEffect(471);
			builder.add(controller);
			builder.add(addControllerCopy(-1, 471, 0, 11, 8, 0.500F));
			builder.add(addControllerCopy(-1, 471, 1, 11, 8, 0.500F));
			builder.add(addControllerCopy(-1, 471, 2, 11, 8, 0.500F));
			builder.add(addControllerCopy(-1, 471, 3, 11, 8, 0.500F));
			builder.add(addControllerCopy(-1, 471, 4, 11, 8, 0.500F));
			
			// The sixth copy goes through drawPairScaled with 0.2 rather than a plain add.
			ConversionUtils.drawPairScaled(builder, 
					addControllerCopy(-1, 471, 5, 11, 8, 0.500F), 0.200F);
		}

		builder.add(buildMoveAnimation(16, 2, 0.032F, 0.016F, 0.30004883F, 0.0F, 3));
		builder.end();

		builder.end();
		builder.end();

		builder.begin();
		builder.add(buildFadeOutAction(14, 0));

		ConversionUtils.drawPairAndFlush(builder, buildPositionAction(0.400F, 0.000F));

		currentAction = builder;
		builder.add(context.timeline);

		context.play(currentAction);

		return this;
	}

	public EffectsBuilder(BattleUnit unit) {
		super(unit);
	}
}
