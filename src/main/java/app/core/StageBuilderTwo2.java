/*
 * Builds and starts a scene for the owning battle unit on a pooled SceneBuilder21. An icon
 * sequence runs first, then spawns with effect 557 and its controller copies, then a second icon
 * with spawns framed by two colour fades, followed by an empty sequence. The builder is stored as
 * currentAction, given the context's timeline and played before build returns this scene.
 */
package app.core;

public final class StageBuilderTwo2 extends Scene {

    public StageBuilderTwo2(BattleUnit unit) {
        super(unit);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 sceneBuilder21a = SceneBuilder21.obtain();

        sceneBuilder21a.beginSequence();
        // Each begin is closed by its matching end before the next sequence opens, so these groups
        // sit side by side rather than nested.
        BaseTween icon = buildIconAction(1, 0.4F);
        sceneBuilder21a.add(icon);
        sceneBuilder21a.end();
        sceneBuilder21a.beginSequence();
        BattleUnit subject = this.owner;
        BaseTween s0 = buildSpawnAction((byte) 2, (short) 1474,
                1, 16, 0.0F, 0.859375F, subject);
        sceneBuilder21a.add(s0);
        BaseTween s1 = buildSpawnAction((byte) 2, (short) 1504,
                2, 16, 0.0F, 0.859375F, subject);
        sceneBuilder21a.add(s1);
        BaseTween s2 = buildSpawnAction((byte) 2, (short) 1509,
                1, 16, 833.3333F, 0.9375F, subject);
        sceneBuilder21a.add(s2);
        BaseTween playEffect1 = playEffect(557);
        // The effect is added as an instant step ahead of the two controller copies that use the
        // same id, 557.
        sceneBuilder21a.addInstant(playEffect1);
        BaseTween instance = addControllerCopy(-1, 557,
                2, 11, 8, 0.5F);
        sceneBuilder21a.add(instance);
        BaseTween instance2 = addControllerCopy(-1, 557,
                0, 11, 8, 0.5F);
        sceneBuilder21a.add(instance2);
        sceneBuilder21a.end();
        sceneBuilder21a.beginSequence();
        BaseTween icon2 = buildIconAction(0, 0.4F);
        sceneBuilder21a.add(icon2);
        BaseTween s3 = buildSpawnAction((byte) 2, (short) 1510,
                2, 14, 0.0F, 0.859375F, subject);
        sceneBuilder21a.add(s3);
        BaseTween instance4 = addAdjustedController(557, 1,
                11, 9, 0.5F, 360.0F);
        ConversionUtils.drawPair(sceneBuilder21a, instance4);
        BaseTween instance5 = addControllerCopy(-1, 557,
                3, 9, 8, 0.5F);
        sceneBuilder21a.add(instance5);
        // The two colour fades on 14 mirror each other: their third and fourth arguments go from 0
        // and 0.375 to 0.375 and 0, around the spawn passed to drawPair.
        BaseTween fade1 = buildColorFade(14, 0.25F, 0.0F, 0.375F, 15488);
        sceneBuilder21a.add(fade1);
        BaseTween s4 = buildSpawnAction((byte) 2, (short) 1452,
                2, 14, 0.0F, 0.9375F, subject);
        ConversionUtils.drawPair(sceneBuilder21a, s4);
        BaseTween fade2 = buildColorFade(14, 0.25F, 0.375F, 0.0F, 15680);
        sceneBuilder21a.add(fade2);
        BaseTween move = buildPositionAction(0.4F, 0.0F);
        sceneBuilder21a.add(move);
        sceneBuilder21a.end();
        sceneBuilder21a.beginSequence();
        sceneBuilder21a.end();

        currentAction = sceneBuilder21a;
        SceneContext runner = this.context;
        sceneBuilder21a.add(runner.timeline);
        runner.play(currentAction);

        return this;
    }
}
