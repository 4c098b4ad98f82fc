/*
 * Two animation paths for a battle unit share the owner's moveCounter. If the counter is positive,
 * asSelf only increments it. Otherwise asSelf plays a short sequence of icon, spawns, strikes,
 * tint and effect 511 and sets the counter to 1. build plays a longer sequence with many spawns,
 * three strikes and effects 512 and 256, then resets the counter to 0. Both store the builder as
 * the current action, attach it to the context root and play it.
 */
package app.core;

public final class SweepEffect extends Scene {

    public SweepEffect(BattleUnit owner) {
        super(owner);
    }

    @Override
    public final Scene asSelf() {
        BattleUnit owner = this.owner;
        // Once asSelf has played, later calls only count: 1 becomes 2, then 3. No new scene starts
        // until build resets the counter to 0. A zero or negative counter falls through to the
        // full sequence.
        if (owner.moveCounter > 0) {
            owner.moveCounter++;
            return this;
        }
        SceneBuilder21 anim = SceneBuilder21.create();

        anim.beginGroup();
        anim.add(this.buildIconAction(0, 0.4F));

        anim.endGroup();
        anim.beginGroup();
        anim.add(this.buildSpawnAction((byte) 2, (short) 1407, 2, 14, 500.0F, 0.9375F, this.owner));
        anim.add(this.buildSpawnAction((byte) 2, (short) 1376, 2, 14, 1333.3334F, 0.0F, this.owner));
        anim.add(this.buildStrikeAction(2, 0, 0.0F, 1120.0F));
        anim.add(this.buildStrikeAction(2, 1, 800.0F, 480.0F));
        anim.add(this.buildTintAction(14, 3));

        anim.add(this.playEffect(511));
        // The first copy of effect 511 goes through DuelUtils.configureAnimation with 0.2, while
        // the second copy below is added plainly.
        DuelUtils.configureAnimation(anim, this.addControllerCopy(-1, 511, 0, 9, 8, 0.5F), 0.2F);
        anim.add(this.addControllerCopy(-1, 511, 1, 9, 8, 0.5F));
        anim.endGroup();
        anim.endGroup();
        anim.endGroup();

        anim.beginGroup();
        anim.add(this.buildPositionAction(0.4F, 0.0F));
        anim.endGroup();

        anim.beginGroup();
        anim.endGroup();

        // The builder is stored as currentAction before the host plays it.
        this.currentAction = anim;
        SceneContext host = this.context;
        anim.add(host.root);
        host.play(this.currentAction);
        // Setting the counter to 1 after playing makes the next asSelf call take the early return
        // above.
        this.owner.moveCounter = 1;
        return this;
    }

    @Override
    public final Scene build() {
        SceneBuilder21 anim = SceneBuilder21.create();
        anim.beginGroup();
        anim.add(this.buildIconAction(1, 0.4F));

        anim.endGroup();
        anim.beginGroup();
        anim.add(this.buildSpawnAction((byte) 2, (short) 1407, 2, 16, 0.0F, 0.9375F, this.owner));
        anim.add(this.buildSpawnAction((byte) 2, (short) 1376, 2, 16, 666.6667F, 0.0F, this.owner));
        anim.add(this.buildSpawnAction((byte) 2, (short) 1705, 1, 16, 500.0F, 0.9375F, this.owner));
        anim.add(this.buildStrikeAction(2, 0, 0.0F, 480.0F));

        anim.add(this.playEffect(512));
        anim.add(this.playEffect(256));

        // Copies 0 and 2 of effect 512 go through DuelUtils.configureAnimation, with 0.4 and 0.2,
        // while copy 1 is added directly.
        DuelUtils.configureAnimation(anim, this.addControllerCopy(-1, 512, 0, 11, 8, 0.25F), 0.4F);
        anim.add(this.buildScaleAnimation(16, 2, 0.0F, 0.064F, 0.300048828125F, -0.300048828125F, 2));
        anim.add(this.addControllerCopy(-1, 512, 1, 11, 8, 0.5F));
        DuelUtils.configureAnimation(anim, this.addControllerCopy(-1, 512, 2, 11, 8, 0.5F), 0.2F);
        // The five 1475 spawns differ only in the fifth argument, which steps through 0, 666.6667,
        // 833.3333, 1166.6666 and 1333.3334.
        anim.add(this.buildSpawnAction((byte) 2, (short) 1475, 2, 16, 0.0F, 0.703125F, this.owner));
        anim.add(this.buildSpawnAction((byte) 2, (short) 1475, 2, 16, 666.6667F, 0.703125F, this.owner));
        anim.add(this.buildSpawnAction((byte) 2, (short) 1475, 2, 16, 833.3333F, 0.703125F, this.owner));
        anim.add(this.buildSpawnAction((byte) 2, (short) 1475, 2, 16, 1166.6666F, 0.703125F, this.owner));
        anim.add(this.buildSpawnAction((byte) 2, (short) 1475, 2, 16, 1333.3334F, 0.703125F, this.owner));
        anim.add(this.buildSpawnAction((byte) 2, (short) 1416, 1, 16, 0.0F, 0.9765625F, this.owner));
        anim.add(this.buildSpawnAction((byte) 2, (short) 1418, 3, 16, 0.0F, 0.9921875F, this.owner));
        anim.add(this.buildSpawnAction((byte) 2, (short) 1376, 1, 16, 1666.6666F, 0.0F, this.owner));
        anim.add(this.buildSpawnAction((byte) 2, (short) 1376, 2, 16, 1833.3334F, 0.0F, this.owner));
        anim.add(this.buildSpawnAction((byte) 2, (short) 1376, 3, 16, 1833.3334F, 0.0F, this.owner));
        anim.add(this.buildStrikeAction(3, 1, 1280.0F, 320.0F));
        anim.add(this.buildStrikeAction(2, 1, 960.0F, 800.0F));
        anim.add(this.buildStrikeAction(1, 1, 960.0F, 800.0F));

        // Three controller copies of effect 256, with indexes 0 to 2, all take 0.0 as the last
        // argument, unlike the 512 copies above.
        anim.add(this.addControllerCopy(-1, 256, 0, 11, 8, 0.0F));
        anim.add(this.addControllerCopy(-1, 256, 1, 11, 8, 0.0F));
        anim.add(this.addControllerCopy(-1, 256, 2, 11, 8, 0.0F));
        anim.endGroup();

        anim.add(this.buildPositionAction(0.4F, 0.0F));
        anim.endGroup();
        anim.endGroup();
        anim.endGroup();
        anim.endGroup();

        anim.beginGroup();
        anim.add(this.buildTintAction(14, 4));
        anim.endGroup();

        anim.beginGroup();
        anim.endGroup();

        this.currentAction = anim;
        SceneContext host = this.context;
        anim.add(host.root);
        host.play(this.currentAction);
        // Resetting the counter to 0 lets the next asSelf call play its sequence again instead of
        // only incrementing.
        this.owner.moveCounter = 0;
        return this;
    }
}
