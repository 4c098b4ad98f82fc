/*
 * Builds and starts a scripted effect sequence for the owning unit. build() fills a SceneBuilder21
 * group by group: first an icon action, then spawns with strike, colour, effect, controller-copy
 * and position actions. After a 1.2 delay, a group of fades and a 12-frame move animation follows,
 * then an empty group. The finished builder becomes currentAction, receives the context target and
 * is played by the context.
 */
package app.core;

public final class EffectBuilder9 extends Scene {
    public EffectBuilder9(BattleUnit owner) {
        super(owner);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 effectScene;
        effectScene = SceneBuilder21.obtain();
        effectScene.beginGroup();
        effectScene.add(buildIconAction(0, 0.4f));
        effectScene.endGroup();
        effectScene.beginGroup();
        effectScene.add(buildSpawnAction((byte) 2, (short) 1519, 1, 14, 0.0f, 200.0f / 256.0f, owner));
        effectScene.add(buildSpawnAction((byte) 2, (short) 1418, 2, 14, 0.0f, 230.0f / 256.0f, owner));
        effectScene.add(buildSpawnAction((byte) 2, (short) 1376, 2, 14, 5500.0f / 3.0f, 0.0f, owner));
        effectScene.add(buildStrikeAction(2, 0, 0.0f, 2048.0f));
        effectScene.add(buildColorAction(4, 0.0f, 208.0f / 256.0f, 0.1f, 10570));
        effectScene.add(playEffect(574));
        // The three controller copies differ only in their third argument: 0, 1 and 2.
        effectScene.add(addControllerCopy(-1, 574, 0, 9, 8, 0.25f));
        effectScene.add(addControllerCopy(-1, 574, 1, 9, 8, 0.25f));
        effectScene.add(addControllerCopy(-1, 574, 2, 9, 8, 0.25f));

        effectScene.add(buildPositionAction(0.75f, 0.0f));
        effectScene.endGroup();
        effectScene.delay(1.2f);
        effectScene.beginGroup();
        effectScene.add(buildColorFade(16, 0.75f, 0.0f, 96.0f / 256.0f, 0x1405));
        effectScene.add(buildFadeOutAction(16, 1));
        int frameCount = 12;
        // The move animation is appended as a block rather than added as a single action.
        ViewUtils3.appendBlock(effectScene, buildMoveAnimation(16, 2, 0.016f, 0.016f, 0.19995117f, 0.0f, frameCount));
        effectScene.add(buildColorAction(4, 200.0f / 256.0f, 0.0f, 0.1f, 10570));
        // This fade swaps the earlier fade's third and fourth values, and the fade-out that
        // follows passes 0 where the earlier one passed 1.
        effectScene.add(buildColorFade(16, 0.75f, 96.0f / 256.0f, 0.0f, 0x1405));
        effectScene.add(buildFadeOutAction(16, 0));
        effectScene.endGroup();
        effectScene.beginGroup();
        effectScene.endGroup();
        this.currentAction = effectScene;
        // The target is added after currentAction is set, and that same builder object is then
        // played.
        effectScene.add(this.context.target);
        this.context.play(this.currentAction);
        return this;
    }
}
