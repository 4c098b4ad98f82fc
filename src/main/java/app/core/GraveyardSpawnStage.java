/*
 * Builds and plays a graveyard spawn scene for the owner. The two branches add the same spawn list
 * and differ only in the custom effect, which depends on isCasterSide. One more spawn at 4000 is
 * then appended for either side. The builder is stored as currentAction, attached to the render
 * settings and played, and build returns the same scene.
 */
package app.core;

public final class GraveyardSpawnStage extends SceneBase {

    @Override
    public final Scene build() {
        SceneBuilder21 sceneBuilder;
        BattleUnit lastOwner;
        // The caster side gets the spawn_graveyard_enemy effect, and the other side gets
        // spawn_graveyard_friendly.
        if (isCasterSide()) {
            sceneBuilder = SceneBuilder21.create();
            sceneBuilder.begin();
            sceneBuilder.setEffect(loadCustomEffect("spawn_graveyard_enemy"));
            // Entries are added in this order, not sorted by time: the 500 entry comes before the
            // 0 entry.
            sceneBuilder.add(buildSpawnAction((byte) 2, (short) 1416, 1, 14, 500.0f, 1.0f, owner));
            sceneBuilder.add(buildSpawnAction((byte) 2, (short) 1850, 4, 14, 0.0f, 0.5f, owner));
            // The seven 1402 spawns step by 100 from 750 to 1350 and alternate the third argument
            // between 2 and 3.
            sceneBuilder.add(buildSpawnAction((byte) 2, (short) 1402, 2, 14, 750.0f, 1.0f, owner));
            sceneBuilder.add(buildSpawnAction((byte) 2, (short) 1402, 3, 14, 850.0f, 1.0f, owner));
            sceneBuilder.add(buildSpawnAction((byte) 2, (short) 1402, 2, 14, 950.0f, 1.0f, owner));
            sceneBuilder.add(buildSpawnAction((byte) 2, (short) 1402, 3, 14, 1050.0f, 1.0f, owner));
            sceneBuilder.add(buildSpawnAction((byte) 2, (short) 1402, 2, 14, 1150.0f, 1.0f, owner));
            sceneBuilder.add(buildSpawnAction((byte) 2, (short) 1402, 3, 14, 1250.0f, 1.0f, owner));
            sceneBuilder.add(buildSpawnAction((byte) 2, (short) 1402, 2, 14, 1350.0f, 1.0f, owner));
            sceneBuilder.add(buildSpawnAction((byte) 2, (short) 1376, 1, 14, 1800.0f, 1.0f, owner));
            lastOwner = owner;
        } else {
            sceneBuilder = SceneBuilder21.create();
            sceneBuilder.begin();
            sceneBuilder.setEffect(loadCustomEffect("spawn_graveyard_friendly"));
            sceneBuilder.add(buildSpawnAction((byte) 2, (short) 1416, 1, 14, 500.0f, 1.0f, owner));
            sceneBuilder.add(buildSpawnAction((byte) 2, (short) 1850, 4, 14, 0.0f, 0.5f, owner));
            sceneBuilder.add(buildSpawnAction((byte) 2, (short) 1402, 2, 14, 750.0f, 1.0f, owner));
            sceneBuilder.add(buildSpawnAction((byte) 2, (short) 1402, 3, 14, 850.0f, 1.0f, owner));
            sceneBuilder.add(buildSpawnAction((byte) 2, (short) 1402, 2, 14, 950.0f, 1.0f, owner));
            sceneBuilder.add(buildSpawnAction((byte) 2, (short) 1402, 3, 14, 1050.0f, 1.0f, owner));
            sceneBuilder.add(buildSpawnAction((byte) 2, (short) 1402, 2, 14, 1150.0f, 1.0f, owner));
            sceneBuilder.add(buildSpawnAction((byte) 2, (short) 1402, 3, 14, 1250.0f, 1.0f, owner));
            sceneBuilder.add(buildSpawnAction((byte) 2, (short) 1402, 2, 14, 1350.0f, 1.0f, owner));
            sceneBuilder.add(buildSpawnAction((byte) 2, (short) 1376, 1, 14, 1800.0f, 1.0f, owner));
            lastOwner = owner;
        }
        // Added after the branch, so both sides end with the 1376 spawn at 4000; lastOwner holds
        // owner in both branches.
        sceneBuilder.add(buildSpawnAction((byte) 2, (short) 1376, 4, 14, 4000.0f, 1.0f, lastOwner));
        sceneBuilder.end();

        this.currentAction = sceneBuilder;
        // Attachment goes to getRenderSettings here rather than to the context target.
        this.currentAction.attachTo(getRenderSettings());

        SceneContext sceneContext = this.context;
        sceneContext.play(this.currentAction);
        return this;
    }

    public GraveyardSpawnStage(BattleUnit alertState) {
        super(alertState);
    }
}
