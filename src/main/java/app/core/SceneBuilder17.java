/*
 * Assembles one fixed scene as a nested timeline of actions: an outer sequence holds a parallel
 * group, which pairs a pause with an inner sequence of color, loop, spawn, strike, fade, effect
 * and movement steps. The finished builder becomes the current action, is started on the context's
 * root node and is then played by the context.
 */
package app.core;

public final class SceneBuilder17 extends Scene {
	
	public SceneBuilder17(BattleUnit context) {
		super(context);
	}
	
	// Builds this scene's action timeline, starts it and hands it to the context.
	@Override
	public final Scene build() {
		SceneBuilder21 builder = SceneBuilder21.create();
		builder.beginSequence();
		
		builder.append(buildRemoveAction(16));
		
		
		builder.push(buildColorAction(2, 0.0F, 1.0F, 0.05F, 0));
		builder.push(buildIconAction(0, 0.4F));
		
		// The 0.48 pause and the sequence opened next are both children of this parallel group.
		builder.beginParallel();
		builder.pushPause(0.48F);
		builder.beginSequence();
		
		builder.push(buildColorAction(3, 1.0F, 0.0F, 0.05F, 0));
		// Loop flags here are indices 0 and 1 false and index 2 true; near the end they are set
		// the other way round.
		builder.append(buildLoopAction(0, false));
		builder.append(buildLoopAction(1, false));
		builder.append(buildLoopAction(2, true));
		
		builder.push(buildSpawnEffectAction(4, 0, 20, 2.24F));
		builder.push(buildSpawnAction((byte) 2, (short) 1407, 1, 14, 0.0F, 0.859375F, this.owner));
		builder.push(buildSpawnAction((byte) 2, (short) 1376, 1, 14, 500.0F, 0.0F, this.owner));
		builder.push(buildStrikeAction(1, 0, 0.0F, 640.0F));
		
		builder.push(buildStrikeAction(1, 1, 0.0F, 640.0F));
		builder.push(buildSpawnAction((byte) 2, (short) 1497, 0, 14, 0.0F, 0.625F, this.owner));
		
		builder.push(buildFadeOutAction(14, 1));
		builder.append(playEffect(292));
		
		builder.push(addControllerCopy(-1, 292, 1, 9, 8, 0.5F));
		builder.push(addControllerCopy(-1, 292, 0, 11, 8, 0.0F));
		ConversionUtils.drawPairScaled(builder,
				addControllerCopy(-1, 292, 2, 11, 8, 0.125F), 1.08F);
		
		builder.push(buildFadeOutAction(16, 1));
		builder.push(buildIconAction(1, 0.4F));
		
		builder.push(buildSpawnAction((byte) 2, (short) 1407, 2, 16, 0.0F, 0.78125F, this.owner));
		builder.push(buildSpawnAction((byte) 2, (short) 1376, 2, 16, 1333.3334F, 0.0F, this.owner));
		builder.push(buildSpawnAction((byte) 2, (short) 1475, 0, 16, 0.0F, 0.9921875F, this.owner));
		builder.push(buildSpawnAction((byte) 2, (short) 1376, 0, 16, 1333.3334F, 0.0F, this.owner));
		builder.push(buildStrikeAction(2, 1, 960.0F, 320.0F));
		builder.push(buildStrikeAction(0, 1, 960.0F, 320.0F));
		builder.push(buildMoveAnimation(16, 2, 0.032F, 0.016F, 0.5F, 0.0F, 6));
		
		ConversionUtils.drawPairScaled(builder, buildColorFade(16, 0.5F, 0.0F, 0.75F, 32767), 1.68F);
		ConversionUtils.drawPairScaled(builder, buildColorFade(16, 0.5F, 0.75F, 0.0F, 32767), 2.28F);
		
		ConversionUtils.drawPairScaled(builder, buildColorAction(3, 0.0F, 1.0F, 0.05F, 0), 2.6F);
		
		// Channel 2 now runs from 1 to 0, undoing the 0-to-1 change made at the start, just as
		// channel 3 was taken back from 0 to 1 above.
		builder.push(buildColorAction(2, 1.0F, 0.0F, 0.025F, 0));
		builder.append(buildLoopAction(0, true));
		builder.append(buildLoopAction(1, true));
		builder.append(buildLoopAction(2, false));
		
		builder.push(buildFadeOutAction(16, 0));
		builder.push(buildFadeOutAction(14, 0));
		builder.push(buildPositionAction(0.4F, 0.0F));
		// These three calls close the inner sequence, the parallel group and the outer sequence,
		// in that order.
		builder.end();
		builder.end();
		builder.end();
		builder.beginSequence();
		builder.end();
		// The same builder object is started and then passed to play.
		this.currentAction = builder;
		
		builder.start(this.context.rootNode);
		this.context.play(this.currentAction);
		return this;
	}
}
