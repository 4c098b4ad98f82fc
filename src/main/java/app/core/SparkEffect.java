/*
 * Builds and plays an effect-216 scene for owner in one long segment after a short visibility
 * segment, then stores it in currentAction, adds context.surface and calls context.play. The main
 * segment interleaves many drawPairScaled copies of the same controller with spawn, fade, scale
 * and position actions.
 */
package app.core;

public final class SparkEffect extends Scene {
    public SparkEffect(final BattleUnit owner) {
        super(owner);
    }

    @Override
    public final Scene build() {
        final SceneBuilder21 action = SceneBuilder21.create();
        action.push();
        // buildVisibilityAction(18, true) here is paired with buildVisibilityAction(18, false) as
        // the main segment's last action; speed 0.6 is set within this first segment.
        action.add(this.buildVisibilityAction(18, true));
        action.setSpeed(0.6f);
        action.pop();
        action.push();
        action.add(this.playEffect(216));
        // The drawPairScaled factors climb from 0.02 to 0.24 in steps of 0.02 across the segment,
        // with 0.22 applied to a spawn action instead of a controller.
        ConversionUtils.drawPairScaled(action, this.addAdjustedController(216, 1, 9, 11, 0.5f, 360.0f), 0.02f);
        ConversionUtils.drawPairScaled(action, this.addAdjustedController(216, 1, 9, 11, 0.5f, 360.0f), 0.04f);
        // Spawns 1407 and 1408 share the fifth and sixth arguments (0, 0.78125) and differ in the
        // third and fourth.
        action.add(this.buildSpawnAction((byte) 2, (short) 1407, 1, 16, 0.0f, 0.78125f, this.owner));
        action.add(this.buildSpawnAction((byte) 2, (short) 1408, 2, 14, 0.0f, 0.78125f, this.owner));
        ConversionUtils.drawPairScaled(action, this.addAdjustedController(216, 1, 9, 11, 0.5f, 360.0f), 0.06f);
        ConversionUtils.drawPairScaled(action, this.addAdjustedController(216, 1, 9, 11, 0.5f, 360.0f), 0.08f);
        ConversionUtils.drawPairScaled(action, this.addAdjustedController(216, 1, 9, 11, 0.5f, 360.0f), 0.1f);
        ConversionUtils.drawPairScaled(action, this.addAdjustedController(216, 1, 9, 11, 0.5f, 360.0f), 0.12f);
        ConversionUtils.drawPairScaled(action, this.addAdjustedController(216, 1, 9, 11, 0.5f, 360.0f), 0.14f);
        // Fade 16 opens with 1 here and closes with 0 near the end; the scale animation between
        // them ends with 6, where FlashEffect uses 1.
        action.add(this.buildFadeOutAction(16, 1));
        action.add(this.addAdjustedController(216, 1, 9, 11, 0.5f, 360.0f));
        action.add(this.buildScaleAnimation(16, 2, 0.016f, 0.032f, 0.30004883f, -0.100097656f, 6));
        action.add(this.addAdjustedController(216, 1, 9, 11, 0.5f, 360.0f));
        action.add(this.buildIconAction(1, 0.4f));
        ConversionUtils.drawPairScaled(action, this.addAdjustedController(216, 1, 9, 11, 0.5f, 360.0f), 0.16f);
        action.add(this.addControllerCopy(-1, 216, 0, 11, 8, 0.5f));
        ConversionUtils.drawPairScaled(action, this.addAdjustedController(216, 1, 9, 11, 0.5f, 360.0f), 0.18f);
        action.add(this.addControllerCopy(-1, 216, 0, 11, 8, 0.5f));
        ConversionUtils.drawPairScaled(action, this.addAdjustedController(216, 1, 9, 11, 0.5f, 360.0f), 0.2f);
        action.add(this.addAdjustedController(216, 1, 9, 11, 0.5f, 360.0f));
        action.add(this.buildSpawnAction((byte) 2, (short) 1409, 1, 16, 0.0f, 0.78125f, this.owner));
        // Both 1376 spawns use 750 and 0, and only the one whose third argument is 2 is wrapped in
        // drawPairScaled.
        action.add(this.buildSpawnAction((byte) 2, (short) 1376, 1, 16, 750.0f, 0.0f, this.owner));
        ConversionUtils.drawPairScaled(action, this.buildSpawnAction((byte) 2, (short) 1376, 2, 16, 750.0f, 0.0f, this.owner), 0.22f);
        ConversionUtils.drawPairScaled(action, this.addAdjustedController(216, 1, 9, 11, 0.5f, 360.0f), 0.24f);
        ViewUtils3.appendBlock(action, this.addAdjustedController(216, 1, 9, 11, 0.5f, 360.0f));
        action.add(this.buildPositionAction(0.4f, 0.0f));
        action.add(this.buildFadeOutAction(16, 0));
        action.add(this.buildVisibilityAction(18, false));
        action.pop();
        action.push();
        action.pop();
        this.currentAction = action;
        action.add(this.context.surface);
        this.context.play(this.currentAction);
        return this;
    }
}
