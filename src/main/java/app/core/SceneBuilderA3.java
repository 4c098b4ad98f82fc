/*
 * Builds a fixed, unskippable effect sequence for a battle unit and starts it: effect 155 with a
 * 0.6 step, then a spawn action and two controller copies of effect 155, and a closing 0.6 step.
 */
package app.core;

public final class SceneBuilderA3 extends Scene {
    public SceneBuilderA3(BattleUnit battleUnit) {
        super(battleUnit);
    }

    @Override
    public final boolean canSkip(boolean bl) {
        return false;
    }

    @Override
    public final Scene build() {
        SceneBuilder21 gameFactoryHolder = SceneBuilder21.create();
        gameFactoryHolder.beginGroup();
        gameFactoryHolder.add(this.playEffect(155));
        gameFactoryHolder.add(0.6f);
        gameFactoryHolder.endGroup();
        gameFactoryHolder.beginGroup();
        gameFactoryHolder.addAction(this.buildSpawnAction((byte) 2, (short) 1559, 1, 14, 0.0f, 0.9921875f, this.owner));
        ConversionUtils.drawPairScaled(gameFactoryHolder, this.addControllerCopy(-1, 155, 1, 9, 8, 0.4f), 0.6f);
        gameFactoryHolder.addAction(this.addControllerCopy(-1, 155, 0, 9, 8, 0.4f));
        gameFactoryHolder.endGroup();
        gameFactoryHolder.endGroup();
        gameFactoryHolder.endGroup();
        gameFactoryHolder.beginGroup();
        gameFactoryHolder.add(0.6f);
        gameFactoryHolder.endGroup();
        gameFactoryHolder.beginGroup();
        gameFactoryHolder.endGroup();
        // The finished builder is stored as currentAction, given the context's resources, then
        // passed to play, so the scene holds the sequence it started.
        this.currentAction = gameFactoryHolder;
        gameFactoryHolder.add(this.context.resources);
        this.context.play(this.currentAction);
        return this;
    }
}
