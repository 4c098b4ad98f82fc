/*
 * Builds and plays a grouped title sequence for a battle unit. Two delay actions and icon 0 come
 * first, then effect 0xce with two controller copies. A group with position, fade-out and move
 * actions follows, then a closing fade-out, and two empty groups come last. The builder is
 * recorded as currentAction, given the context anchor last and played.
 */
package app.core;

public final class TitleSceneBuilder extends Scene {
    public TitleSceneBuilder(BattleUnit unit) {
        super(unit);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 ac = SceneBuilder21.obtain();
        ac.beginGroup();
        BaseTween thr = buildDelayAction(true, 0f);
        ac.add(thr);
        thr = buildDelayAction(false, 233.33333f);
        ac.add(thr);
        thr = buildIconAction(0, 0.4f);
        ac.add(thr);
        ac.endGroup();
        ac.beginGroup();
        // The effect must be set on the builder before the controller copies that use the same id
        // 0xce are added.
        BaseTween te = playEffect(0xce);
        ac.setEffect(te);
        te = addControllerCopy(-1, 0xce, 0, 9, 8, 0.5f);
        ac.add(te);
        te = addControllerCopy(-1, 0xce, 1, 9, 8, 0.5f);
        ac.add(te);
        ac.endGroup();
        ac.beginGroup();
        BaseTween act = buildPositionAction(0.25f, 0f);
        ac.add(act);
        act = buildFadeOutAction(16, 1);
        ac.add(act);
        act = buildMoveAnimation(16, 2,
                0.016f,
                0.032f,
                0.30004883f,
                0f,
                4);
        ac.add(act);
        ac.endGroup();
        ac.beginGroup();
        act = buildFadeOutAction(16, 0);
        ac.add(act);
        ac.endGroup();
        ac.beginGroup();
        ac.endGroup();
        ac.beginGroup();
        ac.endGroup();
        // The anchor is appended after every group, so it is the last item when context.play
        // starts the builder.
        currentAction = ac;
        ac.add(context.anchor);
        context.play(ac);
        return this;
    }
}
