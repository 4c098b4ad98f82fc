/*
 * Assembles and plays one sequence for a battle unit on a builder seeded by
 * ViewUtils3.buildFloatValue(0.6f). Spawns, effect 0x1d3 with its controllers, an icon, fades, and
 * scale and move animations are appended in order. The builder is then recorded as currentAction,
 * given the context anchor last and played.
 */
package app.core;

public final class ExplosionSceneBuilder extends Scene {
    public ExplosionSceneBuilder(BattleUnit unit) {
        super(unit);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 ac = ViewUtils3.buildFloatValue(0.6f);
        BaseTween act = buildSpawnAction((byte) 2, (short) 0x5b1, 1, 16, 0f, 0.5078125f, owner);
        ac.add(act);
        act = buildSpawnAction((byte) 2, (short) 0x54e, 2, 16, 0f, 0.703125f, owner);
        ac.add(act);
        BaseTween te = playEffect(0x1d3);
        ac.setEffect(te);
        // Controllers 0 to 2 of effect 0x1d3 use identical adjusted parameters; part 3 is a plain
        // controller copy routed through DuelUtils.configureAnimation with 0.8f further down.
        act = addAdjustedController(0x1d3, 0, 9, 11, 0.5f, 360.0f);
        ac.add(act);
        act = addAdjustedController(0x1d3, 1, 9, 11, 0.5f, 360.0f);
        ac.add(act);
        act = addAdjustedController(0x1d3, 2, 9, 11, 0.5f, 360.0f);
        ac.add(act);
        act = buildIconAction(1, 0.5f);
        ac.add(act);
        act = buildFadeOutAction(16, 1);
        ac.add(act);
        act = addControllerCopy(-1, 0x1d3, 3, 11, 8, 0.5f);
        DuelUtils.configureAnimation(ac, act, 0.8f);
        act = buildColorFade(16, 0.75f, 0f, 0.75f, 0x7fff);
        ac.add(act);
        act = buildScaleAnimation(16, 2, 0.016f, 0.064f, 0.19995117f, -0.19995117f, 1);
        ac.add(act);
        act = buildMoveAnimation(16, 2, 0.016f, 0.016f, 0.5f, 0f, 6);
        ac.add(act);
        act = buildSpawnAction((byte) 2, (short) 0x5e1, 1, 16, 0f, 0.9375f, owner);
        ac.add(act);
        act = buildSpawnAction((byte) 2, (short) 0x6b7, 2, 16, 33.333332f, 0.859375f, owner);
        ac.add(act);
        act = buildSpawnAction((byte) 2, (short) 0x6b7, 2, 16, 166.66667f, 0.9921875f, owner);
        ac.add(act);
        // The third 0x6b7 spawn is handed to ConversionUtils.drawPair together with the builder
        // instead of being added directly like the two before it.
        act = buildSpawnAction((byte) 2, (short) 0x6b7, 2, 16, 233.33333f, 0.625f, owner);
        ConversionUtils.drawPair(ac, act);
        act = buildColorFade(16, 0.75f, 0.75f, 0f, 0x7fff);
        ac.add(act);
        act = buildPositionAction(0.4f, 0f);
        ac.add(act);
        act = buildFadeOutAction(16, 0);
        ac.add(act);
        ac.endGroup();
        ac.beginGroup();
        ac.endGroup();
        // The same finishing order as the other scenes: record the builder, append the anchor,
        // then play.
        currentAction = ac;
        ac.add(context.anchor);
        context.play(ac);
        return this;
    }
}
