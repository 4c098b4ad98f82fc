/*
 * Scene that builds and plays a timeline of nested action groups for its owner BattleUnit. The
 * first group shows icon 0, spawns three objects with rising fifth arguments, runs fade-out
 * actions on 14 and 16, and starts effects 434 and 435. It then adds a subgroup of controller
 * copies whose effects and indices depend on isCasterSide. A second group shows icon 1, spawns and
 * strikes on indices 3 and 1, and runs a color fade on 16, a move animation and a second fade. A
 * final group repeats the fade-outs with 0 and a position action before the builder is attached to
 * the scene root and played.
 */
package app.core;

public final class ZoneOneLayout extends Scene {
    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.create();

        builder.beginGroup();

        builder.add(buildIconAction(0, 0.4f));
        builder.add(buildSpawnAction((byte) 2, (short) 0x59e, 1, 14, 166.66667f, 15/16f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 0x6af, 2, 14, 833.3333f, 15/16f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 0x6af, 2, 14, 1333.3334f, 15/16f, owner));
        builder.add(buildFadeOutAction(14, 1));
        builder.add(buildFadeOutAction(16, 1));
        builder.addEffect(playEffect(434));
        builder.addEffect(playEffect(435));

        // Stored before the side check because both branches reread the builder from
        // currentAction, which holds this same builder.
        currentAction = builder;
        // The caster side splits its copies between effect 434 (indices 0 and 1) and effect 435
        // (indices 1 and 2); the other side uses effect 434 for indices 0 to 3.
        if (isCasterSide()) {
            builder = currentAction;
            builder.beginGroup();
            builder.add(addControllerCopy(-1, 434, 0, 9, 8, .75f));
            builder.add(addControllerCopy(-1, 434, 1, 9, 8, .75f));
            builder.add(addControllerCopy(-1, 435, 1, 9, 8, .75f));
            builder.add(addControllerCopy(-1, 435, 2, 9, 8, .75f));
            builder.endGroup();
        } else {
            builder = currentAction;
            builder.beginGroup();
            builder.add(addControllerCopy(-1, 434, 0, 9, 8, .75f));
            builder.add(addControllerCopy(-1, 434, 1, 9, 8, .75f));
            builder.add(addControllerCopy(-1, 434, 2, 9, 8, .75f));
            builder.add(addControllerCopy(-1, 434, 3, 9, 8, .75f));
            builder.endGroup();
        }

        builder = currentAction;
        // Closes the first group opened at the top, after its side-specific subgroup.
        builder.endGroup();

        builder.beginGroup();

        builder.add(buildIconAction(1, 0.4f));
        builder.add(buildSpawnAction((byte) 2, (short) 0x5b7, 3, 16, 0f, 15/16f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 0x560, 3, 16, 916.6667f, 0f, owner));
        builder.add(buildStrikeAction(3, 0, 0f, 880.0f));
        builder.add(buildStrikeAction(3, 1, 640.0f, 160.0f));
        builder.add(buildSpawnAction((byte) 2, (short) 0x5b8, 1, 16, 0f, 5/8f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 0x560, 1, 16, 916.6667f, 0f, owner));
        builder.add(buildStrikeAction(1, 0, 0f, 880.0f));
        builder.add(buildStrikeAction(1, 1, 640.0f, 160.0f));
        builder.add(buildSpawnAction((byte) 2, (short) 0x6b0, 2, 16, 333.33334f, 0.8984375f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 0x6b0, 2, 16, 666.6667f, 0.8984375f, owner));

        BaseTween fadeOut = buildColorFade(16, 0.5f, 0f, 0.75f, 31);
        // The first fade is handed to DuelUtils.configureAnimation with 0.4f rather than added to
        // the builder directly.
        DuelUtils.configureAnimation(builder, fadeOut, 0.4f);
        builder.add(addControllerCopy(-1, 435, 0, 11, 8, 0.5f));

        BaseTween moveseq = buildMoveAnimation(16, 2, 32/1000f, 16/1000f, 0.30004883f, 0f, 3);
        ConversionUtils.drawPairScaled(builder, moveseq, 0.8f);

        // Same fade on 16 with the 0f and 0.75f arguments swapped, added directly after the move
        // animation.
        fadeOut = buildColorFade(16, 0.5f, 0.75f, 0.0f, 31);
        builder.add(fadeOut);

        builder.endGroup();

        builder.endGroup();
        builder.endGroup();

        builder.beginGroup();
        // The final group repeats the fade-out actions on 14 and 16 with 0 instead of 1, then
        // passes a position action through drawPairAndFlush.
        builder.add(buildFadeOutAction(14, 0));
        builder.add(buildFadeOutAction(16, 0));
        BaseTween pos = buildPositionAction(0.4f, 0f);
        ConversionUtils.drawPairAndFlush(builder, pos);
        // Attached to the scene root before play, so the action that plays is the fully built
        // builder.
        builder.addTo(context.sceneRoot);
        context.play(currentAction);
        return this;
    }

    public ZoneOneLayout(BattleUnit owner) {
        super(owner);
    }
}
