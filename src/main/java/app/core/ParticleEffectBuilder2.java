/*
 * A Scene for one battle unit whose build assembles a fixed effect sequence. The sequence is built
 * inside the first group of a SceneBuilder21: an icon action, spawn actions, two strikes, effect
 * 485 and two controller copies of it, fade-outs, a move and a position action. A second group is
 * opened and closed with nothing in it. The builder then becomes currentAction, is attached to the
 * context's timeline and is played.
 */
package app.core;

public final class ParticleEffectBuilder2 extends Scene {
    public ParticleEffectBuilder2(BattleUnit battleUnit) {
        super(battleUnit);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.obtain();
        builder.beginGroup();
        builder.add(buildIconAction(1, 0.4F));
        // i stays 1 and serves as the index argument for the second controller copy and the first
        // fade-out.
        int i = 1;
        // The spawn actions are added in this order and differ only in the values passed. The
        // owner unit is handed to each of them.
        builder.add(buildSpawnAction((byte) 2, (short) 1815, 1, 16, 333.33334F, 0.625F, this.owner));
        builder.add(buildStrikeAction(1, 0, 320.0F, 1280.0F));
        builder.add(buildStrikeAction(1, 1, 320.0F, 1280.0F));
        builder.add(buildSpawnAction((byte) 2, (short) 1376, 1, 16, 1666.6666F, 0.0F, this.owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1423, 2, 16, 450.0F, 0.9765625F, this.owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1423, 2, 16, 583.3333F, 0.9765625F, this.owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1423, 2, 16, 750.0F, 0.9375F, this.owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1423, 2, 16, 833.3333F, 0.9921875F, this.owner));
        // Effect 485 is played first. Then two controller copies of it follow, with indexes 0 and
        // 1. The second goes through DuelUtils.configureAnimation with 0.6 instead of a plain add.
        builder.addEffect(playEffect(485));
        builder.add(addControllerCopy(-1, 485, 0, 11, 8, 0.5F));
        DuelUtils.configureAnimation(builder, addControllerCopy(-1, 485, i, 11, 8, 0.5F), 0.6F);
        builder.add(buildFadeOutAction(16, i));
        ViewUtils3.appendBlock(builder, buildMoveAnimation(16, 2, 0.016F, 0.048F, 1.0F, 0.0F, 4));
        builder.add(buildPositionAction(0.4F, 0.0F));
        builder.add(buildFadeOutAction(16, 0));
        builder.endGroup();
        // The second group is begun and ended with nothing added.
        builder.beginGroup();
        builder.endGroup();
        // Stored before attach and play so that play receives the assembled builder.
        this.currentAction = builder;
        builder.attach(this.context.timeline);
        this.context.play(this.currentAction);
        return this;
    }
}
