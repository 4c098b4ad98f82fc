/*
 * Builds a scene for one unit in three non-empty groups. The first holds spawns and strikes ending
 * in a fade-out, the second effect 379 with two controller copies and a color fade from 0 to
 * 0.625, and the third the reverse fade and a 0.6 pause. The builder is then stored, given the
 * context target and played.
 */
package app.core;

public final class StageBuilderD extends Scene {

    public StageBuilderD(BattleUnit object) {
        super(object);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.create();

        builder.beginGroup();
        {
            builder.add(this.buildIconAction(0, 0.6f));
        }
        builder.endGroup();
        builder.beginGroup();
        {
            builder.add(this.buildSpawnAction((byte) 2, (short) 1777, 1, 16, 0.0f, 0.9921875f, this.owner));
            builder.add(this.buildStrikeAction(1, 0, 80.0f, 320.0f));
            builder.add(this.buildStrikeAction(1, 1, 320.0f, 400.0f));
            builder.add(this.buildSpawnAction((byte) 2, (short) 1376, 1, 16, 1216.6666f, 0.0f, this.owner));
            builder.add(this.buildSpawnAction((byte) 2, (short) 1517, 2, 16, 0.0f, 0.9921875f, this.owner));
            builder.add(this.buildStrikeAction(2, 1, 80.0f, 640.0f));
            // Fade-out 14 with 1 ends this group; the 14, 0 call opens the last non-empty group.
            builder.add(this.buildFadeOutAction(14, 1));
        }
        builder.endGroup();
        builder.beginGroup();
        {
            builder.addParallel(this.playEffect(379));
            builder.add(this.addControllerCopy(-1, 379, 0, 11, 8, 0.4f));
            builder.add(this.addControllerCopy(-1, 379, 1, 11, 8, 0.4f));
            builder.add(this.buildColorFade(16, 0.75f, 0.0f, 0.625f, 16409));
        }
        builder.endGroup();
        builder.beginGroup();
        {
            builder.add(this.buildFadeOutAction(14, 0));
            builder.add(this.buildColorFade(16, 0.75f, 0.625f, 0.0f, 16409));
            // The 0.6 pause closes the group; 0.6 is the same value passed to the opening icon
            // action.
            builder.pause(0.6f);
        }
        builder.endGroup();
        builder.beginGroup();
        {
        }
        builder.endGroup();
        currentAction = builder;
        SceneContext sceneHost = context;
        builder.add(sceneHost.target);
        sceneHost.play(this.currentAction);
        return this;
    }
}
