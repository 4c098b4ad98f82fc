/*
 * Builds and starts a scripted battle animation for a caster, all queued on one SceneBuilder21
 * that is finally handed to the context to play. An opening phase groups icon, color, spawn, sound
 * and visibility actions after a 0.6 delay. Each entry of sourceTargets then gets a setup action
 * and its own nested block of scale and fade steps. A closing phase reverses the loop and
 * visibility settings made at the start.
 */
package app.core;

import java.util.Iterator;

public final class SceneBuilder16 extends Scene {
    @Override
    public final Scene build() {
        SceneBuilder21 cur = SceneBuilder21.create();
        cur.add(buildIconAction(4, 0.4f));
        cur.beginGroup();
        cur.delay(0.6f);
        cur.beginGroup();
        cur.append(buildRemoveAction(38));
        cur.append(buildLoopAction(2, true));
        cur.add(buildColorAction(4, 0.0f, 1.0f, 0.05f, 0));
        cur.endGroup();
        cur.beginGroup();
        cur.append(buildLoopAction(0, false));
        cur.append(buildLoopAction(1, false));
        cur.add(buildColorAction(3, 0.8125f, 0.0f, 0.05f, 0));
        cur.add(buildSpawnEffectAction(4, 0, 24, 2.88f));
        cur.append(buildVisibilityAction(18, true));
        cur.append(playEffect(639));
        cur.add(buildSpawnAction((byte) 2, (short) 1806, 0x0001, 0x000e, 0.0f, 127.0f / 128.0f, owner));
        cur.endGroup();
        // Stored in currentAction so the per-target loop and the closing phase add to this same
        // builder; it must be set before they run.
        currentAction = cur;
        // An empty sourceTargets goes straight to the closing phase; targets run in iteration
        // order, each adding a setup action to the shared builder and then its own block.
        Iterator it = sourceTargets.iterator();
        while (it.hasNext()) {
            BattleUnit unit = (BattleUnit) it.next();
            SceneBuilder21 parent = currentAction;
            parent.add(buildSetupAction(unit));
            parent.endBlock();
            // A fresh block per target keeps each target's delay, scale and fade steps apart from
            // the others'.
            SceneBuilder21 block = SceneBuilder21.create();
            block.beginGroup();
            block.add(buildDelayAction(14, 1));
            block.endBlock();
            block.beginGroup();
            block.add(buildScaleAnimation(14, 2, 0.032f, 0.064f, -0.100097656f, 0.100097656f, 6));
            block.endGroup();
            block.endGroup();
            block.endBlock();
            block.delay(0.64f);
            block.add(buildColorFade(14, 0.5f, 0.0f, 0.625f, 31));
            block.endGroup();
            block.endBlock();
            block.delay(0.96f);
            block.beginGroup();
            // This fade has 0.625 and 0.0 swapped against the one on the next line and the one
            // before it, and both go through helper calls rather than a plain add.
            ConversionUtils.drawPairScaled(block, buildColorFade(14, 0.5f, 0.625f, 0.0f, 31), 1.28f);
            ViewUtils3.appendBlock(block, buildColorFade(14, 0.5f, 0.0f, 0.625f, 31));
            block.add(buildColorAction(3, 0.0f, 1.0f, 0.05f, 0));
            block.endGroup();
            block.delay(0.4f);
            block.add(buildDelayAction(14, 0));
            block.endGroup();
            parent.add(block);
        }
        SceneBuilder21 parent = currentAction;
        // Closing phase: loop flags 0 and 1 become true and 2 false, the reverse of the opening,
        // and visibility for 18 is switched back off.
        parent.beginGroup();
        parent.add(buildColorAction(2, 1.0f, 0.0f, 0.025f, 0));
        parent.append(buildLoopAction(0, true));
        parent.append(buildLoopAction(1, true));
        parent.append(buildLoopAction(2, false));
        parent.add(buildColorFade(14, 0.5f, 0.625f, 0.0f, 31));
        parent.add(buildDelayAction(14, 0));
        parent.append(buildVisibilityAction(18, false));
        parent.delay(0.6f);
        parent.endGroup();
        currentAction.endGroup();
        // After the outer group closes, a position action and the context camera are queued, then
        // the builder is played; build returns this.
        currentAction.add(buildPositionAction(0.4f, 0.0f));
        cur = currentAction;
        cur.add(context.camera);
        context.play(cur);
        return this;
    }

    public SceneBuilder16(BattleUnit caster) {
        super(caster);
    }
}
