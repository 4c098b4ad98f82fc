/*
 * Builds and starts one group for its BattleUnit. It runs an icon action and a drawPair'd color
 * action from 0.0 to 0.8125, then spawns 1452 and plays effect 298 with controller copies 0 and 1.
 * A paired scale animation follows, then a color action back to 0.0 and a position action.
 */
package app.core;

public final class PatternOneBuilder extends Scene {

    public PatternOneBuilder(BattleUnit game) {
        super(game);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 chain = SceneBuilder21.create();
        chain.beginGroup();
        chain.add(buildIconAction(0, 0.25F));
        ConversionUtils.drawPair(chain, buildColorAction(4, 0.0F, 0.8125F, 0.075F, 0));
        chain.add(buildSpawnAction((byte) 2, (short) 1452, 1, 14, 0.0F, 0.9375F, this.owner));
        chain.add(playEffect(298));
        chain.add(addControllerCopy(-1, 298, 0, 9, 8, 0.5F));
        chain.add(addControllerCopy(-1, 298, 1, 9, 8, 0.5F));
        chain.add(buildFadeOutAction(16, 1));
        ConversionUtils.drawPair(chain, buildScaleAnimation(16, 2, 0.016F, 0.032F, 0.30004883F, -0.30004883F, 1));
        chain.add(buildColorAction(4, 0.8125F, 0.0F, 0.075F, 0));
        chain.add(buildPositionAction(0.25F, 0.0F));
        chain.add(buildFadeOutAction(16, 0));
        chain.endGroup();
        chain.beginGroup();
        chain.endGroup();
        // The chain is saved as currentAction before the context timeline is added to it and play
        // is called with it.
        this.currentAction = chain;
        SceneContext game = this.context;
        chain.add(game.timeline);
        game.play(this.currentAction);
        return this;
    }
}
