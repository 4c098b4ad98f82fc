/*
 * Builds and starts one battle animation for a unit. Icon, effect, controller, fade, scale and
 * spawn actions are grouped on a SceneBuilder21, then the builder is stored as the current action,
 * attached to the context clock and played. Most of the middle section reuses effect 656.
 */
package app.core;

public final class StageTwoScene4 extends Scene {

    public StageTwoScene4(final BattleUnit p) {
        super(p);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 action = SceneBuilder21.create();

        // The first group shows only icon 0 with the 0.4 value.
        action.beginGroup();
        action.add(this.buildIconAction(0, 0.4f));
        action.endGroup();

        action.beginGroup();

        {
            action.addEffect(this.playEffect(656));

            // Every controller here refers to effect 656, which was just played; the copies differ
            // in the third argument (2, 5, 1, 0, 3, 4) and in the final value.
            action.add(this.addControllerCopy(-1, 656, 2, 9, 8, 1f));
            final var action2 = this.addControllerCopy(-1, 656, 5, 9, 8, 1f);
            // This copy is not added directly; it is passed with the builder and 0.4 to
            // DuelUtils.configureAnimation.
            DuelUtils.configureAnimation(action, action2, 0.4f);
            action.add(this.addControllerCopy(-1, 656, 1, 9, 8, 0.75f));
            action.add(this.buildFadeOutAction(16, 1));
            action.add(this.buildScaleAnimation(16, 2, 0.0f, 0.032f, 0.100097656f, -0.100097656f, 1));
            action.add(this.buildSpawnAction((byte) 2, (short) 1522, 1, 14, 0f, 0.9921875f, this.owner));

            final var inner = this.buildSpawnAction((byte) 2, (short) 1427, 1, 14, 1166.6666f, 0.9921875f, this.owner);
            // The 1427 spawn is likewise handed to drawPairScaled with factor 1.8 instead of being
            // added.
            ConversionUtils.drawPairScaled(action, inner, 1.8f);

            action.add(this.addAdjustedController(656, 0, 9, 11, 0.5f, 360f));
            action.add(this.addAdjustedController(656, 3, 9, 11, 0.5f, 360f));

            action.add(this.buildIconAction(1, 0.4f));
            action.add(this.addControllerCopy(-1, 656, 4, 11, 8, 0.5f));
        }

        action.endGroup();
        action.endGroup();

        action.endGroup();
        // A plain 2.2 value is added between the main effect group and the closing spawn group.
        action.add(2.2f);

        action.beginGroup();
        action.add(this.buildScaleAnimation(16, 2, 0.0f, 0.048f, 0.100097656f, -0.100097656f, 16));
        action.add(this.buildSpawnAction((byte) 2, (short) 1849, 2, 16, 0f, 0.9921875f, this.owner));
        action.add(this.buildSpawnAction((byte) 2, (short) 1522, 1, 16, 500f, 0.78125f, this.owner));
        action.add(this.buildFadeOutAction(16, 0));
        action.endGroup();

        action.endGroup();
        action.endGroup();

        action.beginGroup();
        action.add(this.buildPositionAction(0.4f, 0.0f));
        action.endGroup();

        action.beginGroup();
        action.endGroup();

        // currentAction is assigned before play because play reads it from the field rather than
        // from the local builder.
        this.currentAction = action;
        final SceneContext host = this.context;
        action.attach(host.clock);

        host.play(this.currentAction);
        return this;
    }
}
