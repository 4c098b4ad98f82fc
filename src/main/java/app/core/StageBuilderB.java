/*
 * Builds a timed scene for one battle unit. It fills a SceneBuilder21 with an icon group, a main
 * group of spawns, a strike and effect 554, and a closing position group, then stores the builder,
 * appends the context target and plays it.
 */
package app.core;

public final class StageBuilderB extends Scene {

    public StageBuilderB(BattleUnit object) {
        super(object);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.create();

        builder.beginGroup();
        {
            builder.add(this.buildIconAction(0, 0.4f));
        }
        builder.endGroup();
        builder.beginGroup();
        {
            // Resource 1873 is spawned twice, and the two calls differ only in the fifth argument,
            // 0 and 500.
            builder.add(this.buildSpawnAction((byte) 2, (short) 1873, 1, 14, 0.0f, 0.78125f, this.owner));
            builder.add(this.buildSpawnAction((byte) 2, (short) 1873, 1, 14, 500.0f, 0.78125f, this.owner));
            builder.add(this.buildSpawnAction((byte) 2, (short) 1783, 2, 14, 0.0f, 0.9921875f, this.owner));
            builder.add(this.buildSpawnAction((byte) 2, (short) 1376, 2, 14, 1166.6666f, 0.0f, this.owner));
            builder.add(this.buildStrikeAction(2, 1, 640.0f, 320.0f));
            // Effect 554 starts in parallel, and three controller copies of it follow for indices
            // 2, 0 and 1.
            builder.addParallel(this.playEffect(554));
            builder.add(this.addControllerCopy(-1, 554, 2, 9, 8, 0.5f));
            builder.add(this.addControllerCopy(-1, 554, 0, 9, 8, 0.5f));
            builder.add(this.addControllerCopy(-1, 554, 1, 9, 8, 0.5f));
        }
        builder.endGroup();
        builder.beginGroup();
        {
            builder.add(this.buildPositionAction(0.4f, 0.0f));
        }
        builder.endGroup();
        builder.beginGroup();
        {
        }
        builder.endGroup();
        // Assigned before play so that the builder played and currentAction are the same object.
        currentAction = builder;
        SceneContext sceneHost = context;
        builder.add(sceneHost.target);
        sceneHost.play(this.currentAction);
        return this;
    }
}
