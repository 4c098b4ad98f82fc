/*
 * Scripts two scene sequences for a battle unit as nested groups of actions built with a
 * SceneBuilder21. Each method fills its builder, stores it as currentAction, attaches it to the
 * context root and plays it, then returns this. asSelf drives effect 457 and build drives effect
 * 458, and both pass owner to their spawn actions.
 */
package app.core;

public final class LevelBuilder5 extends Scene {
    public LevelBuilder5(final BattleUnit battleUnit) {
        super(battleUnit);
    }

    @Override
    public final Scene asSelf(){
        // The group opened next stays open until the end just before the last empty group. Both
        // the spawn-and-scale group and the effect group therefore nest inside it.
        SceneBuilder21 builder = SceneBuilder21.obtain();
        builder.beginGroup();
            builder.add(buildIconAction(0, 0.4f));
            builder.beginGroup();
            builder.add(0.32f);
            builder.beginGroup();
                builder.add(buildSpawnAction((byte) 2, (short) 1762, 1, 14, 0.0f, 0.9921875f, owner));
                builder.add(buildScaleAnimation(14, 2, 0.0f, 0.128f, -0.39990234f, 0.39990234f, 1));
            builder.end();
        builder.end();

        builder.beginGroup();
        builder.add(0.4f);
        builder.beginGroup();
            // All the controller copies below pass 457, the id of the effect added here.
            builder.addEffect(playEffect(457));
            builder.add(buildMoveAnimation(14, 1, 0.016f, 0.48f, 0.0f, -20.0f, 1));

            // The first and last copies go through ConversionUtils.drawPairScaled, with 0.56f and
            // 1.16f, instead of a plain add. The four copies between them differ only in the third
            // argument (2, 2, 0, 0) and the last float (-0.25f twice, then 0.0f).
            ConversionUtils.drawPairScaled(builder, addControllerCopy(-1, 457, 2, 9, 8, 0.0f), 0.56f);

            builder.add(addControllerCopy(-1, 457, 2, 9, 8, -0.25f));
            builder.add(addControllerCopy(-1, 457, 2, 9, 8, -0.25f));
            builder.add(addControllerCopy(-1, 457, 0, 9, 8, 0.0f));
            builder.add(addControllerCopy(-1, 457, 0, 9, 8, 0.0f));

            ConversionUtils.drawPairScaled(builder, addControllerCopy(-1, 457, 0, 9, 8, 0.0f), 1.16f);

            builder.add(buildTintAction(14, 3));
            builder.add(buildMoveAnimation(14, 5, 0.0f, 0.016f, 0.0f, 0.0f, 0));
            builder.add(buildPositionAction(0.4f, 0.0f));
        builder.end();
        builder.end();

        builder.end();
        builder.beginGroup();
            builder.end();

        // Set before play, because play is handed currentAction rather than the local builder.
        this.currentAction = builder;
            SceneContext context = this.context;
            builder.attachTo(context.root);
            context.play(this.currentAction);

        return this;
    }

    @Override
    public final Scene build() {
        // Starts with an icon action in its own group. Then comes a group of spawn, strike and
        // move actions around effect 458, and then a group holding the 0.4f value and a position
        // action.
        SceneBuilder21 builder = SceneBuilder21.obtain();
        builder.beginGroup();
            builder.add(buildIconAction(1, .3f));
            builder.end();
            builder.beginGroup();
                builder.add(buildMoveAnimation(14, 1, 0.0f, 0.0f, 0.0f, -20.0f, 0));
                builder.add(buildSpawnAction((byte) 2, (short) 1686, 1, 16, 0.0f, 0.8984375f, owner));
                builder.add(buildSpawnAction((byte) 2, (short) 1407, 2, 16, 0.0f, 0.78125f, owner));
                builder.add(buildStrikeAction(2, 1, 800.0f, 160.0f));
                builder.add(buildSpawnAction((byte) 2, (short) 1376, 2, 16, 1166.6666f, 0.0f, owner));
                builder.add(buildStrikeAction(1, 1, 480.0f, 480.0f));
                builder.add(buildStrikeAction(2, 1, 480.0f, 480.0f));
                // The two controller copies that follow name 458. The second one goes through
                // DuelUtils.configureAnimation with 0.4f instead of being added directly.
                builder.addEffect(playEffect(458));
                builder.add(addControllerCopy(-1, 458, 0, 11, 8, 0.4f));
                DuelUtils.configureAnimation(builder, addControllerCopy(-1, 458, 1, 11, 8, 0.4f), 0.4f);
                builder.add(buildIconAction(0, 0.4f));
                builder.add(buildMoveAnimation(14, 1, 0.016f, 0.48f, 0.0f, 20.0f, 0));
                builder.add(buildTintAction(14, 4));
            builder.end();
        builder.end();
        builder.end();
        builder.beginGroup();
            builder.beginGroup();
            builder.add(0.4f);
            builder.beginGroup();
                builder.add(buildPositionAction(0.25f, 0.0f));
            builder.end();
        builder.end();
        builder.end();
        builder.beginGroup();
            builder.end();
        // Must be assigned before play, for the same reason as in asSelf.
        this.currentAction = builder;
            SceneContext context = this.context;
            builder.attachTo(context.root);
            context.play(this.currentAction);

        return this;
    }
}
