/*
 * Scene that builds and plays a layered timeline. It removes, enables loop 2, spawns, plays effect
 * 0x2bf and attaches controller copies of it, ramps colour and adds a burst of timed spawns. Later
 * groups, opened with 1.2 and 2, add more controllers, scaling and colour ramps. It closes by
 * reversing the colour, repositioning, fading and switching visibility 18 off, then appends the
 * render settings and starts playback. The order of the group calls sets the nesting, so it
 * matters.
 */
package app.core;

public final class StageBuilderTwo extends Scene {
    public StageBuilderTwo(BattleUnit owner) {
        super(owner);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.create();
        builder.endGroup();
        builder.addInstant(buildRemoveAction(2));
        // Loop 2 stays on for the rest of this build; only loops 1 and 0 are switched off and back
        // on below.
        builder.addInstant(buildLoopAction(2, true));
        builder.add(buildSpawnAction((byte) 2, (short) 0x636, 1, 14, 0f, 0.9921875f, owner));
        builder.add(buildIconAction(0, 0.4f));

        builder.addInstant(playEffect(0x2bf));
        builder.add(addControllerCopy(-1, 0x2bf, 5, 9, 8, 0.5f));
        builder.add(buildFadeOutAction(14, 1));
        // This move animation goes through DuelUtils.configureAnimation with factor 0.6 instead of
        // being added directly.
        DuelUtils.configureAnimation(builder, buildMoveAnimation(14, 2, 0f, 0.032f, 0.30004883f, 0f, 10), 0.6f);

        builder.add(buildIconAction(1, 0.4f));
        ConversionUtils.drawPairScaled(builder, buildColorAction(4, 0f, 1f, 0.075f, 0), 1f);
        // Eight spawns follow. After 0x657 at 0 and 0x772 at 666.6667, six spawns of 0x5c3
        // alternate the third argument between 1 and 2 at offsets from 1166.6666 to 1750.
        builder.add(buildSpawnAction((byte) 2, (short) 0x657, 2, 16, 0f, 0.9921875f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 0x772, 2, 16, 666.6667f, 0.9921875f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 0x5c3, 1, 16, 1166.6666f, 0.9921875f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 0x5c3, 2, 16, 1283.3334f, 0.9921875f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 0x5c3, 1, 16, 1400.0f, 0.9921875f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 0x5c3, 2, 16, 1516.6666f, 0.9921875f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 0x5c3, 1, 16, 1666.6666f, 0.9921875f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 0x5c3, 2, 16, 1750f, 0.9921875f, owner));
        builder.add(addControllerCopy(-1, 0x2bf, 1, 11, 8, 0.5f));
        builder.add(addControllerCopy(-1, 0x2bf, 0, 11, 8, 0.5f));
        // Visibility 18 is turned on here and turned off again just before the closing groups.
        builder.addInstant(buildVisibilityAction(18, true));
        builder.endGroup();
        builder.endGroup();

        builder.beginGroup();
        builder.add(1.2f);
        builder.endGroup();
        builder.addInstant(buildLoopAction(1, false));
        builder.addInstant(buildLoopAction(0, false));
        builder.add(addControllerCopy(-1, 0x2bf, 4, 11, 8, 0.5f));
        builder.add(addControllerCopy(-1, 0x2bf, 2, 11, 8, 0.5f));
        builder.add(addControllerCopy(-1, 0x2bf, 3, 11, 8, 0.5f));
        builder.add(buildFadeOutAction(16, 1));
        builder.endGroup();
        builder.endGroup();

        builder.beginGroup();
        builder.add(2f);
        builder.endGroup();
        // Scale runs from 0.19995117 to -0.19995117 over this animation.
        builder.add(buildScaleAnimation(16, 2, 0.016f, 0.032f, 0.19995117f, -0.19995117f, 5));
        // Colour ramps from 1 to 0 here through drawPairScaled with factor 2.4, then from 0 to 1
        // on the next call.
        ConversionUtils.drawPairScaled(builder, buildColorAction(4, 1f, 0f, 0.075f, 0), 2.4f);
        builder.add(buildColorAction(4, 0f, 1f, 0.075f, 0));
        builder.endGroup();
        builder.endGroup();
        builder.endGroup();
        builder.endGroup();
        builder.addInstant(buildLoopAction(1, true));
        builder.addInstant(buildLoopAction(0, true));
        builder.endGroup();

        builder.endGroup();
        // The fade-out calls with 0 below pair with the earlier calls with 1 for the same first
        // arguments, 14 and 16.
        builder.add(buildColorAction(4, 1f, 0f, 0.075f, 0));
        builder.add(buildPositionAction(0.4f, 0f));
        builder.add(buildFadeOutAction(14, 0));
        builder.add(buildFadeOutAction(16, 0));
        builder.addInstant(buildVisibilityAction(18, false));
        builder.endGroup();
        builder.endGroup();
        builder.endGroup();
        // currentAction is set to the builder before the render settings are appended and playback
        // starts.
        currentAction = builder;
        builder.add(context.renderSettings);
        context.play(currentAction);
        return this;
    }
}
