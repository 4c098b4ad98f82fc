/*
 * Assembles and starts a scripted effect attached to a battle unit. build lays out four groups in
 * a SceneBuilder21, stores the builder as the current action, attaches the context root and plays
 * it.
 */
package app.core;

public final class ParticleEffect2 extends Scene {

    public ParticleEffect2(BattleUnit owner) {
        super(owner);
    }

    @Override
    public final Scene build() {
        // The first and last groups are empty.
        SceneBuilder21 b = SceneBuilder21.create();

        b.beginGroup(); b.endGroup();
        // The second group spawns two instances that differ only in index and delay, plays effect
        // 318 with four controller copies, then fades out and scales. The third group holds only a
        // fade.
        b.beginGroup();
            b.add(buildSpawnAction((byte) 2, (short) 1423, 1, 16, 166.66667F, 0.8984375F, this.owner));
            b.add(buildSpawnAction((byte) 2, (short) 1423, 2, 16, 333.33334F, 0.8984375F, this.owner));
            b.add(playEffect(318));
            b.add(addControllerCopy(-1, 318, 0, 11, 8, 0.5F));
            b.add(addControllerCopy(-1, 318, 1, 11, 8, 0.5F));
            b.add(addControllerCopy(-1, 318, 2, 11, 8, 0.5F));
            b.add(addControllerCopy(-1, 318, 3, 11, 8, 0.5F));
            b.add(buildFadeOutAction(16, 1));
            b.add(buildScaleAnimation(16, 2, 0.032F, 0.048F, 0.30004883F, -0.30004883F, 1));
        b.endGroup();
        b.beginGroup();
            b.add(buildFadeOutAction(16, 0));
        b.endGroup();
        b.beginGroup(); b.endGroup();

        this.currentAction = b;
        SceneContext ctx = this.context;
        b.add(ctx.root);
        ctx.play(this.currentAction);
        // Returning this lets callers chain calls after building.
        return this;
    }
}
