/*
 * Assembles a fixed animation sequence for the owning unit: an icon, timed spawns and strikes, an
 * effect with two controller copies, then a positioning step. It stores the sequence, attaches it
 * to the context layer and plays it. Every argument is a constant, so each call builds the same
 * sequence.
 */
package app.core;

/**
 * Builds the default field animation and hands it to the scene host.
 */
public final class BasicFieldBuilder extends Scene {
    @Override
    public final Scene build() {
        SceneBuilder21 action = SceneBuilder21.obtain();

        action.beginGroup();
        action.add(buildIconAction(0, 0.4f));
        action.endGroup();

        action.beginGroup();
        action.add(buildSpawnAction((byte) 2, (short) 0x659, 1, 0x0E, 0, 0.546875f, this.owner));
        action.add(buildStrikeAction(1, 0, 0, 1024));
        action.add(buildStrikeAction(1, 1, 640, 480));
        action.add(buildSpawnAction((byte) 2, (short) 0x6C0, 2, 0x0E, 500, 0.9765625f, this.owner));
        action.add(buildStrikeAction(2, 1, 960, 800));

        // The 568 in both controller copies below equals 0x238, the id passed here; the two copies
        // differ only in index, 0 and 1.
        action.add(this.playEffect(0x238));
        action.add(addControllerCopy(-1, 568, 0, 0x09, 0x08, 0.5f));
        action.add(addControllerCopy(-1, 568, 1, 0x09, 0x08, 0.5f));

        action.reset();
        action.add(0.2f);
        action.beginGroup();
        action.endGroup();
        action.endGroup();
        action.endGroup();

        action.beginGroup();
        action.add(buildPositionAction(0.4f, 0));
        action.endGroup();

        action.beginGroup();
        action.endGroup();

        // Stored before play runs, so currentAction already refers to this sequence while it
        // plays.
        this.currentAction = action;
        SceneContext scene2 = this.context;
        action.addTo(scene2.layer);
        scene2.play(this.currentAction);
        return this;
    }

    public BasicFieldBuilder(BattleUnit actor) {
        super(actor);
    }
}
