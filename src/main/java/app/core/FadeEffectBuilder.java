/*
 * Builds and plays a scene: two spawns that differ only in their fifth argument plus
 * buildFadeOutAction(14, 1), then buildFadeOutAction(14, 0) after a 0.6 delay, then an empty step.
 * The sequence becomes currentAction, joins the context timeline and plays.
 */
package app.core;

public final class FadeEffectBuilder extends Scene {
    public FadeEffectBuilder(BattleUnit unit) { super(unit); }

    @Override
    public final Scene build() {
        SceneBuilder21 seq = ViewUtils3.buildFloatValue(0.6f);
        seq.add(buildSpawnAction((byte)2, (short)1527, 1, 14, 0, 0.703125f, owner));
        seq.add(buildSpawnAction((byte)2, (short)1527, 1, 14, 583.3333f, 0.703125f, owner));
        seq.add(buildFadeOutAction(14, 1));
        seq.end();
        seq.begin();
        seq.add(buildFadeOutAction(14, 0));
        seq.delay(0.6f);
        seq.end();
        seq.begin();
        seq.end();
        this.currentAction = seq;
        seq.add(this.context.timeline);
        this.context.play(this.currentAction);
        return this;
    }
}
