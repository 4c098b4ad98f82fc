/*
 * Each override fills a SceneBuilder21 with one scripted sequence, stores it in currentAction,
 * appends the context's transition and hands it to the context's play, then returns this scene.
 * asSelf uses effect 259 in one group of steps; build uses effect 260 across two groups. Some
 * steps go through DuelUtils.configureAnimation or ConversionUtils.drawPairScaled instead of
 * addStep.
 */
package app.core;

// Builds two scripted action sequences and hands each to the scene context.
public final class LayoutScene extends Scene {

    @Override
    public final Scene asSelf() {
        SceneBuilder21 b = SceneBuilder21.create();
        b.beginGroup();
        // Spawns come in pairs of ids 1416 and 1376, and each pair's first fifth argument repeats
        // the previous pair's second: 0 and 666.6667, then 666.6667 and 1333.3334, then 1333.3334
        // and 2000.
        b.addStep( buildSpawnAction( (byte) 2, (short) 1416, 1, 14, 0.0f,       0.9921875f, owner ) );
        b.addStep( buildSpawnAction( (byte) 2, (short) 1376, 1, 14, 666.66670f, 0.0f,        owner ) );
        // Strike first values step by 640 (320, 960, 1600) while the second value stays at 320.
        b.addStep( buildStrikeAction(1, 1, 320.0f,  320.0f) );
        b.addStep( buildSpawnAction( (byte) 2, (short) 1416, 1, 14, 666.66670f, 0.9921875f, owner ) );
        b.addStep( buildSpawnAction( (byte) 2, (short) 1376, 1, 14, 1333.3334f, 0.0f,        owner ) );
        b.addStep( buildStrikeAction(1, 1, 960.0f,  320.0f) );
        b.addStep( buildSpawnAction( (byte) 2, (short) 1416, 1, 14, 1333.3334f, 0.9921875f, owner ) );
        b.addStep( buildSpawnAction( (byte) 2, (short) 1376, 1, 14, 2000.0f,    0.0f,        owner ) );
        b.addStep( buildStrikeAction(1, 1, 1600.0f, 320.0f) );
        b.addStep( buildIconAction(0, 0.4f) );
        b.addStep( buildScaleAnimation( 14, 2, 0.016f, 0.1440f, 0.30004883f, -0.30004883f, 3 ) );
        b.add( playEffect(259) );
        // The four copies of effect 259 use indices 0 to 3, with last arguments 0.5, 0.25, 0.25
        // and 0.
        b.addStep( addControllerCopy(-1, 259, 0, 9, 8, 0.5f) );
        b.addStep( addControllerCopy(-1, 259, 1, 9, 8, 0.25f) );
        b.addStep( addControllerCopy(-1, 259, 2, 9, 8, 0.25f) );
        b.addStep( addControllerCopy(-1, 259, 3, 9, 8, 0.0f) );
        DuelUtils.configureAnimation( b, buildMoveAnimation( 14, 2, 0.016f, 0.1440f, 0.0f,      -0.30004883f,  1 ), 0.6f );
        b.addStep( buildMoveAnimation( 14, 2, 0.016f, 0.1440f, 0.0f,      -0.60009766f,  1 ) );
        // Index-3 copies go through drawPairScaled at 1.2 and then at 1.8, around a move whose
        // sixth argument is -6.
        ConversionUtils.drawPairScaled( b, addControllerCopy(-1, 259, 3, 9, 8, 0.0f), 1.2f );
        b.addStep( buildMoveAnimation( 14, 2, 0.016f, 0.4800f, 0.0f,     -6.0f,        1 ) );
        ConversionUtils.drawPairScaled( b, addControllerCopy(-1, 259, 3, 9, 8, 0.0f), 1.8f );
        b.addStep( buildTintAction( 14, 3 ) );
        b.addStep( buildMoveAnimation( 14, 5, 0.0f, 0.016f, 0.0f, 0.0f, 0 ) );
        b.addStep( buildPositionAction( 0.4f, 0.0f ) );
        b.endGroup();
        b.endGroup();
        b.endGroup();
        // An empty group is opened and closed after the steps, here and in build.
        b.beginGroup();
        b.endGroup();
        // currentAction is the same builder that is played, so it also holds the transition added
        // next.
        this.currentAction = b;
        SceneContext ctx = this.context;
        b.add( ctx.transition );
        ctx.play( this.currentAction );
        return this;
    }

