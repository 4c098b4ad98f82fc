/*
 * Builds a battle effect script of four groups and starts it. The first group shows an icon, adds
 * two spawns for the owner, a strike and a fade-out. It then ramps color and fade values up around
 * a spawn of 1448 and back down around a move animation. The second group repeats that spawn, fade
 * and move and closes with the reverse color ramp. The third group holds two fade-outs and a 0.6
 * entry, and the last group is empty.
 */
package app.core;

public final class StripeScene extends Scene {
    public StripeScene(BattleUnit battleUnit) {
        super(battleUnit);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 scriptHandle = SceneBuilder21.create();
        scriptHandle.beginGroup();
        scriptHandle.add(this.buildIconAction(0, 0.6f));
        scriptHandle.add(this.buildSpawnAction((byte) 2, (short) 1783, 2, 2, 0.0f, 0.3125f, this.owner));
        scriptHandle.add(this.buildSpawnAction((byte) 2, (short) 1376, 2, 2, 2500.0f, 0.0f, this.owner));
        scriptHandle.add(this.buildStrikeAction(2, 1, 2080.0f, 320.0f));
        scriptHandle.add(this.buildFadeOutAction(14, 1));
        // ConversionUtils.drawPair is given the builder and the action instead of a plain add
        // call.
        ConversionUtils.drawPair(scriptHandle, this.buildColorAction(4, 0.0f, 0.75f, 0.05f, 0));
        scriptHandle.add(this.buildColorFade(14, 0.5f, 0.0f, 0.75f, 32767));
        ConversionUtils.drawPair(scriptHandle, this.buildSpawnAction((byte) 2, (short) 1448, 1, 14, 0.0f, 0.9375f, this.owner));
        // Mirrors the fade above with its two middle values swapped, 0.75 to 0 instead of 0 to
        // 0.75, so the value returns to where it began.
        scriptHandle.add(this.buildColorFade(14, 0.5f, 0.75f, 0.0f, 32767));
        scriptHandle.add(this.buildMoveAnimation(16, 2, 0.032f, 0.016f, 0.0f, 0.30004883f, 2));
        scriptHandle.add(this.buildFadeOutAction(16, 1));
        scriptHandle.endGroup();
        scriptHandle.beginGroup();
        scriptHandle.add(this.buildSpawnAction((byte) 2, (short) 1448, 1, 14, 0.0f, 0.9375f, this.owner));
        scriptHandle.add(this.buildColorFade(14, 0.5f, 0.0f, 0.75f, 32767));
        ConversionUtils.drawPair(scriptHandle, this.buildMoveAnimation(16, 2, 0.032f, 0.016f, 0.0f, 0.30004883f, 2));
        scriptHandle.add(this.buildColorFade(14, 0.5f, 0.75f, 0.0f, 32767));
        // Reverses the first group's color action, running 0.75 to 0 with the same 0.05 third
        // value.
        scriptHandle.add(this.buildColorAction(4, 0.75f, 0.0f, 0.05f, 0));
        scriptHandle.endGroup();
        scriptHandle.beginGroup();
        scriptHandle.add(this.buildFadeOutAction(16, 0));
        scriptHandle.add(this.buildFadeOutAction(14, 0));
        scriptHandle.add(0.6f);
        scriptHandle.endGroup();
        scriptHandle.beginGroup();
        scriptHandle.endGroup();
        // play is handed currentAction, so the field must be set before the call below.
        this.currentAction = scriptHandle;
        // Attach the finished script to the host and start it.
        SceneContext sceneHost = this.context;
        scriptHandle.attach(sceneHost.sceneContext);
        sceneHost.play(this.currentAction);
        return this;
    }
}
