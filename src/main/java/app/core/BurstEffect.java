/*
 * Builds and starts a scene animation for owner by filling one SceneBuilder21 with segments opened
 * by push and closed by pop, then handing the result to the context. The segments carry icon,
 * spawn and effect-566 controller actions, and several of these pass through
 * ConversionUtils.drawPairScaled with rising factors. Two beginGroup sections set their own speed.
 * build reads context.surface and calls context.play, so it both assembles and starts the
 * animation, and it returns this.
 */
package app.core;

public final class BurstEffect extends Scene {
    public BurstEffect(final BattleUnit owner) {
        super(owner);
    }

    @Override
    public final Scene build() {
        final SceneBuilder21 action = SceneBuilder21.create();
        action.push();
        action.add(this.buildIconAction(1, 0.3f));
        action.pop();
        action.push();
        // The three spawn actions differ in id, in the third and fourth arguments and in the fifth
        // float (0, 666.6667, 750); they are added to this segment in this order.
        action.add(this.buildSpawnAction((byte) 2, (short) 1473, 1, 16, 0.0f, 0.5078125f, this.owner));
        action.add(this.buildSpawnAction((byte) 2, (short) 1452, 2, 14, 666.6667f, 0.9375f, this.owner));
        action.add(this.buildSpawnAction((byte) 2, (short) 1452, 1, 16, 750.0f, 0.9375f, this.owner));
        action.add(this.playEffect(566));
        // Five copies of the same 566 controller go through drawPairScaled with factors 0.06,
        // 0.12, 0.18, 0.24 and 0.3, an even 0.06 step; the plain add that follows is a sixth,
        // unscaled copy.
        ConversionUtils.drawPairScaled(action, this.addAdjustedController(566, 0, 11, 9, 0.5f, 360.0f), 0.06f);
        ConversionUtils.drawPairScaled(action, this.addAdjustedController(566, 0, 11, 9, 0.5f, 360.0f), 0.12f);
        ConversionUtils.drawPairScaled(action, this.addAdjustedController(566, 0, 11, 9, 0.5f, 360.0f), 0.18f);
        ConversionUtils.drawPairScaled(action, this.addAdjustedController(566, 0, 11, 9, 0.5f, 360.0f), 0.24f);
        ConversionUtils.drawPairScaled(action, this.addAdjustedController(566, 0, 11, 9, 0.5f, 360.0f), 0.3f);
        action.add(this.addAdjustedController(566, 0, 11, 9, 0.5f, 360.0f));
        action.add(this.buildIconAction(0, 0.3f));
        action.pop();
        action.pop();
        // In the first grouped section, speed 0.36 is set right after beginGroup and before any
        // action is added to the group.
        action.beginGroup();
        action.setSpeed(0.36f);
        action.push();
        ViewUtils3.appendBlock(action, this.addAdjustedController(566, 0, 11, 9, 0.5f, 360.0f));
        // From here the controller's third and fourth arguments swap from 11, 9 to 9, 11, and the
        // drawPairScaled factors restart at 0.06.
        ConversionUtils.drawPairScaled(action, this.addAdjustedController(566, 0, 9, 11, 0.5f, 360.0f), 0.06f);
        ConversionUtils.drawPairScaled(action, this.addAdjustedController(566, 0, 9, 11, 0.5f, 360.0f), 0.12f);
        ConversionUtils.drawPairScaled(action, this.addAdjustedController(566, 0, 9, 11, 0.5f, 360.0f), 0.18f);
        action.add(this.buildSpawnAction((byte) 2, (short) 1471, 1, 14, 0.0f, 0.5078125f, this.owner));
        action.add(this.buildSpawnAction((byte) 2, (short) 1452, 1, 16, 516.6667f, 0.9921875f, this.owner));
        action.add(this.buildSpawnAction((byte) 2, (short) 1452, 2, 16, 600.0f, 0.9921875f, this.owner));
        action.add(this.addAdjustedController(566, 0, 9, 11, 0.5f, 360.0f));
        action.add(this.buildIconAction(1, 0.3f));
        action.pop();
        action.pop();
        // The second grouped section runs at speed 0.24 and continues the swapped controller with
        // factor 0.3.
        action.beginGroup();
        action.setSpeed(0.24f);
        action.push();
        ConversionUtils.drawPairScaled(action, this.addAdjustedController(566, 0, 9, 11, 0.5f, 360.0f), 0.3f);
        action.add(this.addAdjustedController(566, 0, 9, 11, 0.5f, 360.0f));
        action.pop();
        action.pop();
        action.pop();
        action.push();
        action.add(this.buildPositionAction(0.6f, 0.0f));
        action.pop();
        action.push();
        action.add(this.buildIconAction(0, 0.6f));
        action.pop();
        action.push();
        // The six controller copies cover every pairing of 1, 2 or 3 with 9 or 11 exactly once;
        // all share the first argument -1 and the last argument 0.4.
        action.add(this.buildSpawnAction((byte) 2, (short) 1455, 2, 16, 0.0f, 0.625f, this.owner));
        action.add(this.buildSpawnAction((byte) 2, (short) 1376, 2, 16, 1416.6666f, 0.0f, this.owner));
        action.add(this.buildStrikeAction(2, 0, 0.0f, 1360.0f));
        action.add(this.addControllerCopy(-1, 566, 1, 11, 8, 0.4f));
        action.add(this.addControllerCopy(-1, 566, 2, 9, 8, 0.4f));
        action.add(this.addControllerCopy(-1, 566, 2, 11, 8, 0.4f));
        action.add(this.addControllerCopy(-1, 566, 3, 9, 8, 0.4f));
        action.add(this.addControllerCopy(-1, 566, 3, 11, 8, 0.4f));
        action.add(this.addControllerCopy(-1, 566, 1, 9, 8, 0.4f));
        action.pop();
        // This segment only sets speed 0.6 and adds no action, and the segment after it is empty.
        action.push();
        action.setSpeed(0.6f);
        action.pop();
        action.push();
        action.pop();
        // currentAction is set before the surface is added and play is called, so the scene
        // already holds the action that the context starts.
        this.currentAction = action;
        action.add(this.context.surface);
        this.context.play(this.currentAction);
        return this;
    }
}