    @Override
    public final Scene build() {
        SceneBuilder21 b = SceneBuilder21.create();
        b.beginGroup();
        // build starts with an extra 1475 spawn at 83.333336; its strike first values again step
        // by 640 (1280, 1920, 2560), but the second values vary (304, 384, 560).
        b.addStep( buildSpawnAction( (byte) 2, (short) 1475, 1, 16, 83.333336f,    0.9921875f, owner ) );
        b.addStep( buildSpawnAction( (byte) 2, (short) 1416, 1, 14, 1083.3334f,    0.9921875f, owner ) );
        b.addStep( buildSpawnAction( (byte) 2, (short) 1376, 1, 14, 1666.6666f,    0.0f,        owner ) );
        b.addStep( buildStrikeAction(1, 1, 1280.0f,  304.0f) );
        b.addStep( buildSpawnAction( (byte) 2, (short) 1416, 1, 14, 1750.0f,       0.9921875f, owner ) );
        b.addStep( buildSpawnAction( (byte) 2, (short) 1376, 1, 14, 2416.6667f,    0.0f,        owner ) );
        b.addStep( buildStrikeAction(1, 1, 1920.0f,  384.0f) );
        b.addStep( buildSpawnAction( (byte) 2, (short) 1416, 1, 14, 2416.6667f,    0.9921875f, owner ) );
        b.addStep( buildSpawnAction( (byte) 2, (short) 1376, 1, 14, 3250.0f,       0.0f,        owner ) );
        b.addStep( buildStrikeAction(1, 1, 2560.0f,  560.0f) );
        b.addStep( buildIconAction(1, 0.4f) );
        b.addStep( buildFadeOutAction( 16, 1 ) );
        b.add( playEffect(260) );
        b.addStep( addControllerCopy(-1, 260, 0, 11, 8, 0.5f) );
        DuelUtils.configureAnimation( b, buildScaleAnimation( 16, 2, 0.032f, 0.032f, 0.30004883f, -0.30004883f, 1 ), 0.6f );
        b.addStep( buildIconAction(0, 0.4f) );
        b.endGroup();
        b.endGroup();
        b.endGroup();
        // The second group starts with the fade-out on 16 with 0, after the first group used 1.
        b.beginGroup();
        b.addStep( buildFadeOutAction( 16, 0 ) );
        b.addStep( addControllerCopy(-1, 260, 1, 9, 8, 0.5f) );
        b.addStep( addControllerCopy(-1, 260, 2, 9, 8, 0.25f) );
        b.addStep( addControllerCopy(-1, 260, 3, 9, 8, 0.25f) );
        // Index 4 is used three times: through configureAnimation at 0.4, added directly, and
        // through drawPairScaled at 1.8.
        DuelUtils.configureAnimation( b, addControllerCopy(-1, 260, 4, 9, 8, 0.0f), 0.4f );
        b.addStep( addControllerCopy(-1, 260, 4, 9, 8, 0.0f) );
        ConversionUtils.drawPairScaled( b, buildMoveAnimation( 14, 2, 0.016f, 0.2560f, 0.0f, -6.0f, 1 ), 0.8f );
        b.addStep( buildTintAction( 14, 4 ) );
        ConversionUtils.drawPairScaled( b, addControllerCopy(-1, 260, 4, 9, 8, 0.0f), 1.8f );
        b.addStep( buildPositionAction( 0.4f, 0.0f ) );
        b.endGroup();
        b.endGroup();
        b.endGroup();
        b.beginGroup();
        b.endGroup();
        this.currentAction = b;
        SceneContext ctx = this.context;
        b.add( ctx.transition );
        ctx.play( this.currentAction );
        return this;
    }

    public LayoutScene( BattleUnit host ) {
        super( host );
    }

}
