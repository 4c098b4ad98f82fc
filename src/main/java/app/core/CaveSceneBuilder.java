/*
 * Builds and plays one scripted scene. Visibility of 18 is switched on in parallel with an icon
 * step. Effect 247 and its controller copies then run alongside fade, scale and spawn steps. A
 * closing group resets the fade and switches 18 off again. The builder becomes currentAction, is
 * attached to the context root and is played.
 */
package app.core;

public final class CaveSceneBuilder extends Scene {

    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.create();

        builder.begin();
        builder.addParallel(buildVisibilityAction(18, true));
        builder.add(buildIconAction(1, 0.4f));

        builder.end();
        builder.begin();
        builder.addParallel(playEffect(247));

        // The first controller copy goes through DuelUtils.configureAnimation with 0.12f and the
        // 1376 spawn through drawPairScaled with 0.18f, instead of builder.add.
        DuelUtils.configureAnimation(builder, addControllerCopy(-1, 247, 0, 11, 8, 0.25f), 0.12f);

        builder.add(buildFadeOutAction(16, 1));
        builder.add(buildScaleAnimation(16, 2, 0.016f, 0.032f, 0.30004883f, -0.30004883f, 1));
        builder.add(buildSpawnAction((byte)2, (short)1426, 1, 16, 0.0f, 0.9375f, owner));
        builder.add(buildSpawnAction((byte)2, (short)1425, 2, 16, 0.0f, 0.703125f, owner));

        ConversionUtils.drawPairScaled(builder, buildSpawnAction((byte)2, (short)1376, 2, 16, 1000.0f, 0.0f, owner), 0.18f);

        builder.add(addControllerCopy(-1, 247, 1, 11, 8, 0.25f));
        builder.end();

        builder.end();
        builder.end();
        builder.begin();
        builder.add(buildPositionAction(0.4f, 0.0f));
        builder.add(buildFadeOutAction(16, 0));
        builder.addParallel(buildVisibilityAction(18, false));
        builder.end();
        builder.begin();
        builder.end();
        this.currentAction = builder;
        SceneContext host = this.context;
        builder.attach(host.root);
        host.play(this.currentAction);
        return this;
    }

    public CaveSceneBuilder(BattleUnit unit) {
        super(unit);
    }
}
