/*
 * Builds and starts one timed scene for the owning battle unit. build lays out nested groups on a
 * pooled SceneBuilder21: a main sequence of spawns, strikes and controller copies that also holds
 * a delayed parallel branch, then a closing sequence that moves, fades and hides, then an empty
 * sequence. The finished builder becomes currentAction, takes the context's timeline and is played
 * at once, and build returns this scene.
 */
package app.core;

public final class StageBuilderOne2 extends Scene {

    public StageBuilderOne2(BattleUnit unit) {
        super(unit);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 sceneBuilder21a = SceneBuilder21.obtain();

        sceneBuilder21a.beginSequence();
        // Visibility for id 18 is switched on first and switched off at the end of the closing
        // sequence, so the element is shown only while the scene runs.
        sceneBuilder21a.addInstant(buildVisibilityAction(18, true));
        BaseTween playEffect1 = playEffect(683);
        sceneBuilder21a.addInstant(playEffect1);
        BattleUnit subject = this.owner;
        sceneBuilder21a.add(this.buildIconAction(1, 0.25F));
        // The spawns of each kind share their arguments except the fourth float, which steps
        // through 0, 666.6667 and 1333.3334 in equal gaps.
        BaseTween spawn1 = buildSpawnAction((byte) 2, (short) 1489, 1, 16, 0.0F, 0.9921875F,
                subject);
        sceneBuilder21a.add(spawn1);
        BaseTween spawn2 = buildSpawnAction((byte) 2, (short) 1489, 1, 16, 666.6667F, 0.9921875F,
                subject);
        sceneBuilder21a.add(spawn2);
        BaseTween spawn3 = buildSpawnAction((byte) 2, (short) 1489, 1, 16, 1333.3334F, 0.9921875F,
                subject);
        sceneBuilder21a.add(spawn3);
        BaseTween spawn4 = buildSpawnAction((byte) 2, (short) 1445, 2, 16, 0.0F, 0.9921875F, subject);
        sceneBuilder21a.add(spawn4);
        BaseTween spawn5 = buildSpawnAction((byte) 2, (short) 1445, 2, 16, 666.6667F, 0.9921875F, subject);
        sceneBuilder21a.add(spawn5);
        BaseTween spawn6 = buildSpawnAction((byte) 2, (short) 1445, 2, 16, 1333.3334F, 0.9921875F, subject);
        sceneBuilder21a.add(spawn6);
        BaseTween spawn7 = buildSpawnAction((byte) 2, (short) 1376, 2, 16, 2333.3333F, 0.0F, subject);
        sceneBuilder21a.add(spawn7);
        BaseTween spawn8 = buildStrikeAction(2, 0, 1280.0F, 960.0F);
        sceneBuilder21a.add(spawn8);
        BaseTween spawn9 = buildStrikeAction(2, 1, 1120.0F, 1120.0F);
        sceneBuilder21a.add(spawn9);
        BaseTween instance = addControllerCopy(-1, 683, 7,
                11, 8, 0.0F);
        sceneBuilder21a.add(instance);
        BaseTween instance2 = addControllerCopy(-1, 683, 1,
                11, 8, 0.0F);
        sceneBuilder21a.add(instance2);
        // The parallel group opens inside the main sequence, and its branch waits 0.6 before
        // running its own sequence.
        sceneBuilder21a.beginParallel();
        sceneBuilder21a.delay(0.6F);
        sceneBuilder21a.beginSequence();
        BaseTween fadeOut1 = buildFadeOutAction(16, 1);
        sceneBuilder21a.add(fadeOut1);
        BaseTween scale0 = buildScaleAnimation(16, 2, 0.016F, 0.032F, 0.30004883F, -0.100097656F, 10);
        sceneBuilder21a.add(scale0);
        BaseTween instance4 = addControllerCopy(-1, 683,
                8, 11, 8, 0.0F);
        sceneBuilder21a.add(instance4);
        BaseTween instance5 = addControllerCopy(-1, 683,
                2, 11, 8, 0.0F);
        ConversionUtils.drawPairScaled(sceneBuilder21a, instance5, 1.2F);
        BaseTween instance6 = addControllerCopy(-1, 683,
                6, 11, 8, 0.0F);
        sceneBuilder21a.add(instance6);
        BaseTween instance7 = addControllerCopy(-1, 683,
                0, 11, 8, 0.0F);
        sceneBuilder21a.add(instance7);
        // These three ends close the inner sequence, the parallel group and the main sequence, in
        // that order. Each begin needs a matching end, or later actions would nest inside the
        // wrong group.
        sceneBuilder21a.end();
        sceneBuilder21a.end();
        sceneBuilder21a.end();
        sceneBuilder21a.beginSequence();
        BaseTween move = buildPositionAction(0.4F, 0.0F);
        sceneBuilder21a.add(move);
        BaseTween fadeOut2 = buildFadeOutAction(16, 0);
        sceneBuilder21a.add(fadeOut2);
        BaseTween playEffect2 = buildVisibilityAction(18, false);
        sceneBuilder21a.addInstant(playEffect2);
        sceneBuilder21a.end();
        sceneBuilder21a.beginSequence();
        sceneBuilder21a.end();

        // The builder is played only after every group is closed and the context's timeline has
        // been added.
        currentAction = sceneBuilder21a;
        SceneContext runner = this.context;
        sceneBuilder21a.add(runner.timeline);
        runner.play(currentAction);

        return this;
    }
}
