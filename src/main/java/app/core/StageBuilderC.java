/*
 * Builds a scene for one unit. An opening group is followed by a long main group of spawns,
 * strikes and effect 616. Next comes a group that pauses 2.24 before a nested color-fade and move
 * sequence. Closing groups then restore the loops, the color and the fades, and finally the target
 * is appended and the builder is played.
 */
package app.core;

public final class StageBuilderC extends Scene {

    public StageBuilderC(BattleUnit object) {
        super(object);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.create();

        builder.beginGroup();
        {
            builder.add(this.buildIconAction(0, 0.4f));
            // Fade-out 14 with 1 opens the scene; the matching 14, 0 call comes in the last
            // non-empty group.
            builder.add(this.buildFadeOutAction(14, 1));
        }
        builder.endGroup();
        builder.beginGroup();
        {
            builder.addParallel(this.buildRemoveAction(5));
            // Loop 2 is switched on here, while loops 0 and 1 get false a few steps later and get
            // true only in the group after the pause.
            builder.addParallel(this.buildLoopAction(2, true));
            // Color action 4 rises from 0 to 0.875 here and returns from 0.875 to 0 a few steps
            // later; the same rise-and-return pair appears again around the pause.
            ConversionUtils.drawPairScaled(builder, this.buildColorAction(4, 0.0f, 0.875f, 0.025f, 0), 0.12f);
            builder.add(this.buildIconAction(0, 0.4f));
            builder.addParallel(this.buildLoopAction(0, false));
            builder.addParallel(this.buildLoopAction(1, false));
            // drawPairScaled takes the builder, an action and a float; across this build the
            // floats run 0.12, 0.24, 1.84, 2.84 and 3.44.
            ConversionUtils.drawPairScaled(builder, this.buildSpawnEffectAction(4, -30, 0, 3.2f), 0.24f);
            builder.add(this.buildColorAction(4, 0.875f, 0.0f, 0.025f, 0));
            builder.add(this.buildSpawnAction((byte) 2, (short) 1418, 3, 14, 0.0f, 0.9375f, this.owner));
            builder.add(this.buildSpawnAction((byte) 2, (short) 1376, 3, 14, 1333.3334f, 0.0f, this.owner));
            // Strike calls in this group take the float pairs 960/320, 1440/320, 2560/640 and
            // 1280/1280; only the last one has 0 as its second argument.
            builder.add(this.buildStrikeAction(1, 1, 960.0f, 320.0f));
            builder.add(this.buildSpawnAction((byte) 2, (short) 1445, 1, 14, 0.0f, 0.78125f, this.owner));
            builder.add(this.buildSpawnAction((byte) 2, (short) 1376, 1, 14, 1333.3334f, 0.0f, this.owner));
            builder.add(this.buildSpawnAction((byte) 2, (short) 1480, 2, 14, 1333.3334f, 0.8984375f, this.owner));
            builder.add(this.buildSpawnAction((byte) 2, (short) 1376, 2, 14, 1833.3334f, 0.0f, this.owner));
            builder.add(this.buildStrikeAction(2, 1, 1440.0f, 320.0f));
            // Resource 1420 is spawned three times on slot 2, with fifth arguments 1850, 1933.33
            // and 2016.67, about 83.33 apart.
            builder.add(this.buildSpawnAction((byte) 2, (short) 1420, 2, 16, 1850.0f, 0.9921875f, this.owner));
            builder.add(this.buildSpawnAction((byte) 2, (short) 1420, 2, 16, 1933.3334f, 0.9921875f, this.owner));
            builder.add(this.buildSpawnAction((byte) 2, (short) 1420, 2, 16, 2016.6666f, 0.9921875f, this.owner));
            builder.add(this.buildSpawnAction((byte) 2, (short) 1407, 1, 14, 1333.3334f, 0.8984375f, this.owner));
            builder.add(this.buildSpawnAction((byte) 2, (short) 1376, 1, 14, 3333.3333f, 0.0f, this.owner));
            builder.add(this.buildStrikeAction(1, 1, 2560.0f, 640.0f));
            builder.add(this.buildStrikeAction(1, 0, 1280.0f, 1280.0f));
            builder.addParallel(this.playEffect(616));
            builder.add(this.addControllerCopy(-1, 616, 0, 9, 8, 0.5f));
            builder.add(this.addControllerCopy(-1, 616, 1, 9, 8, 0.5f));
            // The copy of effect 616 for index 2 uses 11 instead of 9 and goes through
            // drawPairScaled, unlike the copies for indices 0 and 1.
            ConversionUtils.drawPairScaled(builder, this.addControllerCopy(-1, 616, 2, 9, 11, 0.5f), 1.84f);
            builder.add(this.buildIconAction(1, 0.8f));
        }
        builder.endGroup();
        builder.endGroup();
        builder.beginGroup();
        // The pause delays the nested group by 2.24; that group fades color 16 from 0 to 0.75 and,
        // through drawPairScaled, back from 0.75 to 0.
        builder.pause(2.24f);
        builder.beginGroup();
        {
            builder.add(this.buildColorFade(16, 0.5f, 0.0f, 0.75f, 12300));
            builder.add(this.addControllerCopy(-1, 616, 3, 11, 8, 0.5f));
            builder.add(this.buildFadeOutAction(16, 1));
            ConversionUtils.drawPairScaled(builder, this.buildMoveAnimation(16, 2, 0.032f, 0.016f, 0.30004883f, 0.0f, 3), 2.84f);
            ConversionUtils.drawPairScaled(builder, this.buildColorFade(16, 0.5f, 0.75f, 0.0f, 12300), 3.44f);
            builder.add(this.buildColorAction(4, 0.0f, 0.875f, 0.025f, 0));
        }
        builder.endGroup();
        builder.endGroup();
        builder.endGroup();
        builder.beginGroup();
        {
            builder.addParallel(this.buildLoopAction(0, true));
            builder.addParallel(this.buildLoopAction(1, true));
        }
        builder.endGroup();
        builder.beginGroup();
        {
            builder.add(this.buildColorAction(4, 0.875f, 0.0f, 0.025f, 0));
        }
        builder.endGroup();
        builder.beginGroup();
        {
            builder.add(this.buildFadeOutAction(14, 0));
            builder.add(this.buildFadeOutAction(16, 0));
            builder.add(this.buildPositionAction(0.4f, 0.0f));
        }
        builder.endGroup();
        builder.beginGroup();
        {
        }
        builder.endGroup();
        currentAction = builder;
        SceneContext sceneHost = context;
        builder.add(sceneHost.target);
        sceneHost.play(this.currentAction);
        return this;
    }
}
