/*
 * Builds and starts a grouped sequence for its BattleUnit. An icon action at 0.4 comes first. The
 * next group plays effect 255 with controller copies 0, 1 and 2, spawns 1416 and 1376, and passes
 * a 1460 spawn and a scale animation through drawPairScaled. A last group adds a position action
 * at 0.4 and buildFadeOutAction(16, 0).
 */
package app.core;

public final class PatternThreeBuilder extends Scene {


    public PatternThreeBuilder(BattleUnit game) {
        super(game);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 chain = SceneBuilder21.create();
        chain.beginGroup();
        chain.add(buildIconAction(1, 0.4F));
        chain.endGroup();
        chain.beginGroup();
        chain.add(playEffect(255));
        chain.add(addControllerCopy(-1, 255, 0, 11, 8, 0.5F));
        chain.add(addControllerCopy(-1, 255, 1, 11, 8, 0.5F));
        chain.add(addControllerCopy(-1, 255, 2, 11, 8, 0.5F));
        chain.add(buildFadeOutAction(16, 1));
        chain.add(buildSpawnAction((byte) 2, (short) 1416, 1, 16, 0.0F, 0.9765625F, this.owner));
        chain.add(buildSpawnAction((byte) 2, (short) 1376, 1, 16, 583.3333F, 0.0F, this.owner));
        // drawPairScaled takes the chain, the action and a factor. The factor is 0.8 for this
        // spawn and 1.0 for the next scale animation.
        ConversionUtils.drawPairScaled(chain, buildSpawnAction((byte) 2, (short) 1460, 2, 16, 583.3333F, 0.9375F, this.owner), 0.8F);
        ConversionUtils.drawPairScaled(chain, buildScaleAnimation(16, 2, 0.016F, 0.048F, 0.30004883F, -0.30004883F, 1), 1.0F);
        chain.add(buildScaleAnimation(16, 2, 0.016F, 0.032F, 0.050048828F, -0.050048828F, 4));
        chain.endGroup();
        chain.endGroup();
        chain.endGroup();
        chain.beginGroup();
        chain.add(buildPositionAction(0.4F, 0.0F));
        chain.add(buildFadeOutAction(16, 0));
        chain.endGroup();
        chain.beginGroup();
        chain.endGroup();
        // The chain is stored as currentAction, then the context timeline is appended and the
        // context plays it.
        this.currentAction = chain;
        SceneContext game = this.context;
        chain.add(game.timeline);
        game.play(this.currentAction);
        return this;
    }
}
