/*
 * Picks one of two spawn sequences and fills a pooled builder with it. It then closes the group,
 * keeps the builder as the current action, appends render settings and passes it to the context to
 * play. The script returns itself as the built scene.
 */
package app.core;

/**
 * Builds the unit's spawn scene: the "spawn_secret_shiny" effect when the unit's flag or rule check is set,
 * otherwise the regular spawn sequence.
 */
public final class ShinySpawnScript extends SceneBase {

    public ShinySpawnScript(BattleUnit owner) {
        super(owner);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 builder;

        BattleUnit target = owner;
        // With an id override, the unit's effect flag decides; otherwise the same flag (8) on the monster record
        // decides.
        if (target.unitIdOverride != 0
            ? target.hasEffectFlag
            : target.unitState.info.isFlag8()) {

            // The pooled builder is reset before use so nothing from an earlier scene remains in
            // it.
            builder = SceneBuilder21.obtain();
            builder.reset();

            // In this branch, two spawn actions precede the single custom effect.
            builder.add(buildSpawnAction((byte) 2, (short) 2060, 0, 14, 0.0f, 0.9375f, this.owner));

            builder.add(buildSpawnAction((byte) 2, (short) 1554, 1, 14, 650.0f, 0.859375f, this.owner));

            builder.setEffect(loadCustomEffect("spawn_secret_shiny"));
        } else {

            builder = SceneBuilder21.obtain();
            builder.reset();

            builder.setEffect(playEffect(152));
            builder.add(buildSpawnAction((byte) 2, (short) 1556, 1, 14, 0.0f, 0.9375f, this.owner));

            builder.add(addControllerCopy(-1, 152, 0, 9, 8, 0.4f));
            builder.add(addControllerCopy(-1, 152, 1, 9, 8, 0.4f));

            builder.setEffect(playEffect(422));

            builder.add(buildSpawnAction((byte) 2, (short) 1554, 1, 14, 700.0f, 0.859375f, this.owner));

            builder.add(addControllerCopy(-1, 422, 2, 9, 8, 0.4f));

            builder.setEffect(playEffect(152));
            builder.add(buildSpawnAction((byte) 2, (short) 1556, 1, 14, 0.0f, 0.9375f, this.owner));

            builder.add(addControllerCopy(-1, 152, 0, 13, 8, 0.4f));
            builder.add(addControllerCopy(-1, 152, 1, 13, 8, 0.4f));

            builder.setEffect(playEffect(422));

            builder.add(buildSpawnAction((byte) 2, (short) 1554, 1, 14, 700.0f, 0.859375f, this.owner));

            builder.add(addControllerCopy(-1, 422, 2, 13, 8, 0.4f));
        }
        // Both branches close their group here.
        builder.endGroup();
        currentAction = builder;

        // Render settings are added to the same stored action before it is played.
        currentAction.add(getRenderSettings());
        context.play(currentAction);

        return this;
    }
}
