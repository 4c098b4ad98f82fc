/*
 * Builds and starts one unit's scene. It fills a pooled SceneBuilder21 with an effect, icon,
 * spawn, strike and color-fade actions, nests two timed groups, and ends with a position action.
 * It then attaches the builder to the scene context's timeline and plays it.
 */
package app.core;

public final class CritTrackBuilder
        extends Scene {

    public CritTrackBuilder(BattleUnit unit) {
        super(unit);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 b = SceneBuilder21.obtain();

        b.addEffect(playEffect(435));
        b.beginGroup();
        b.add(buildIconAction(0, 0.6f));
        b.add(buildSpawnAction((byte) 2, (short) 1463, 3, 14, 0.0f, 0.9375f, this.owner));
        b.add(buildSpawnAction((byte) 2, (short) 1376, 3, 14, 916.6667f, 0.0f, this.owner));
        b.add(buildStrikeAction(3, 0, 0.0f, 880.0f));
        b.add(buildStrikeAction(3, 1, 640.0f, 160.0f));
        b.add(buildSpawnAction((byte) 2, (short) 1464, 1, 14, 0.0f, 0.625f, this.owner));
        b.add(buildSpawnAction((byte) 2, (short) 1376, 1, 14, 916.6667f, 0.0f, this.owner));
        b.add(buildStrikeAction(1, 0, 0.0f, 880.0f));
        b.add(buildStrikeAction(1, 1, 640.0f, 160.0f));
        b.add(buildSpawnAction((byte) 2, (short) 1712, 2, 14, 333.33334f, 0.8984375f, this.owner));
        b.add(buildSpawnAction((byte) 2, (short) 1712, 2, 14, 666.6667f, 0.8984375f, this.owner));
        b.add(buildColorFade(14, 0.5f, 0.0f, 0.75f, 31));
        // This nested group holds the controller copy, the move animation and the custom effect,
        // all placed after a 0.4 delay.
        b.beginGroup();
        b.delay(0.4f);
        b.beginGroup();
        b.add(addControllerCopy(-1, 435, 0, 0, 9, 0.5f));
        b.add(buildMoveAnimation(16, 2, 0.032f, 0.016f, 0.30004883f, 0.0f, 3));
        b.addEffect(loadCustomEffect("crit_ratio_increase"));
        b.endGroup();
        b.endGroup();
        // This group waits 0.8, then fades color on target 16 from 0.75 back to 0.0, the reverse
        // of the earlier 0.0 to 0.75 fade.
        b.beginGroup();
        b.delay(0.8f);
        b.add(buildColorFade(16, 0.5f, 0.75f, 0.0f, 31));
        b.endGroup();
        b.endGroup();
        b.add(buildPositionAction(0.6f, 0.0f));

        // currentAction is set before play because play is handed this field, and the builder is
        // attached to the timeline before it starts.
        this.currentAction = b;
        SceneContext ctx = this.context;
        b.attach(ctx.timeline);
        ctx.play(this.currentAction);
        return this;
    }
}
