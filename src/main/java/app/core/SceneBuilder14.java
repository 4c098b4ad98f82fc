/*
 * build assembles a tween sequence on a SceneBuilder21 in four begin/end phases. The phases hold
 * icon and spawn actions, an effect with controller, fade and scale steps, a position-and-fade
 * step, and an empty phase. The finished sequence is stored in currentAction. The context's origin
 * is then added and the context plays the sequence. build returns this object rather than the
 * SceneBuilder21.
 */
package app.core;

public final class SceneBuilder14 extends Scene {
    public SceneBuilder14(BattleUnit owner) {
        super(owner);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 scene = SceneBuilder21.create();

        // Phase 1: Initial icon action and spawn
        scene.begin();
        scene.add(buildIconAction(1, 0.4f));
        scene.add(buildSpawnAction((byte) 2, (short) 1438, 2, 16, 200f, 0.9765625f, owner));
        scene.end();

        // Phase 2: Animation sequence
        scene.begin();
        scene.setEffect(playEffect(178));
        scene.add(addControllerCopy(-1, 178, 0, 11, 8, 0.5f));

        int animFlag = 1;
        BaseTween animStep = addControllerCopy(-1, 178, animFlag, 11, 8, 0.625f);
        DuelUtils.configureAnimation(scene, animStep, 0.08f);
        animStep = buildFadeOutAction(16, animFlag);
        scene.add(animStep);

        float scaleStart = 0.016f;
        float scaleEnd = 0.032f;
        float scaleFromX = 0.30004883f;
        float scaleFromY = -0.30004883f;
        animStep = buildScaleAnimation(16, 2, scaleStart, scaleEnd, scaleFromX, scaleFromY, 1);
        scene.add(animStep);

        animStep = buildSpawnAction((byte) 2, (short) 1420, animFlag, 16, 0f, 0.859375f, owner);
        scene.add(animStep);

        scene.end();
        scene.end();
        scene.end();

        // Phase 3
        scene.begin();
        BaseTween ellipseScene = buildPositionAction(0.4f, 0f);
        scene.add(ellipseScene);
        BaseTween fadeScene = buildFadeOutAction(16, 0);
        scene.add(fadeScene);
        scene.end();

        // Phase 4
        scene.begin();
        scene.end();

        // Store built action and wire up context
        currentAction = scene;
        SceneContext sctx = this.context;
        scene.add(sctx.origin);
        sctx.play(currentAction);

        return this;
    }
}
