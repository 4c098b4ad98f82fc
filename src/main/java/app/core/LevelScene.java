/*
 * Builds a battle animation for a unit. One builder collects icon, spawn, fade, effect and move
 * actions, two of them routed through ConversionUtils.drawPairScaled, and then opens a second
 * sequence with a fade and a position action. The finished builder becomes currentAction, receives
 * the scene camera and is handed to the context to play; build returns the scene itself.
 */
package app.core;

public final class LevelScene extends SpellParticles {
    @Override
    public final SpellParticles build() {
        SceneBuilder21 builder = SceneBuilder21.create();
        builder.begin();
        builder.add(buildIconAction(1, 0.4f));
        builder.add(buildSpawnAction((byte) 2, (short) 1423, 1, 16, 83.333336f, 0.9375f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1423, 2, 16, 533.3333f, 0.9375f, owner));
        builder.add(buildFadeOutAction(14, 1));
        builder.add(playEffect(472));
        builder.add(playEffect(473));
        builder.add(addControllerCopy(-1, 472, 0, 11, 8, 0.5f));
        builder.add(addControllerCopy(-1, 472, 1, 11, 8, 0.5f));
        builder.add(addControllerCopy(-1, 473, 0, 11, 8, 0.5f));
        ConversionUtils.drawPairScaled(builder, addControllerCopy(-1, 473, 1, 11, 8, 0.5f), 0.2f);
        ConversionUtils.drawPairScaled(builder, buildMoveAnimation(16, 2, 0.032f, 0.016f, 0.30004883f, 0.0f, 3), 0.72f);
        builder.add(buildMoveAnimation(16, 2, 0.032f, 0.016f, 0.30004883f, 0.0f, 3));
        builder.end();
        builder.end();
        builder.end();
        builder.begin();
        builder.add(buildFadeOutAction(14, 0));
        ConversionUtils.drawPairAndFlush(builder, buildPositionAction(0.4f, 0.0f));
        // currentAction is assigned before the camera is added, so play receives the builder that
        // already contains the camera.
        currentAction = builder;
        SceneContext context = this.context;
        builder.add(context.camera);
        context.play(currentAction);
        return this;
    }

    public LevelScene(BattleUnit unit) {
        super(unit);
    }
}
