/*
 * Builds and starts a two-stage effect on the owning unit. build fills a pooled SceneBuilder21 in
 * order. The first stage has an icon, a fade, four staggered spawns of group 1826, and effect 425
 * with controller copies around a scale animation. The second stage has the next icon, a pause,
 * three spawns of group 1827 with color fades, a move animation and fades. Last come two final
 * fades and a position action. The filled builder then becomes currentAction, is attached to the
 * context's timeline and played, and the method returns this.
 */
package app.core;

public final class ScriptBuilder extends SpellParticles {
    @Override
    public final SpellParticles build() {
        SceneBuilder21 builder;
        builder = SceneBuilder21.obtain();
        builder.beginGroup();

        int energyIcon = 0;
        builder.add(buildIconAction(energyIcon, 0.4f));
        int duration = 14;
        byte side = 1;
        builder.add(buildFadeOutAction(duration, side));

        // The four spawns alternate variants 1 and 2 at offsets 0, 250, 500 and 750 (zIndex times
        // 0 to 3), all at scale 0.390625.
        short groupId = 1826;
        float zIndex = 250.0f;
        float scale = 0.390625f;
        BattleUnit targetSide = this.owner;
        builder.add(buildSpawnAction((byte) 2, groupId, 1, duration, 0.0f, scale, targetSide));
        builder.add(buildSpawnAction((byte) 2, groupId, 2, duration, zIndex, scale, targetSide));
        builder.add(buildSpawnAction((byte) 2, groupId, 1, duration, zIndex * 2.0f, scale, targetSide));
        builder.add(buildSpawnAction((byte) 2, groupId, 2, duration, zIndex * 3.0f, scale, targetSide));

        BaseTween ring = playEffect(425);
        builder.setEffect(ring);

        // Controller copies 5 to 8 are added before the scale animation and copies 0 to 3 after
        // it. All use effect 425 and the same remaining arguments.
        builder.add(addControllerCopy(-1, 425, 5, 9, 8, 0.25f));
        builder.add(addControllerCopy(-1, 425, 6, 9, 8, 0.25f));
        builder.add(addControllerCopy(-1, 425, 7, 9, 8, 0.25f));
        builder.add(addControllerCopy(-1, 425, 8, 9, 8, 0.25f));

        BaseTween scaleBatch;
        scaleBatch = buildScaleAnimation(
                14,
                2,
                0.016f,
                0.048f,
                0.0f,
                0.30004883f,
                4
        );
        DuelUtils.configureAnimation(builder, scaleBatch, 0.2f);

        builder.add(addControllerCopy(-1, 425, 0, 9, 8, 0.25f));
        builder.add(addControllerCopy(-1, 425, 1, 9, 8, 0.25f));
        builder.add(addControllerCopy(-1, 425, 2, 9, 8, 0.25f));
        builder.add(addControllerCopy(-1, 425, 3, 9, 8, 0.25f));

        builder.endGroup();
        builder.endGroup();
        builder.endGroup();

        // Spawns and fades in this stage use duration 16, with the icon after the first one,
        // energyIcon + 1.
        duration = 16;
        builder.beginGroup();
        builder.add(buildIconAction(energyIcon + 1, 0.4f));
        builder.endGroup();
        builder.pause(0.4f);

        groupId = 1827;
        builder.beginGroup();
        // The offsets are 0, 300 and 500. The scales are 60/64 = 0.9375 for the first two spawns
        // and 127/128 = 0.9921875 for the third.
        builder.add(buildSpawnAction((byte) 2, groupId, 1, duration, 0.0f, 60.0f / 64.0f, targetSide));
        builder.add(buildSpawnAction((byte) 2, groupId, 1, duration, 300.0f, 60.0f / 64.0f, targetSide));
        builder.add(buildSpawnAction((byte) 2, groupId, 1, duration, 500.0f, 127.0f / 128.0f, targetSide));
        // This fade and the one after the fade-out pass 0.0 and 0.75 in swapped order.
        builder.add(buildColorFade(duration, 0.5f, 0.0f, 0.75f, 22));
        ConversionUtils.drawPairScaled(builder, addControllerCopy(-1, 425, 4, 11, 8, 0.5f), 0.6f);

        builder.add(buildFadeOutAction(duration, side));
        builder.add(buildColorFade(duration, 0.5f, 0.75f, 0.0f, 22));
        builder.add(buildMoveAnimation(
                duration,
                2,
                0.032f,
                0.016f,
                0.0f,
                0.30004883f,
                3
        ));

        builder.endGroup();
        builder.endGroup();
        builder.endGroup();

        // The final fades pass side 0 instead of 1, with duration 16 and then 14.
        duration = 16;
        builder.beginGroup();
        builder.add(buildFadeOutAction(duration, 0));
        duration = 14;
        builder.add(buildFadeOutAction(duration, 0));

        ConversionUtils.drawPairAndFlush(builder, buildPositionAction(0.4f, 0.0f));

        // currentAction must be set before play, which is given that field.
        this.currentAction = builder;
        SceneContext context;
        context = this.context;
        builder.attach(context.timeline);
        context.play(this.currentAction);
        return this;
    }

    public ScriptBuilder(BattleUnit sb) {
        super(sb);
    }
}
