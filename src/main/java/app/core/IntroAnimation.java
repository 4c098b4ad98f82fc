/*
 * Builds, starts and returns an intro scene in two steps. The first plays effect 213 with a 0.3
 * delay, and the second adds a spawn action alongside a controller copy of 213. canSkip always
 * returns false.
 */
package app.core;

public final class IntroAnimation extends Scene {
    @Override
    public final Scene build() {
        SceneBuilder21 zy = SceneBuilder21.obtain();
        zy.beginGroup();
        zy.add(playEffect(213));
        zy.delay(0.3F);
        zy.endStep();
        zy.beginGroup();
        zy.add(buildSpawnAction((byte) 2, (short) 1548, 1, 14, 0.0F, 0.9921875F, owner));
        zy.add(addControllerCopy(-1, 213, 0, 9, 8, 0.4F));
        zy.endStep();
        currentAction = zy;
        SceneContext cf1 = this.context;
        zy.attachTo(cf1.timeline);
        cf1.play(currentAction);
        return this;
    }

    @Override
    public final boolean canSkip(boolean z) {
        return false;
    }

    public IntroAnimation(BattleUnit sb) {
        super(sb);
    }
}
