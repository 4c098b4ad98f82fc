/*
 * Builds a trail effect script and starts it. The opening group shows an icon and ramps color from
 * 0 to 0.75. It spawns four objects for the owner, adds loop actions 0 and 1 with false, ramps a
 * fade, plays effect 502 with five controller copies, and fades out. A 0.2 entry and a
 * move-animation group follow. The closing group undoes the opening settings, and
 * ConversionUtils.drawScaledFrame finishes it with 0.6.
 */
package app.core;

public final class TrailScene extends Scene {
    public TrailScene(BattleUnit battleUnit) {
        super(battleUnit);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 scriptHandle = SceneBuilder21.create();
        scriptHandle.beginGroup();
        scriptHandle.add(this.buildIconAction(0, 0.6f));
        scriptHandle.add(this.buildColorAction(4, 0.0f, 0.75f, 0.025f, 0));
        // These spawns differ only in object id, count and fifth value, and each uses the same 16
        // and the owner.
        scriptHandle.add(this.buildSpawnAction((byte) 2, (short) 1421, 2, 16, 166.66667f, 0.9375f, this.owner));
        scriptHandle.add(this.buildSpawnAction((byte) 2, (short) 1423, 2, 16, 333.33334f, 0.9375f, this.owner));
        scriptHandle.add(this.buildSpawnAction((byte) 2, (short) 1423, 2, 16, 666.6667f, 0.9375f, this.owner));
        scriptHandle.add(this.buildSpawnAction((byte) 2, (short) 1420, 1, 16, 666.6667f, 0.625f, this.owner));
        scriptHandle.add(this.buildLoopAction(0, false));
        scriptHandle.add(this.buildLoopAction(1, false));
        scriptHandle.add(this.buildColorFade(16, 0.75f, 0.0f, 0.75f, 0));
        scriptHandle.add(this.playEffect(502));
        // One copy per index from 0 to 4, all with the same remaining arguments.
        scriptHandle.add(this.addControllerCopy(-1, 502, 0, 11, 8, 0.4f));
        scriptHandle.add(this.addControllerCopy(-1, 502, 1, 11, 8, 0.4f));
        scriptHandle.add(this.addControllerCopy(-1, 502, 2, 11, 8, 0.4f));
        scriptHandle.add(this.addControllerCopy(-1, 502, 3, 11, 8, 0.4f));
        scriptHandle.add(this.addControllerCopy(-1, 502, 4, 11, 8, 0.4f));
        scriptHandle.add(this.buildFadeOutAction(16, 1));
        scriptHandle.endGroup();
        scriptHandle.add(0.2f);
        scriptHandle.beginGroup();
        scriptHandle.add(this.buildMoveAnimation(16, 2, 0.016f, 0.032f, -1.0f, 0.0f, 1));
        scriptHandle.endGroup();
        scriptHandle.endGroup();
        scriptHandle.endGroup();
        scriptHandle.beginGroup();
        // Same loop indices as the opening group but with true, followed by the color and fade
        // ramps run from 0.75 back to 0.
        scriptHandle.add(this.buildLoopAction(0, true));
        scriptHandle.add(this.buildLoopAction(1, true));
        scriptHandle.add(this.buildColorFade(16, 0.75f, 0.75f, 0.0f, 0));
        scriptHandle.add(this.buildColorAction(4, 0.75f, 0.0f, 0.025f, 0));
        scriptHandle.add(this.buildFadeOutAction(16, 0));
        ConversionUtils.drawScaledFrame(scriptHandle, 0.6f);
        this.currentAction = scriptHandle;
        // Attach the finished script to the host and start it.
        SceneContext sceneHost = this.context;
        scriptHandle.attach(sceneHost.sceneContext);
        sceneHost.play(this.currentAction);
        return this;
    }
}
