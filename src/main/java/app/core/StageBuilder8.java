/*
 * Builds and starts one spell's particle sequence for its owning unit. build() opens a builder
 * with 0.6, then adds a block of spawn, strike, controller-copy and scale actions three times.
 * After that come a move, a 0.6 delay, an ending stage with a fade-out, further controller copies
 * and spawns, a second delay and a final fade. The finished builder becomes currentAction, is
 * added to the context root and is played, and build returns this so calls can be chained.
 */
package app.core;

public final class StageBuilder8 extends SpellParticles {

    public StageBuilder8(BattleUnit owner) {
        super(owner);
    }

    @Override
    public final SpellParticles build() {
        var b = ViewUtils3.buildFloatValue(0.6f);
        b.append(this.buildSpawnAction((byte) 2, (short) 1416, 1, 14, 0f, 0.9375f, this.owner));
        b.append(this.buildSpawnAction((byte) 2, (short) 1376, 1, 14, 666.6667f, 0f, this.owner));
        b.append(this.buildStrikeAction(1, 1, 160.0f, 480.0f));
        // Effect 607 is attached only in this first block; the later blocks only add controller
        // copies that refer to it.
        b.attach(this.playEffect(607));
        b.append(this.addControllerCopy(-1, 607, 3, 9, 8, 0.4f));
        b.append(this.addControllerCopy(-1, 607, 4, 9, 8, 0.4f));
        b.append(this.buildScaleAnimation(14, 2, 0.016f, 0.032f, 0.30004883f, -0.30004883f, 1));
        b.beginGroup();
        b.endGroup();
        b.beginGroup();
        b.endGroup();
        // Second pass of the same spawn, strike, controller and scale block, without attaching
        // effect 607 again.
        b.append(this.buildSpawnAction((byte) 2, (short) 1416, 1, 14, 0f, 0.9375f, this.owner));
        b.append(this.buildSpawnAction((byte) 2, (short) 1376, 1, 14, 666.6667f, 0f, this.owner));
        b.append(this.buildStrikeAction(1, 1, 160.0f, 480.0f));
        b.append(this.addControllerCopy(-1, 607, 3, 9, 8, 0.4f));
        b.append(this.addControllerCopy(-1, 607, 4, 9, 8, 0.4f));
        b.append(this.buildScaleAnimation(14, 2, 0.016f, 0.032f, 0.30004883f, -0.30004883f, 1));
        b.beginGroup();
        b.endGroup();
        b.beginGroup();
        b.endGroup();
        b.append(this.buildSpawnAction((byte) 2, (short) 1416, 1, 14, 0f, 0.9375f, this.owner));
        b.append(this.buildSpawnAction((byte) 2, (short) 1376, 1, 14, 666.6667f, 0f, this.owner));
        b.append(this.buildStrikeAction(1, 1, 160.0f, 480.0f));
        b.append(this.addControllerCopy(-1, 607, 3, 9, 8, 0.4f));
        b.append(this.addControllerCopy(-1, 607, 4, 9, 8, 0.4f));
        b.append(this.buildScaleAnimation(14, 2, 0.016f, 0.032f, 0.30004883f, -0.30004883f, 1));
        b.beginGroup();
        b.endGroup();
        b.beginGroup();
        b.endGroup();
        // After the three blocks, a move and one more spawn (1437) run before the first 0.6 delay.
        b.append(this.buildMoveAnimation(14, 2, 0.032f, 0.032f, 1f, 0f, 1));
        b.append(this.buildSpawnAction((byte) 2, (short) 1437, 1, 14, 0f, 0.9375f, this.owner));
        b.beginGroup();
        b.endGroup();
        b.delay(0.6f);
        b.beginGroup();
        b.endGroup();
        // Ending stage: a fade-out, a move with mode 4, three controller copies of 607 and two
        // spawns, followed by another delay and a last fade.
        b.append(this.buildFadeOutAction(16, 1));
        b.append(this.buildMoveAnimation(16, 2, 0.016f, 0.016f, 0.5f, 0f, 4));
        b.append(this.addControllerCopy(-1, 607, 2, 11, 8, 0.4f));
        b.append(this.addControllerCopy(-1, 607, 1, 11, 8, 0.4f));
        b.append(this.addControllerCopy(-1, 607, 2, 11, 8, 0.4f));
        b.append(this.buildSpawnAction((byte) 2, (short) 1420, 1, 16, 0f, 0.859375f, this.owner));
        b.append(this.buildSpawnAction((byte) 2, (short) 1475, 2, 16, 0f, 0.9375f, this.owner));
        b.beginGroup();
        b.endGroup();
        b.beginGroup();
        b.endGroup();
        b.delay(0.6f);
        b.append(this.buildFadeOutAction(16, 0));
        b.beginGroup();
        b.endGroup();
        b.beginGroup();
        // play receives this field, so currentAction has to be set before that call.
        this.currentAction = b;
        SceneContext ctx = this.context;
        // The builder is added under the scene root before it is played.
        b.add(ctx.root);
        ctx.play(this.currentAction);
        return this;
    }
}
