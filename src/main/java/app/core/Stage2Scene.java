/*
 * Scene that builds a three-group sequence and plays it on the context root. The first group
 * starts a color change, an icon, effect 692 with five controller copies and three spawns for the
 * owner. The second group fades, runs the color change in reverse and moves, and the third is
 * empty.
 */
package app.core;

public final class Stage2Scene extends Scene {

    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.create();
        builder.beginGroup();
            builder.add(buildColorAction(2, 0.0f, 0.5f, 0.075f, 0));
            builder.add(buildIconAction(1, 0.4f));
            builder.setEffect(playEffect(692));
            // The controller copies differ only in the third argument, 0 through 4, and all use
            // the effect set just above.
            builder.add(addControllerCopy(-1, 692, 3, 11, 8, 0.5f));
            builder.add(addControllerCopy(-1, 692, 4, 11, 8, 0.5f));
            builder.add(buildSpawnAction((byte) 2, (short) 1759, 3, 16, 166.66667f, 0.3125f, this.owner));
            builder.add(buildSpawnAction((byte) 2, (short) 1522, 1, 16, 1000.0f, 0.390625f, this.owner));
            builder.add(buildSpawnAction((byte) 2, (short) 1491, 2, 16, 666.6667f, 0.9921875f, this.owner));
            builder.add(buildFadeOutAction(16, 1));
            builder.add(buildScaleAnimation(16, 2, 0.0f, 0.032f, 0.100097656f, -0.100097656f, 1));
            builder.add(addControllerCopy(-1, 692, 0, 11, 8, 0.5f));
            builder.add(addControllerCopy(-1, 692, 1, 11, 8, 0.5f));
            builder.add(addControllerCopy(-1, 692, 2, 11, 8, 0.5f));
        builder.endGroup();
        builder.beginGroup();
            builder.add(buildFadeOutAction(16, 0));
            builder.add(buildColorAction(2, 0.5f, 0.0f, 0.075f, 0));
            builder.add(buildPositionAction(0.4f, 0.0f));
        builder.endGroup();
        builder.beginGroup();
        builder.endGroup();
        this.currentAction = builder;
        SceneContext ctx = this.context;
        builder.attachTo(ctx.root);
        ctx.play(this.currentAction);
        return this;
    }

    public Stage2Scene(BattleUnit unit) { super(unit); }
}
