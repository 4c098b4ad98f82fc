/*
 * Builds one scene timeline and plays it. It starts with a shared icon action, then adds a block
 * for each subject in order: a fade-out, the start or proc custom effect, a pause and a fade back.
 * It ends with a position action and hands the timeline to the scene context. Steps go to the
 * builder that build first stores in currentAction, and later steps read it back from there.
 */
package app.core;

/**
 * Wraps each target in entangling vines. The proc variant adds a scale
 * pulse and two spawned effects per target.
 */
public final class EntanglingVinesEffect extends Scene {

    public final BattleUnit[] subjects;
    public final boolean useProc;         // variant: proc vs start

    public EntanglingVinesEffect(final BattleUnit caster, final boolean enabled, final BattleUnit... tiles) {
        super(caster);

        subjects = tiles;
        useProc = enabled;
    }

    // ── timeline ──────────────────────────────────────────────────────

    @Override
    public Scene build() {

        final SceneBuilder21 b = SceneBuilder21.create();
        b.append(buildIconAction(1, 0.4f));
        b.open();
        currentAction = b;

        // For each subject, the beginGroup and open calls are each followed later by an endGroup,
        // and the proc block's open has its own. The calls therefore stay paired from one
        // iteration to the next.
        for (final BattleUnit t : subjects) {

            final SceneBuilder21 t0 = currentAction;
            t0.append(buildSetupAction(t));
            t0.beginGroup();
            t0.open();
            t0.append(buildFadeOutAction(14, 1));
            // The proc flag switches only the named effect loaded here and whether the scale and
            // spawn block below runs.
            t0.attach(loadCustomEffect(useProc ? "entangling_vines_proc" : "entangling_vines_start"));
            t0.endGroup();
            t0.pause(0.4f);

            // Proc variant only: a scale pulse, then two spawns with the same id that differ in
            // their index and in a 0 versus 250 value, both tied to the owner.
            if ( useProc ) {
                final SceneBuilder21 t1 = currentAction;
                t1.open();
                t1.append(buildScaleAnimation(
                        16, 2,
                        0.016f, 0.064f, -0.39990234f, 0.5f, 3
                ));

                t1.append(buildSpawnAction(
                        (byte) 2, (short) 1441, 1, 16, 0.0f,
                        0.9765625f, owner
                ));

                t1.append(buildSpawnAction(
                        (byte) 2, (short) 1441, 2, 16, 250.0f,
                        0.9765625f, owner));
                t1.endGroup();
            }

            // This is the same fade action as above, with the last argument 0 instead of 1, and it
            // closes this subject's group.
            final SceneBuilder21 t2 = currentAction;
            t2.append(buildFadeOutAction(14, 0));
            t2.endGroup();
        }

        currentAction.endGroup();
        currentAction.append(buildPositionAction(0.4f, 0f));

        final SceneBuilder21 group = currentAction;
        final SceneContext timeline = this.context;
        // The context anchor is added to the builder before the context plays it, and build
        // returns this scene.
        group.add(timeline.anchor);
        timeline.play(currentAction);

        return this;
    }
}
