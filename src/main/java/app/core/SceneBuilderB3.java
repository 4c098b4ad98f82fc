/*
 * Builds and starts a fixed effect sequence for a battle unit with Scene's action helpers. It runs
 * an icon action, then a colour action from 0 to 0.75, two spawns, and effects 1013 and 642 with
 * controller copies. Next come a 0.4 step with a fade and a move animation, and finally a 3.0 step
 * with a colour action from 1 back to 0, a fade out and a position action. Unlike SceneBuilderA3
 * it keeps the inherited canSkip.
 */
package app.core;

public final class SceneBuilderB3 extends Scene {
    public SceneBuilderB3(BattleUnit battleUnit) {
        super(battleUnit);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 gameFactoryHolder = SceneBuilder21.create();
        gameFactoryHolder.beginGroup();
        gameFactoryHolder.addAction(this.buildIconAction(1, 0.4f));
        gameFactoryHolder.endGroup();
        gameFactoryHolder.beginGroup();
        gameFactoryHolder.addAction(this.buildColorAction(4, 0.0f, 0.75f, 0.05f, 6150));
        // The two spawns differ in id, in their third argument and in the start value, 0 versus
        // 1083.3334.
        gameFactoryHolder.addAction(this.buildSpawnAction((byte) 2, (short) 1533, 1, 14, 0.0f, 0.9375f, this.owner));
        gameFactoryHolder.addAction(this.buildSpawnAction((byte) 2, (short) 1505, 2, 14, 1083.3334f, 0.9375f, this.owner));
        gameFactoryHolder.add(this.playEffect(1013));
        gameFactoryHolder.add(this.playEffect(642));
        // Effect 642 gets one controller copy, at index 0 with 0.0, while effect 1013 gets copies
        // at indices 0 to 4, all with 0.5.
        gameFactoryHolder.addAction(this.addControllerCopy(-1, 642, 0, 11, 8, 0.0f));
        gameFactoryHolder.addAction(this.addControllerCopy(-1, 1013, 0, 11, 8, 0.5f));
        gameFactoryHolder.addAction(this.addControllerCopy(-1, 1013, 1, 11, 8, 0.5f));
        gameFactoryHolder.addAction(this.addControllerCopy(-1, 1013, 2, 11, 8, 0.5f));
        gameFactoryHolder.addAction(this.addControllerCopy(-1, 1013, 3, 11, 8, 0.5f));
        gameFactoryHolder.addAction(this.addControllerCopy(-1, 1013, 4, 11, 8, 0.5f));
        gameFactoryHolder.beginGroup();
        gameFactoryHolder.add(0.4f);
        gameFactoryHolder.beginGroup();
        gameFactoryHolder.addAction(this.buildFadeOutAction(16, 1));
        gameFactoryHolder.addAction(this.buildMoveAnimation(16, 2, 0.032f, 0.016f, 0.30004883f, 0.0f, 13));
        gameFactoryHolder.endGroup();
        gameFactoryHolder.endGroup();
        gameFactoryHolder.beginGroup();
        gameFactoryHolder.add(3.0f);
        gameFactoryHolder.beginGroup();
        // Mirrors the earlier colour action, running from 1.0 down to 0.0 with the same 0.05
        // argument but a last argument of 0 instead of 6150.
        gameFactoryHolder.addAction(this.buildColorAction(4, 1.0f, 0.0f, 0.05f, 0));
        gameFactoryHolder.addAction(this.buildFadeOutAction(16, 0));
        gameFactoryHolder.addAction(this.buildPositionAction(0.4f, 0.0f));
        gameFactoryHolder.endGroup();
        gameFactoryHolder.endGroup();
        gameFactoryHolder.endGroup();
        this.currentAction = gameFactoryHolder;
        gameFactoryHolder.add(this.context.resources);
        this.context.play(this.currentAction);
        return this;
    }
}
