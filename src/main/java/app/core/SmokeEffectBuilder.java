/*
 * Builds a scripted smoke scene for a battle unit. Spawn, icon, effect, fade, scale and position
 * actions are queued into a sequence, the context clock is attached, and playback starts. The
 * sequence comes from ViewUtils3.buildFloatValue(0.6f), and its first three spawn actions are
 * closed with endGroup before any beginGroup in this method. Three more groups follow, and the
 * last one is empty.
 */
package app.core;

public final class SmokeEffectBuilder extends Scene {
    public SmokeEffectBuilder(BattleUnit unit) {
        super(unit);
    }

    @Override
    public Scene build() {
        SceneBuilder21 sequence = ViewUtils3.buildFloatValue(0.6f);
        sequence.add(buildSpawnAction((byte) 2, (short) 1560, 1, 14, 0.0f, 0.9921875f, this.owner));
        sequence.add(buildSpawnAction((byte) 2, (short) 1475, 1, 14, 166.66667f, 0.78125f, this.owner));
        sequence.add(buildSpawnAction((byte) 2, (short) 1652, 2, 14, 500.0f, 0.9921875f, this.owner));
        sequence.endGroup();
        sequence.beginGroup();
        sequence.add(buildIconAction(1, 0.4f));
        sequence.endGroup();
        sequence.beginGroup();
        // Effects 582 and 198 are each followed by a controller copy that uses the same id. The
        // copies differ in their third argument, 0 and 1, and their last argument, 0.25 and 0.5.
        sequence.addEffect(playEffect(582));
        sequence.add(addControllerCopy(-1, 582, 0, 11, 8, 0.25f));
        sequence.addEffect(playEffect(198));
        sequence.add(addControllerCopy(-1, 198, 1, 11, 8, 0.5f));
        sequence.add(buildSpawnAction((byte) 2, (short) 1413, 1, 16, 0.0f, 0.9921875f, this.owner));
        sequence.add(buildSpawnAction((byte) 2, (short) 1885, 2, 16, 0.0f, 0.9921875f, this.owner));
        sequence.add(buildFadeOutAction(16, 1));
        // The two middle float arguments are equal in size and opposite in sign.
        sequence.add(buildScaleAnimation(16, 2, 0.016f, 0.064f, 0.30004883f, -0.30004883f, 1));
        sequence.endGroup();
        sequence.beginGroup();
        sequence.add(buildFadeOutAction(16, 0));
        sequence.add(buildPositionAction(0.4f, 0.0f));
        sequence.endGroup();
        sequence.beginGroup();
        sequence.endGroup();
        // currentAction is assigned before the clock is added and play is called, so play gets the
        // finished sequence.
        this.currentAction = sequence;
        sequence.add(this.context.clock);
        this.context.play(this.currentAction);
        return this;
    }
}
