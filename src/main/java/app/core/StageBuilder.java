/*
 * Builds and starts a fixed, scripted sequence of actions for the unit passed to the constructor.
 * build() records nested groups of actions on a SceneBuilder21, stores the builder in
 * currentAction, attaches context.host and passes the builder to context.play.
 */
package app.core;

public final class StageBuilder extends Scene {
	public StageBuilder(BattleUnit nb) {
		super(nb);
	}

	/**
	 * The group each call lands in depends on where it sits among push, pop and endBlock, so
	 * moving a call across one of these changes the sequence.
	 */
	@Override
    public final Scene build() {
        final SceneBuilder21 sb = SceneBuilder21.create();
        sb.push();
        	// Index 18 is made visible in this first group and hidden again in the last one, so
        	// these two calls bracket the whole sequence.
        	sb.add(buildVisibilityAction(18, true));
        	sb.addAction(buildIconAction(0, 0.4f));
        	sb.add(buildRemoveAction(14));
        	// Loop index 2 is switched on here. Indices 0 and 1 are set to false in the second
        	// group and back to true in the third.
        	sb.add(buildLoopAction(2, true));
        	ConversionUtils.drawPair(sb, buildColorAction(4, 0.0f, .625f, .075f, 0));
        	sb.addAction(buildSpawnAction((byte)2, (short)1876, 1, 14, 0.0f, 0.9921875f, owner));
        	sb.addAction(buildSpawnAction((byte)2, (short)1561, 1, 14, 1083.3334f, 0.9921875f, owner));
        	sb.addAction(buildSpawnAction((byte)2, (short)1425, 2, 14, 1083.3334f, 0.78125f, owner));
        	sb.addAction(buildStrikeAction(2, 1, 2080.0f, 320.0f));
        	sb.addAction(buildSpawnAction((byte)2, (short)1438, 1, 14, 2333.3333f, 0.9921875f, owner));
        	sb.add(playEffect(728));
    		// Six copies of controller 728 are made, for indices 3, 4, 5, 6, 12 and 13, all with
    		// the arguments 9, 8 and 0.5. The third group adds eight more that use 11 in place of
    		// 9.
    		sb.addAction(addControllerCopy(-1, 728, 3, 9, 8, 0.5f));
    		sb.addAction(addControllerCopy(-1, 728, 4, 9, 8, 0.5f));
    		sb.addAction(addControllerCopy(-1, 728, 5, 9, 8, 0.5f));
    		sb.addAction(addControllerCopy(-1, 728, 6, 9, 8, 0.5f));
    		sb.addAction(addControllerCopy(-1, 728, 12, 9, 8, 0.5f));
    		sb.addAction(addControllerCopy(-1, 728, 13, 9, 8, 0.5f));
        	sb.addAction(buildColorFade(14, .75f, 0.0f, .625f, 18));
    		sb.endBlock();
        		sb.add(2.4f);
			sb.push();
				sb.pop();
			sb.pop();
        sb.pop();
        sb.push();
                // Colour channel 4 picks up at the 0.625 reached in the first group and rises to
                // 1.0. The last group takes it from 1.0 back to 0.0, so each start value equals
                // the previous end value.
                sb.addAction(buildColorAction(4, .625f, 1.0f, .075f, 0));
                sb.addAction(buildIconAction(1, 0.25f));
                sb.endBlock();
                sb.add(0.24f);
                sb.push();
    		sb.addAction(buildSpawnAction((byte)2, (short)1885, 1, 16, 0.0f, 0.9921875f, owner));
    		sb.addAction(buildSpawnAction((byte)2, (short)1991, 2, 16, 250.0f, 0.9921875f, owner));
    		sb.add(buildLoopAction(0, false));
    		sb.add(buildLoopAction(1, false));
                sb.pop();
        sb.pop();
        sb.endBlock();
        	sb.add(0.28f);
        sb.push();
        	// Channel 3 falls from 1.0 to 0.0 here and rises from 0.0 back to 1.0 at the end of
        	// this group, both with a step of .075.
        	sb.addAction(buildColorAction(3, 1.0f, 0.0f, .075f, 0));
        	sb.addAction(buildFadeOutAction(16, 1));
    		sb.addAction(addControllerCopy(-1, 728, 9, 11, 8, 0.5f));
    		sb.addAction(addControllerCopy(-1, 728, 10, 11, 8, 0.5f));
    		sb.addAction(addControllerCopy(-1, 728, 11, 11, 8, 0.5f));
    		sb.addAction(addControllerCopy(-1, 728, 0, 11, 8, 0.5f));
    		sb.addAction(addControllerCopy(-1, 728, 1, 11, 8, 0.5f));
    		sb.addAction(addControllerCopy(-1, 728, 7, 11, 8, 0.5f));
    		sb.addAction(addControllerCopy(-1, 728, 8, 11, 8, 0.5f));
    		sb.addAction(addControllerCopy(-1, 728, 2, 11, 8, 0.5f));
    		sb.addAction(buildSpawnEffectAction(2, 0, 8, 0.032f));
		sb.addAction(buildScaleAnimation(16, 2, 0.0f, 0.032f, -0.19995117f, 0.19995117f, 6));
		sb.addAction(buildColorFade(16, .75f, 0.0f, .625f, 18));
		ConversionUtils.drawPair(sb, buildMoveAnimation(16, 2, 0.0f, 0.032f, 1.0f, 0.0f, 12));
		sb.addAction(buildColorFade(14, .75f, .625f, 0.0f, 18));
    		sb.addAction(buildColorFade(16, .75f, .625f, 0.0f, 18));
    		sb.addAction(buildColorAction(3, 0.0f, 1.0f, .075f, 0));
        	sb.pop();
                sb.push();
                    sb.endBlock();
                    sb.add(0.04f);
                    sb.push();
                        sb.add(buildLoopAction(0, true));
                        sb.add(buildLoopAction(1, true));
                    sb.pop();
            sb.pop();
        sb.endBlock();
        	sb.add(0.08f);
        sb.push();
            sb.addAction(buildColorAction(4, 1.0f, 0.0f, .075f, 0));
            sb.addAction(buildFadeOutAction(16, 0));
			sb.addAction(buildPositionAction(0.3f, 0.0f));
			sb.add(buildVisibilityAction(18, false));
        sb.pop();
        sb.pop();
        sb.pop();
        sb.push();
        sb.pop();
        
        // currentAction is assigned before context.host is added and play is called, so the scene
        // already holds the builder when playback starts.
        currentAction = sb;
        sb.add(context.host);
        context.play(sb);
        return this;
    }
}
