/*
 * Builds and starts a scene as blocks on a SceneBuilder21, each opened by begin and closed by end
 * or endGroup. The blocks cover setup, spawn and strike steps, an effect burst with copied
 * controllers, delays and a teardown. The finished sequence is stored, built on the context's
 * layer and played.
 */
package app.core;

public final class SceneBuilder19 extends Scene {

    public SceneBuilder19(BattleUnit owner) { super(owner); }

    @Override
    public final Scene build() {
        SceneBuilder21 sequence = SceneBuilder21.create();

        sequence.begin();

        // Element 18 is made visible here and hidden again in the last block, so the two steps
        // stay paired.
        sequence.addInstant(buildVisibilityAction(18, true));
        sequence.addAction(buildIconAction(0, 0.3f));
        sequence.addAction(buildFadeOutAction(14, 1));
        sequence.end();

        sequence.begin();

        sequence.addAction(buildSpawnAction((byte) 2,   (short) 1480, 1, 14, 583.33331f, 0.859375f, this.owner));
        sequence.addAction(buildStrikeAction(1, 1, 800.0f, 208.0f));
        sequence.addAction(buildSpawnAction((byte) 2,   (short) 1376, 1, 14, 1133.3334f, 0.0f,      this.owner));
        sequence.addInstant(buildRemoveAction(4));
        // Loop 2 is switched on here. Loops 0 and 1 are switched off in the next block and
        // switched back on after the spawns.
        sequence.addInstant(buildLoopAction(2, true));
        sequence.addAction(buildColorAction(4, 0.0f, 0.9375f, 0.05f, 0));

        sequence.end();

        sequence.begin();

        sequence.addInstant(buildLoopAction(0, false));
        sequence.addInstant(buildLoopAction(1, false));
        // This color step runs from 0.9375 to 0.0, the reverse of the one just before it, and the
        // teardown block repeats it.
        sequence.addAction(buildColorAction(4, 0.9375f, 0.0f, 0.05f, 0));
        sequence.addAction(buildSpawnEffectAction(4, -20, 0, 2.4f));
        sequence.addInstant(playEffect(462));
        // Effect 462 is played first, and this controller and the three controller copies below
        // all refer to that same id.
        sequence.addAction(addAdjustedController(462, 0, 9, 11, 0.5f, 360.0f));
        sequence.addAction(buildIconAction(1, 0.25f));
        sequence.endGroup();
        sequence.delay(0.4f);

        sequence.begin();

        sequence.addAction(buildSpawnAction((byte) 2,   (short) 1452, 1, 16, 83.333336f, 0.8984375f, this.owner));
        sequence.addAction(buildSpawnAction((byte) 2,   (short) 1438, 2, 16, 250.0f,      0.8984375f, this.owner));
        sequence.addAction(addControllerCopy(-1, 462, 2, 11, 8, 0.5f));
        sequence.addAction(addControllerCopy(-1, 462, 3, 11, 8, 0.5f));
        sequence.addAction(addControllerCopy(-1, 462, 1, 0, 8, 0.5f));
        sequence.addAction(buildFadeOutAction(16, 1));
        ConversionUtils.drawPairScaled(sequence, buildMoveAnimation(16, 2, 0.032f, 0.016f, 0.30004883f, 0.0f, 3), 1.6f);
        ConversionUtils.drawPairScaled(sequence, buildColorAction(4, 0.0f, 0.9375f, 0.05f, 0), 2.2f);
        sequence.addInstant(buildLoopAction(1, true));
        sequence.addInstant(buildLoopAction(0, true));
        sequence.end();

        sequence.end();
        sequence.endGroup();

        // The 2.8 delay holds the scene before the teardown block reverses the fades, the color
        // and the visibility.
        sequence.delay(2.8f);

        sequence.begin();

        sequence.addAction(buildColorAction(4, 0.9375f, 0.0f, 0.05f, 0));
        sequence.addAction(buildFadeOutAction(14, 0));
        sequence.addAction(buildFadeOutAction(16, 0));
        sequence.addAction(buildPositionAction(0.4f, 0.0f));
        sequence.addInstant(buildVisibilityAction(18, false));
        sequence.end();

        sequence.end();
        sequence.end();

        sequence.begin();


        sequence.end();

        // currentAction must be set first, because play is handed this field.
        this.currentAction = sequence;
        sequence.build(this.context.layer);
        this.context.play(this.currentAction);

        return this;
    }
}
