/*
 * Builds a one-step animation for the owner: an icon, a color ramp from 0 to 0.75 and back, two
 * spawns, a paired strike and a 0.6 pause. It then sets the result as the current action and plays
 * it with the context timeline.
 */
package app.core;

public final class MenuScene4 extends Scene {
    public MenuScene4(BattleUnit newOwner) {
        super(newOwner);
    }

    @Override public final Scene build() {
        SceneBuilder21 z;
        z = SceneBuilder21.obtain();
        z.beginGroup();
        z.add(buildIconAction(0, 0.6f));
        z.add(buildColorAction(4, 0.0f, 0.75f, 0.1f, 0));
        z.add(buildSpawnAction((byte) 2, (short) 1680, 2, 14, 166.66667f, 0.9921875f, owner));
        z.add(buildSpawnAction((byte) 2, (short) 1376, 2, 14, 2000.0f, 0.0f,owner));
        ConversionUtils.drawPair(z, buildStrikeAction(2, 1, 1280.0f, 640.0f));
        z.add(buildColorAction(4, 0.75f, 0.0f, 0.075f, 0));
        z.pause(0.6f);
        z.endStep();
        currentAction = z;
        z.add(context.timeline);
        context.play(currentAction);
        return this;
    }
}
