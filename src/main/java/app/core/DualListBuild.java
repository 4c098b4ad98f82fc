/*
 * Builds a parallel timeline that plays one effect, then gives every unit in both lists its own
 * staggered sequence of pause, setup action and a StatusArrowAction tagged 0 for the left list or
 * 1 for the right. A position action follows the group, and the finished timeline is added to the
 * context's tween manager and played.
 */
package app.core;

import java.util.List;

/**
 * DualListBuild — scene that staggers a setup step and a callback for every unit of two lists;
 * the effect id depends on which list is longer.
 */
public final class DualListBuild extends Scene {
    public final boolean flipped;
    public final List leftItems;
    public final List rightItems;

    public DualListBuild(boolean flipped, List list, List list2) {
        super(null);
        this.leftItems = list;
        this.rightItems = list2;
        this.flipped = flipped;
    }

    @Override
    public final Scene build() {
        SceneBuilder21 actionFrame = SceneBuilder21.create();
        actionFrame.beginParallel();
        // Stored before the loops because each loop appends through this.currentAction.
        this.currentAction = actionFrame;

        List left = this.leftItems;
        List right = this.rightItems;
        // Only a strictly longer left list picks 1557; equal sizes, including two empty lists,
        // pick 1558.
        int effectId = left.size() > right.size() ? 1557 : 1558;

        this.currentAction.add(Scene.createEffectAction((short)effectId, this.flipped));

        if (!left.isEmpty()) {
			// Each unit starts 0.15 later than the one before it, so three units wait 0.2, 0.35
			// and 0.5; the right list restarts at 0.2, so the nth units of both sides start
			// together.
			float delay = 0.2F;
			
            for (BattleUnit unit : (List<BattleUnit>) left) {
                SceneBuilder21 sequence = this.currentAction;
                sequence.beginSequence();
                sequence.pushPause(delay);
                sequence.push(this.buildSetupAction(unit));
                sequence.add(ListenerFactory.wrap(new StatusArrowAction(this, 0)));
                sequence.end();
                delay += 0.15F;
            }
        }
        if (!right.isEmpty()) {
            float delay = 0.2F;
            for (BattleUnit unit : (List<BattleUnit>) right) {
                SceneBuilder21 sequence = this.currentAction;
                sequence.beginSequence();
                sequence.pushPause(delay);
                sequence.push(this.buildSetupAction(unit));
                sequence.add(ListenerFactory.wrap(new StatusArrowAction(this, 1)));
                sequence.end();
                delay += 0.15F;
            }
        }
        // Matches the beginParallel call at the start, so the position action is pushed after the
        // whole group.
        this.currentAction.end();
        this.currentAction.push(this.buildPositionAction(0.4F, 0.0F));
        BaseTween tween2 = this.currentAction;
        SceneContext context = this.context;
        tween2.addTo(context.tweenManager);
        context.play(this.currentAction);
        return this;
    }
}
