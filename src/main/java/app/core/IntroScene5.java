/*
 * Builds a SceneBuilder21 action tree of nested sequences and parallel groups, stores it as the
 * current action, attaches it to the context stage and plays it, then returns the scene itself.
 */
package app.core;

public final class IntroScene5 extends Scene {
    @Override
    public Scene build() {
        SceneBuilder21 b = SceneBuilder21.obtain();
        b.beginSequence();
        b.delay(0.6F);
        ConversionUtils.drawPair(b, buildColorAction(4, 0F,  0.8125F, 0.025F, 0));

        b.add(buildSpawnAction((byte) 2, (short) 1445, 1, 14, 0F, 0.9375F, owner));
        b.add(buildSpawnAction((byte) 2, (short) 1376, 1, 14, 833.3333F, 0F, owner));
        b.add(buildStrikeAction(1, 1, 480.0F, 320.0F));
        // Each begin must be closed by a matching end; this group holds a delay and an empty
        // nested sequence, which the two ends below close.
        b.beginParallel();
        b.delay(0.6F);
        b.beginSequence();
        b.delay(0.6F);
        b.end();
        b.end();
        b.beginParallel();
        b.delay(1.2F);
        b.beginSequence();
        b.add(buildSpawnAction((byte) 2, (short) 1420, 2, 16, 250.0F, 0.9375F, owner));
        b.add(buildSpawnAction((byte) 2, (short) 1420, 2, 16, 316.66666F, 0.9375F, owner));
        b.add(buildTintAction(14, 3));
        b.addInstant(playEffect(0x15F));
        ConversionUtils.drawPairScaled(b, addControllerCopy(-1, 351, 0, 11, 8, 0.4F), 1.4F);
        b.add(addControllerCopy(-1, 351, 1, 11, 8, 0.4F));
        b.add(buildFadeOutAction(16, 1));
        b.add(buildScaleAnimation(16, 2, 0.016F, 0.032F, 0.30004883F, -0.30004883F, 1));
        b.end();
        b.end();
        // This third end closes the outer sequence opened at the start of build.
        b.end();
        b.beginSequence();
        b.add(buildFadeOutAction(16, 0));
        b.add(buildTintAction(14, 4));
        ConversionUtils.drawPair(b, buildColorAction(4, 0.8125F, 0F, 0.025F, 0));
        b.delay(0.6F);
        b.end();
        b.beginSequence();
        b.end();
        // currentAction must be assigned before play, because play is given the field rather than
        // the local builder.
        this.currentAction = b;
        SceneContext c = this.context;
        b.attach(c.stage);
        c.play(this.currentAction);
        return this;
    }

    public IntroScene5(BattleUnit u) {
        super(u);
    }
}
