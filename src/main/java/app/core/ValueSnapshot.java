/*
 * Builds and plays an animation for a unit that reports it cannot be skipped. The first group
 * holds fades, spawns, colour fades and effect 151 with one controller copy. It is followed by a
 * lone fade, then effect 155, then a spawn with two controller copies of effect 155. The builder
 * is stored, attached to the context clock and played.
 */
package app.core;

public final class ValueSnapshot extends Scene {

    @Override
    public final Scene build() {
        SceneBuilder21 currentAction = SceneBuilder21.create();

        currentAction.beginGroup();

        currentAction.add(this.buildFadeOutAction(14, 1));

        currentAction.add(this.buildSpawnAction((byte) 2, (short) 1555, 1, 14, 0f, 0.78125f, this.owner));

        currentAction.add(this.buildSpawnAction((byte) 2, (short) 1555, 1, 14, 433.33334f, 0.9921875f, this.owner));

        {
            // The two colour fades use mirrored arguments, 0 to 0.75 and then 0.75 to 0, around
            // the scale pair.
            currentAction.add(this.buildColorFade(14, 0.25f, 0f, 0.75f, 32767));

            final var inner = this.buildScaleAnimation(14, 2, 0f, 0.192f, -0.30004883f, 0.30004883f, 2);
            // The scale action goes through ConversionUtils.drawPair instead of being added
            // directly.
            ConversionUtils.drawPair(currentAction, inner);

            currentAction.add(this.buildColorFade(14, 0.25f, 0.75f, 0f, 32767));
        }

        currentAction.addEffect(this.playEffect(151));

        currentAction.add(this.buildSpawnAction((byte) 2, (short) 1554, 1, 14, 0f, 0.9921875f, this.owner));

        currentAction.add(this.addControllerCopy(-1, 151, 0, 9, 8, 0.4f));

        currentAction.endGroup();
        currentAction.beginGroup();

        currentAction.add(this.buildFadeOutAction(14, 0));

        currentAction.endGroup();
        currentAction.beginGroup();
        currentAction.addEffect(this.playEffect(155));
        currentAction.endGroup();

        currentAction.beginGroup();

        currentAction.add(this.buildSpawnAction((byte) 2, (short) 1559, 1, 14, 0f, 0.9921875f, this.owner));

        final var inner = this.addControllerCopy(-1, 155, 1, 9, 8, 0.4f);
        // This copy is handed with 0.6 to DuelUtils.configureAnimation rather than added directly.
        DuelUtils.configureAnimation(currentAction, inner, 0.6f);

        currentAction.add(this.addControllerCopy(-1, 155, 0, 9, 8, 0.4f));

        currentAction.endGroup();

        currentAction.endGroup();

        // currentAction is assigned before play because play reads the field.
        this.currentAction = currentAction;
        final SceneContext host = this.context;
        currentAction.attach(host.clock);

        host.play(this.currentAction);
        return this;
    }

    public ValueSnapshot(final BattleUnit h) {
        super(h);
    }

    /**
     * Returns false for any argument.
     */
    @Override
    public final boolean canSkip(final boolean b) {
        return false;
    }
}
