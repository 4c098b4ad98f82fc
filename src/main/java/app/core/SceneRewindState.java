/*
 * Plays one of two animation sequences for the owner and uses owner.moveCounter as the state
 * shared between them. asSelf builds a short sequence around effect 511 only when the counter is 0
 * or below, then sets it to 1. While the counter is positive, asSelf only increments it. build
 * always plays a longer sequence with effects 512 and 285 and resets the counter to 0, so the next
 * asSelf call plays the short sequence again. Both paths end the same way: store the builder as
 * currentAction, add the context target, then play it.
 */
package app.core;

/**
 * Scene whose owner's move counter decides whether the short sequence is played again.
 */
public final class SceneRewindState extends Scene {

    public SceneRewindState(BattleUnit owner) {
        super(owner);
    }

    /**
     * With moveCounter > 0 only increments the counter; otherwise builds and starts
     * the sequence and sets the counter to 1.
     */
    @Override
    public final Scene asSelf() {
        if (this.owner.moveCounter > 0) {
            // The sum is cast to byte, so 127 + 1 becomes -128, which fails the > 0 test and lets
            // the next asSelf call replay the sequence.
            this.owner.moveCounter = (byte) (this.owner.moveCounter + 1);
            return this;
        } else {
            SceneBuilder21 yi = SceneBuilder21.create();

            yi.beginGroup();
            yi.append(buildIconAction(0, 0.4f));
            yi.endBlock();
            yi.beginGroup();
            yi.append(buildSpawnAction((byte) 2, (short) 1407, 2, 14, 500.0f, 0.9375f, this.owner));
            yi.append(buildSpawnAction((byte) 2, (short) 1376, 2, 14, 1333.3334f, 0.0f, this.owner));
            yi.append(buildStrikeAction(2, 0, 0.0f, 1120.0f));
            yi.append(buildStrikeAction(2, 1, 800.0f, 480.0f));
            yi.append(buildTintAction(14, 3));

            yi.add(playEffect(511));
            // The first controller copy of effect 511 is configured through
            // DuelUtils.configureAnimation with 0.2f. The following copy is appended plainly.
            DuelUtils.configureAnimation(yi, addControllerCopy(-1, 511, 0, 9, 8, 0.5f), 0.2f);

            yi.append(addControllerCopy(-1, 511, 1, 9, 8, 0.5f));
            yi.endBlock();
            yi.endBlock();
            yi.endBlock();
            yi.beginGroup();
            yi.append(buildPositionAction(0.4f, 0.0f));
            yi.endBlock();
            yi.beginGroup();
            yi.endBlock();

            this.currentAction = yi;
            SceneContext ctx = this.context;
            yi.add(ctx.target);
            ctx.play(this.currentAction);

            // The counter is set to 1 after play, so further asSelf calls only increment it
            // instead of replaying.
            this.owner.moveCounter = 1;
            return this;
        }
    }

    /**
     * Builds and starts the full sequence and resets the move counter.
     */
    @Override
    public final Scene build() {
        SceneBuilder21 yi = SceneBuilder21.create();

        yi.beginGroup();
        yi.append(buildIconAction(1, 0.4f));
        yi.endBlock();
        yi.beginGroup();
        yi.append(buildSpawnAction((byte) 2, (short) 1407, 2, 16, 0.0f, 0.9375f, this.owner));
        yi.append(buildSpawnAction((byte) 2, (short) 1376, 2, 16, 666.6667f, 0.0f, this.owner));
        yi.append(buildSpawnAction((byte) 2, (short) 1705, 1, 16, 500.0f, 0.9375f, this.owner));
        yi.append(buildStrikeAction(2, 0, 0.0f, 480.0f));

        yi.add(playEffect(512));
        yi.add(playEffect(285));
        // Effects 512 and 285 are both added before their controller copies. The 512 copies at
        // index 0 and 2 go through configureAnimation with 0.4f and 0.2f, and index 1 is appended
        // directly.
        DuelUtils.configureAnimation(yi, addControllerCopy(-1, 512, 0, 11, 11, 0.25f), 0.4f);
        yi.append(buildScaleAnimation(16, 2, 0.0f, 0.064f, 0.30004883f, -0.30004883f, 2));
        yi.append(addControllerCopy(-1, 512, 1, 11, 11, 0.5f));
        DuelUtils.configureAnimation(yi, addControllerCopy(-1, 512, 2, 11, 11, 0.5f), 0.2f);

        // These eight spawns use this.caster, not this.owner. Their fifth argument steps by about
        // 166.67 from 166.67 to 1166.67, and the last two share the same value.
        yi.append(buildSpawnAction((byte) 2, (short) 1475, 2, 16, 166.66667f, 0.78125f, this.caster));
        yi.append(buildSpawnAction((byte) 2, (short) 1475, 1, 16, 333.33334f, 0.703125f, this.caster));
        yi.append(buildSpawnAction((byte) 2, (short) 1475, 2, 16, 500.0f, 0.7421875f, this.caster));
        yi.append(buildSpawnAction((byte) 2, (short) 1475, 1, 16, 666.6667f, 0.78125f, this.caster));
        yi.append(buildSpawnAction((byte) 2, (short) 1475, 2, 16, 833.3333f, 0.703125f, this.caster));
        yi.append(buildSpawnAction((byte) 2, (short) 1475, 1, 16, 1000.0f, 0.7421875f, this.caster));
        yi.append(buildSpawnAction((byte) 2, (short) 1475, 1, 16, 1166.6666f, 0.9921875f, this.caster));
        yi.append(buildSpawnAction((byte) 2, (short) 1475, 2, 16, 1166.6666f, 0.9921875f, this.caster));

        yi.append(addControllerCopy(-1, 285, 1, 11, 11, 0.5f));
        yi.append(addControllerCopy(-1, 285, 2, 11, 11, 0.5f));
        yi.append(addControllerCopy(-1, 285, 3, 11, 11, 0.5f));
        yi.endBlock();
        yi.append(buildPositionAction(0.4f, 0.0f));
        yi.endBlock();
        yi.endBlock();
        yi.endBlock();
        yi.endBlock();
        yi.beginGroup();
        yi.append(buildTintAction(14, 4));
        yi.endBlock();
        yi.beginGroup();
        yi.endBlock();

        this.currentAction = yi;
        SceneContext ctx = this.context;
        yi.add(ctx.target);
        ctx.play(this.currentAction);
        // Resetting the counter to 0 after play makes the next asSelf call take its build branch.
        this.owner.moveCounter = 0;
        return this;
    }
}
