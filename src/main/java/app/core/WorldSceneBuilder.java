/*
 * Fixed battle script: build puts icon, color, spawn, fade, effect, controller and movement
 * actions, in order, into a new SceneBuilder21. It then stores the builder as currentAction, adds
 * the context's clock and plays it. Every call builds a fresh sequence and returns this.
 */
package app.core;

public final class WorldSceneBuilder extends Scene {
    @Override
    public final Scene build() {
        SceneBuilder21 sb = SceneBuilder21.create();
        sb.begin();
        sb.add(buildIconAction(1, 0.25f));
        sb.add(buildFadeOutAction(14, 1));
        ConversionUtils.drawPairScaled(sb, buildColorAction(4, 0.0f, 0.75f, 0.05f, 0), 0.4f);
        sb.add(buildSpawnAction((byte) 2, (short) 1710, 1, 16, 0.0f, 0.9375f, owner));
        sb.add(buildSpawnAction((byte) 2, (short) 1458, 2, 16, 333.33334f, 0.9375f, owner));
        sb.add(buildColorFade(16, 0.5f, 0.0f, 0.75f, 0));
        sb.add(buildFadeOutAction(16, 1));
        // Effect 248 is played at this point, and the two controller copies that follow use the
        // same id 248.
        sb.addEffect(playEffect(248));
        sb.add(addControllerCopy(-1, 248, 0, 11, 8, 0.0f));
        ConversionUtils.drawPairScaled(sb, addControllerCopy(-1, 248, 1, 11, 8, 0.5f), 0.6f);
        sb.add(buildColorFade(16, 0.5f, 0.75f, 0.0f, 0));
        ConversionUtils.drawPair(sb, buildMoveAnimation(16, 2, 0.032f, 0.016f, 0.30004883f, 0.0f, 3));
        sb.add(buildColorAction(4, 0.75f, 0.0f, 0.05f, 0));
        sb.add(buildFadeOutAction(16, 0));
        sb.add(buildFadeOutAction(14, 0));
        ConversionUtils.drawPair(sb, buildPositionAction(0.25f, 0.0f));
        // currentAction is set before the clock is added and play starts, and play receives that
        // same builder.
        currentAction = sb;
        sb.add(context.clock);
        context.play(currentAction);
        return this;
    }

    public WorldSceneBuilder(final BattleUnit battleUnit) {
        super(battleUnit);
    }
}
