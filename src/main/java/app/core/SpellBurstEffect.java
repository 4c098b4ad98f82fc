/*
 * Builds and starts a caster-bound particle scene made of four sequences, of which only the second
 * and third hold anything. The second plays effect 163 together with its controller copies, a
 * fade, a scale animation and spawn actions. The third adds one more fade.
 */
package app.core;

public final class SpellBurstEffect extends SpellParticles {

    public SpellBurstEffect(BattleUnit caster) {
        super(caster);
    }

    @Override public final SpellParticles build() {
        SceneBuilder21 builder = SceneBuilder21.create();
        builder.beginSequence();
        builder.endGroup();

        builder.beginSequence();
        builder.addEffect(this.playEffect(163));
        builder.addAction(addControllerCopy(-1, 163, 1, 11, 8, 0.5f));
        builder.addAction(addControllerCopy(-1, 163, 3, 11, 8, 0.5f));
        builder.addAction(addControllerCopy(-1, 163, 4, 11, 8, 0.5f));
        builder.addAction(addControllerCopy(-1, 163, 2, 11, 8, 0.5f));
        builder.addAction(buildFadeOutAction(16, 1));
        builder.addAction(buildScaleAnimation(16, 2, 0.096f, 0.032f, 0.100097656f, -0.100097656f, 2));

        // The second spawn pair repeats the first, except that the fifth argument is 416.66666
        // instead of 0.
        builder.addAction(buildSpawnAction((byte) 2, (short) 1422, 1, 16, 0f, 0.9765625f, this.caster));
        builder.addAction(buildSpawnAction((byte) 2, (short) 1420, 2, 16, 0f, 0.2734375f, this.caster));
        builder.addAction(buildSpawnAction((byte) 2, (short) 1422, 1, 16, 416.66666f, 0.9765625f, this.caster));
        builder.addAction(buildSpawnAction((byte) 2, (short) 1420, 2, 16, 416.66666f, 0.2734375f, this.caster));
        builder.endGroup();

        builder.beginSequence();
        builder.addAction(buildFadeOutAction(16, 0));
        builder.endGroup();

        builder.beginSequence();
        builder.endGroup();

        // The builder is stored as currentAction before it is attached to the scene root, and play
        // receives that same field; returning this allows chaining.
        this.currentAction = builder;
        SceneContext scene = this.context;
        builder.attachTo(scene.sceneRoot);
        scene.play(this.currentAction);

        return this;
    }
}
