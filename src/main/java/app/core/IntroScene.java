/*
 * build assembles a timed sequence of spell actions for the unit, stores it as currentAction, adds
 * it to the context stage and starts it. The first group spawns effects, strikes, colour changes
 * and the effect 475 controllers. After a 0.4 step come a group that shows, fades and moves
 * element 16, a group that hides elements 14 and 16 and restores the loops, and an empty closing
 * group. Returning this lets callers chain calls.
 */
package app.core;

public final class IntroScene extends SpellParticles {

    public IntroScene(final BattleUnit unit) {
        super(unit);
    }

    @Override
    public final SpellParticles build() {
        final SceneBuilder21 scene = SceneBuilder21.obtain();
        scene.beginGroup();
        scene.add(this.buildIconAction(0, 0.4f));
        // Spawn calls come in pairs for slots 3, 1 and 2. In each pair one call has a zero first
        // float and the other has a zero second float.
        scene.add(this.buildSpawnAction((byte) 2, (short) 1418, 3, 14, 0.0f, 0.9375f, this.owner));
        scene.add(this.buildSpawnAction((byte) 2, (short) 1376, 3, 14, 2166.6667f, 0.0f, this.owner));
        scene.add(this.buildStrikeAction(3, 0, 0.0f, 960.0f));
        scene.add(this.buildColorAction(4, 0.0f, 0.9375f, 0.075f, 0));
        scene.addParallel(this.playEffect(475));
        // This controller is passed to ConversionUtils.drawPair with the scene rather than added
        // with scene.add.
        final BaseTween controller = this.addControllerCopy(-1, 475, 3, 9, 8, 0.5f);
        ConversionUtils.drawPair(scene, controller);
        scene.add(this.buildSpawnAction((byte) 2, (short) 1450, 1, 14, 0.0f, 0.78125f, this.owner));
        scene.add(this.buildSpawnAction((byte) 2, (short) 1376, 1, 14, 1666.6666f, 0.0f, this.owner));
        scene.add(this.buildSpawnAction((byte) 2, (short) 1407, 2, 14, 0.0f, 0.9375f, this.owner));
        scene.add(this.buildSpawnAction((byte) 2, (short) 1376, 2, 14, 1666.6666f, 0.0f, this.owner));
        scene.add(this.buildStrikeAction(2, 0, 0.0f, 800.0f));
        scene.add(this.buildStrikeAction(1, 0, 0.0f, 800.0f));
        scene.add(this.buildStrikeAction(1, 1, 1120.0f, 480.0f));
        scene.add(this.buildStrikeAction(2, 1, 1120.0f, 480.0f));
        // The same adjusted controller for effect 475 is added for slots 0, 1 and 2 in turn.
        scene.add(this.addAdjustedController(475, 0, 9, 11, 0.25f, 0.0f));
        scene.add(this.addAdjustedController(475, 1, 9, 11, 0.25f, 0.0f));
        scene.add(this.addAdjustedController(475, 2, 9, 11, 0.25f, 0.0f));
        scene.addParallel(this.buildRemoveAction(30));
        scene.addParallel(this.buildLoopAction(2, true));
        scene.add(this.buildColorAction(4, 0.9375f, 0.0f, 0.025f, 0));
        scene.add(this.buildSpawnEffectAction(4, -32, 0, 1.6f));
        scene.addParallel(this.buildLoopAction(0, false));
        scene.addParallel(this.buildLoopAction(1, false));
        scene.endGroup();
        // A bare 0.4 is added between the groups, unlike the action objects added elsewhere.
        scene.add(0.4f);
        scene.beginGroup();
        scene.add(this.buildPositionAction(0.4f, 0.0f));
        scene.addParallel(this.buildVisibilityAction(14, true));
        scene.addParallel(this.buildVisibilityAction(16, true));
        scene.add(this.buildFadeOutAction(16, 1));
        // The move animation goes through ViewUtils3.appendBlock instead of a direct add.
        ViewUtils3.appendBlock(scene, this.buildMoveAnimation(16, 2, 0.016f, 0.032f, -0.5f, 0.0f, 8));
        scene.add(this.buildColorAction(4, 0.0f, 0.9375f, 0.05f, 0));
        scene.endBlock();
        scene.beginGroup();
        scene.addParallel(this.buildVisibilityAction(14, false));
        scene.addParallel(this.buildVisibilityAction(16, false));
        scene.addParallel(this.buildLoopAction(0, true));
        scene.addParallel(this.buildLoopAction(1, true));
        scene.add(this.buildColorAction(4, 0.75f, 0.0f, 0.05f, 0));
        scene.add(this.buildFadeOutAction(16, 0));
        scene.endBlock();
        // An empty group is opened and closed before the sequence is stored.
        scene.beginGroup();
        scene.endBlock();
        this.currentAction = scene;
        final SceneContext ctx = this.context;
        final TimedEffectList stage = ctx.stage;
        scene.addTo(stage);
        // play receives the field, so currentAction must be assigned and staged before this call.
        ctx.play(this.currentAction);
        return this;
    }
}
