/*
 * Builds and plays a stage-one scene. build() starts from a builder made by
 * ViewUtils3.buildFloatValue(0.6f) and adds spawn, strike, controller, icon, fade, scale, move,
 * visibility and tint actions. It then closes three groups, adds a second group with a fade-out
 * and a position action plus an empty group, appends render settings and plays the result. Several
 * actions are not added directly but passed with the builder and a factor to
 * DuelUtils.configureAnimation or ConversionUtils.drawPairScaled. build() returns this.
 */
package app.core;

public final class StageOneScene2 extends Scene
{
    public final Scene build()
    {
        SceneBuilder21 b;
        b = ViewUtils3.buildFloatValue(
            0.6f
        );

        // 50/64 is 0.78125; the third spawn puts 1666.6666 and 0.0 in the same two slots.
        b.add(
            buildSpawnAction(
                (byte) 2, (short) 1439, 1, 16, 0.0f, 50.0f / 64.0f,
                owner
            )
        );
        b.add(
            buildSpawnAction(
                (byte) 2, (short) 1717, 2, 16, 0.0f, 50.0f / 64.0f,
                owner
            )
        );
        b.add(
            buildSpawnAction(
                (byte) 2, (short) 1376, 2, 16,
                1666.6666f, 0.0f,
                owner
            )
        );
        b.add(
            buildStrikeAction(
                2, 0, 0.0f, 320.0f
            )
        );
        b.add(
            buildStrikeAction(
                2, 0, 640.0f, 320.0f
            )
        );
        b.add(
            buildStrikeAction(
                2, 1, 0.0f, 480.0f
            )
        );
        b.add(
            buildStrikeAction(
                2, 1, 800.0f, 640.0f
            )
        );
        b.setEffect(
            playEffect(3018)
        );
        // Each of the four controller variants is added once; variants 0 and 2 are then built
        // again and passed to a helper with a factor, while variants 1 and 3 are simply added a
        // second time.
        b.add(
            addControllerCopy(
                -1, 3018, 0, 9, 11, 0.5f
            )
        );
        BaseTween anim;
        anim = addControllerCopy(
            -1, 3018, 0, 9, 11, 0.5f
        );
        DuelUtils.configureAnimation(b, anim, 0.4f);
        b.add(
            addControllerCopy(
                -1, 3018, 2, 9, 11, 0.5f
            )
        );
        anim = addControllerCopy(
            -1, 3018, 2, 9, 11, 0.5f
        );
        ConversionUtils.drawPairScaled(b, anim, 0.6f);
        b.add(
            addControllerCopy(
                -1, 3018, 1, 9, 11, 0.5f
            )
        );
        b.add(
            addControllerCopy(
                -1, 3018, 1, 9, 11, 0.5f
            )
        );
        b.add(
            addControllerCopy(
                -1, 3018, 3, 9, 11, 0.5f
            )
        );
        b.add(
            addControllerCopy(
                -1, 3018, 3, 9, 11, 0.5f
            )
        );
        b.add(
            buildIconAction(3, 0.4f)
        );
        // 50/51.2 is 0.9765625; this spawn goes to drawPairScaled with 1.1 instead of being added
        // directly.
        anim = buildSpawnAction(
            (byte) 2, (short) 1440, 1, 16,
            833.3333f, 50.0f / 51.2f,
            owner
        );
        ConversionUtils.drawPairScaled(b, anim, 1.1f);
        b.add(
            buildFadeOutAction(
                16, 1
            )
        );
        // 0.0f - 0.30004883f is just -0.30004883, the negation of the value before it.
        b.add(
            buildScaleAnimation(
                16, 2, 0.016f, 0.048f,
                0.30004883f, 0.0f - 0.30004883f,
                1
            )
        );
        anim = buildMoveAnimation(
            16, 2, 0.0f, 0.032f,
            0.30004883f, 0.0f,
            6
        );
        ConversionUtils.drawPairScaled(b, anim, 1.5f);
        b.setEffect(
            buildVisibilityAction(16, true)
        );
        anim = buildMoveAnimation(
            16, 1, 0.0f, 0.48f,
            0.0f - 20.0f, 10.0f,
            1
        );
        ConversionUtils.drawPairScaled(b, anim, 1.9f);
        b.add(
            buildTintAction(16, 3)
        );
        b.endGroup();
        b.endGroup();
        b.endGroup();
        b.beginGroup();
        b.add(
            buildFadeOutAction(16, 0)
        );
        b.add(
            buildPositionAction(0.4f, 0.0f)
        );
        b.endGroup();
        b.beginGroup();
        b.endGroup();
        currentAction = b;
        // Render settings are read straight from context here and added after the builder is
        // stored in currentAction.
        b.add(context.renderSettings);
        context.play(currentAction);
        return this;
    }

    public StageOneScene2(BattleUnit battleUnit)
    {
        super(
            battleUnit
        );
    }
}
