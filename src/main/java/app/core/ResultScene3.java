/*
 * Builds a three-step animation for the owner, then makes it the current action, appends the
 * context timeline and plays it.
 */
package app.core;

public final class ResultScene3 extends Scene {
    public ResultScene3(BattleUnit newOwner) {
        super(newOwner);
    }

    @Override public final Scene build() {
        SceneBuilder21 z;
        z = SceneBuilder21.obtain();
            z.beginGroup();
            // Visibility for target 18 is set at the start and is not reset anywhere in this
            // scene.
            z.addInstant(buildVisibilityAction(18, true));
            z.add(buildIconAction(0, 0.4f));
            z.endStep();

            z.beginGroup();
            z.add(buildColorAction(4, 0.0f, 0.8125f, 0.075f, 0));
            z.addInstant(buildLoopAction(0, false));
            z.endStep();

            z.beginGroup();
            // This repeats the first step's icon call with 0.4 at the start of the third step.
            z.add(buildIconAction(0, 0.4f));
            z.add(buildSpawnAction((byte) 2, (short) 1487, 1, 14, 0.0f, 0.78125f, owner));
            z.add(buildStrikeAction(1, 0, 0.0f, 480.0f));
            // Effect 634 is started here and used by all five addControllerCopy calls in this
            // step, so changing the id means changing all of them.
            z.addInstant(playEffect(634));
            z.add(addControllerCopy(-1, 634, 3, 9, 8, 0.5f));
            ConversionUtils.drawPair(z, addControllerCopy(-1, 634, 4, 9, 8, 0.5f));
            z.add(buildSpawnAction((byte) 2, (short) 1473, 2, 14, 333.33334f, 0.859375f, owner));
            z.add(buildSpawnAction((byte) 2, (short) 1941, 1, 14, 1000.0f, 0.9765625f, owner));
            z.add(addControllerCopy(-1, 634, 0, 9, 8, 0.5f));
            z.add(addControllerCopy(-1, 634, 5, 9, 8, 0.5f));
            z.add(addControllerCopy(-1, 634, 6, 9, 8, 0.5f));
            z.endStep();
        currentAction = z;
        z.add(context.timeline);
        context.play(currentAction);
        return this;
    }
}
