package app.core;

public final class SequenceBuilder3 extends Scene {
    public SequenceBuilder3(final BattleUnit _owner) {
        super(_owner);
    }

    // Builds the action sequence, attaches it to the scene root and shows it.
    @Override
    public final Scene build() {
        final SceneBuilder21 action = SceneBuilder21.create();

        action.beginGroup();
        {
            // The closing group below reverses this color change, going from 0.875 back to 0.
            action.add(buildIconAction(1, 0.4f));
            action.add(buildColorAction(4, 0.0f, 0.875f, 0.1f, 0));
        }
        action.endGroup();

        action.beginGroup();
        {
            action.add(buildLoopAction(0, false));
            action.add(buildLoopAction(1, true));

            // The two spawns differ only in id, slot, and a fifth argument of 0 versus 1000.
            action.add(buildSpawnAction((byte) 2, (short) 1522, 1, 16, 0.0f, 0.9375f, owner));
            action.add(buildSpawnAction((byte) 2, (short) 1458, 2, 16, 1000.0f, 0.9375f, owner));

            action.add(playEffect(251));
            action.add(addControllerCopy(-1, 251, 0, 11, 8, 0.5f));
            // The same controller copy is added three times, with values 0, 0.08 and 0.16.
            DuelUtils.configureAnimation(action, addControllerCopy(-1, 251, 2, 11, 8, 0.5f), 0.08f);
            ConversionUtils.drawPairScaled(action, addControllerCopy(-1, 251, 0, 11, 8, 0.5f), 0.16f);

            action.add(addControllerCopy(-1, 251, 0, 11, 8, 0.5f));
            action.add(addControllerCopy(-1, 251, 1, 11, 8, 0.5f));

            action.add(buildColorFade(16, 1.0f, 0.0f, 0.75f, 1023));
            action.add(buildFadeOutAction(16, 1));


            action.add(buildMoveAnimation(16, 2,
                    0.016f, 0.032f, 0.19995117f, 0.0f, 6));
            action.add(buildScaleAnimation(16, 2,
                    0.016f, 0.032f, 0.050048828f, -0.050048828f, 6));
        }
        action.endGroup();
        action.endGroup();
        action.endGroup();


        action.beginGroup();
        {
            action.add(buildLoopAction(0, true));
            action.add(buildLoopAction(1, true));

            action.add(buildPositionAction(0.4f, 0.0f));
            action.add(buildColorAction(4, 0.875f, 0.0f, 0.1f, 0));
            action.add(buildColorFade(16, 1.0f, 0.75f, 0.0f, 1023));
            action.add(buildFadeOutAction(16, 0));

        }
        action.endGroup();

        action.beginGroup();
        action.endGroup();

        currentAction = action;
        // The sequence is attached to the scene root before it is shown.
        action.attachTo(this.context.sceneRoot);
        this.context.play(currentAction);
        return this;
    }
}
