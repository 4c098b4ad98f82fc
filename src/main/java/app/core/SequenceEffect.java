/*
 * Builds and starts a timed action sequence for a battle unit. build fills a SceneBuilder21 with
 * grouped actions: an icon, four spawns, scale, fade and controller-copy steps, then a position
 * step. It stores the builder as currentAction, appends the context's mode, hands the builder to
 * the context to play and returns this Scene.
 */
package app.core;

public final class SequenceEffect extends Scene
{
    
    public SequenceEffect(BattleUnit stateTarget)
    {
        super(stateTarget);
    }

	@Override
	public final Scene build()
	{
		SceneBuilder21 cyc = SceneBuilder21.create();
		cyc.beginGroup();
		cyc.add(buildIconAction(1, 0.4f));
			cyc.endGroup();
		cyc.beginGroup();
			// The four spawns differ only in model id, one integer and a float that rises from
			// 166.67 to 1283.33; all other arguments are shared.
			cyc.add(buildSpawnAction((byte) 2, (short) 1804, 1, 16, 166.66667f, 0.9921875f, owner));
			cyc.add(buildSpawnAction((byte) 2, (short) 1804, 1, 16, 500.0f, 0.9921875f, owner));
			cyc.add(buildSpawnAction((byte) 2, (short) 1420, 2, 16, 1216.6666f, 0.9921875f, owner));
			cyc.add(buildSpawnAction((byte) 2, (short) 1420, 2, 16, 1283.3334f, 0.9921875f, owner));
				cyc.add(buildScaleAnimation(14, 2, 0.016f, 0.064f, 0.30004883f, -0.30004883f, 3));
					cyc.addEffect(playEffect(651));
				cyc.add(buildFadeOutAction(14, 1));
					cyc.add(addControllerCopy(-1, 651, 2, 11, 8, 0.5f));
					cyc.add(addControllerCopy(-1, 651, 3, 11, 8, 0.5f));
					DuelUtils.configureAnimation(cyc, buildScaleAnimation(16, 2, 0.016f, 0.064f, -0.39990234f, 0.5f, 3), 0.9f);
					cyc.add(addControllerCopy(-1, 651, 0, 11, 8, 0.5f));
				ConversionUtils.drawPairScaled(cyc, addControllerCopy(-1, 651, 1, 11, 8, 0.5f), 0.96f);
		cyc.add(addControllerCopy(-1, 651, 0, 11, 8, 0.5f));
		cyc.add(addControllerCopy(-1, 651, 1, 11, 8, 0.25f));
			cyc.add(buildScaleAnimation(16, 2, 0.016f, 0.064f, 0.39990234f, -0.5f, 1));
		cyc.endGroup();
		cyc.endGroup();
		cyc.endGroup();
		cyc.beginGroup();
			cyc.add(buildPositionAction(0.4f, 0.0f));
		cyc.add(buildFadeOutAction(14, 0));
			cyc.endGroup();
		cyc.beginGroup();
		cyc.endGroup();
		this.currentAction = cyc;
		SceneContext ctx = this.context;
		// The context's mode is appended after every group, so it is the last action added before
		// play.
		cyc.add(ctx.mode);
		ctx.play(this.currentAction);
		return this;
	}
    
}
