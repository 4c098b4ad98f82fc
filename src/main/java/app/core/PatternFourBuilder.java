/*
 * Builds and starts a scripted sequence for its BattleUnit on a SceneBuilder21 chain grouped by
 * beginGroup and endGroup. The first group pairs a color action from 0.0 to 0.625 with a 0.6
 * delay. The second spawns 1708 twice, each spawn followed by a drawPair'd scale animation. It
 * then resets the scale, returns the color action to 0.0 and waits 0.6. The chain becomes
 * currentAction, gets the context timeline appended, and plays.
 */
package app.core;

public final class PatternFourBuilder extends Scene {

    public PatternFourBuilder(BattleUnit game) {
        super(game);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 chain = SceneBuilder21.create();
        chain.beginGroup();
        chain.add(buildFadeOutAction(14, 1));
        chain.add(buildColorAction(4, 0.0F, 0.625F, 0.05F, 0));
        chain.delay(0.6F);
        chain.endGroup();
        chain.beginGroup();
        chain.add(buildSpawnAction((byte) 2, (short) 1708, 1, 14, 0.0F, 0.9375F, this.owner));
        ConversionUtils.drawPair(chain, buildScaleAnimation(14, 2, 0.016F, 0.096F, 0.8000488F, -0.39990234F, 1));
        chain.add(buildSpawnAction((byte) 2, (short) 1708, 2, 14, 0.0F, 0.9375F, this.owner));
        ConversionUtils.drawPair(chain, buildScaleAnimation(14, 2, 0.016F, 0.096F, -0.19995117F, 0.39990234F, 1));
        chain.add(buildScaleAnimation(14, 1, 0.016F, 0.064F, 1.0F, 1.0F, 1));
        chain.add(buildColorAction(4, 0.625F, 0.0F, 0.05F, 0));
        chain.delay(0.6F);
        chain.add(buildFadeOutAction(14, 0));
        chain.endGroup();
        chain.beginGroup();
        chain.endGroup();
        this.currentAction = chain;
        SceneContext game = this.context;
        chain.add(game.timeline);
        game.play(this.currentAction);
        return this;
    }
}
