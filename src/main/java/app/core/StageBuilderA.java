/*
 * Builds a timed scene for one battle unit by filling a SceneBuilder21 with grouped actions. It
 * stores the builder as currentAction, appends the context's target and plays it, and build
 * returns this scene.
 */
package app.core;

public final class StageBuilderA extends Scene {

    public StageBuilderA(BattleUnit object) {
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
        // This group nests a further group that waits 0.4 before its own inner group; that inner
        // group starts effect 185 in parallel and adds three controller copies of it, for indices
        // 0 to 2.
        builder.beginGroup();
        {
            builder.add(this.buildSpawnAction((byte) 2, (short) 1415, 1, 14, 0.0f, 0.9921875f, this.owner));
            builder.add(this.buildStrikeAction(1, 1, 240.0f, 128.0f));
            builder.add(this.buildIconAction(1, 0.4f));
            builder.beginGroup();
            builder.pause(0.4f);
            builder.beginGroup();
            {
                builder.addParallel(this.playEffect(185));
                builder.add(this.addControllerCopy(-1, 185, 0, 11, 8, 0.25f));
                builder.add(this.addControllerCopy(-1, 185, 1, 11, 8, 0.25f));
                builder.add(this.addControllerCopy(-1, 185, 2, 11, 8, 0.25f));
                builder.add(this.buildSpawnAction((byte) 2, (short) 1653, 2, 16, 0.0f, 0.9921875f, this.owner));
                // Fade-out 16 with 1 is paired with the 16, 0 call in the next top-level group.
                builder.add(this.buildFadeOutAction(16, 1));
                builder.add(this.buildScaleAnimation(16, 2, 0.0f, 0.096f, -0.30004883f, 0.30004883f, 1));
            }
            builder.endGroup();
        }
        builder.endGroup();
        builder.endGroup();
        builder.beginGroup();
        {
            builder.add(this.buildFadeOutAction(16, 0));
            builder.add(this.buildPositionAction(0.4f, 0.0f));
        }
        builder.endGroup();
        builder.beginGroup();
        {
        }
        builder.endGroup();
        // currentAction must be set before play, because play is passed this field; the target is
        // added after every group.
        currentAction = builder;
        SceneContext sceneHost = context;
        builder.add(sceneHost.target);
        sceneHost.play(this.currentAction);
        return this;
    }
}
