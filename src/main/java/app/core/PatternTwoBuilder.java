/*
 * Builds and starts a four-group sequence for its BattleUnit. It opens with an icon action at 0.6,
 * then calls buildFadeOutAction with 1 on 14 and 16 and adds a color action from 0.0 to 0.9375. A
 * remove action on 31 comes next. The main group ramps the color back, spawns 1505 through
 * drawPairScaled, and pulses the color once more. It ends with buildFadeOutAction with 0 on 14 and
 * 16, separated by a 0.6 delay.
 */
package app.core;

public final class PatternTwoBuilder extends Scene {

    public PatternTwoBuilder(BattleUnit game) {
        super(game);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 chain = SceneBuilder21.create();
        chain.beginGroup();
        chain.add(buildIconAction(0, 0.6F));
        chain.endGroup();
        chain.beginGroup();
        chain.add(buildFadeOutAction(14, 1));
        chain.add(buildFadeOutAction(16, 1));
        chain.add(buildColorAction(4, 0.0F, 0.9375F, 0.05F, 0));
        chain.endGroup();
        chain.beginGroup();
        chain.add(buildRemoveAction(31));
        // buildLoopAction gets index 2 with true here. Indices 1 and 0 get false at the start of
        // the next group and true after the spawn. Index 2 gets false before the closing calls.
        chain.add(buildLoopAction(2, true));
        chain.endGroup();
        chain.beginGroup();
        chain.add(buildColorAction(4, 0.9375F, 0.0F, 0.05F, 0));
        chain.add(buildLoopAction(1, false));
        chain.add(buildLoopAction(0, false));
        ConversionUtils.drawPairScaled(chain, buildSpawnAction((byte) 2, (short) 1505, 1, 14, 0.0F, 0.8984375F, this.owner), 1.0F);
        ConversionUtils.drawPair(chain, buildColorAction(4, 0.0F, 0.9375F, 0.05F, 0));
        chain.add(buildColorAction(4, 0.9375F, 0.0F, 0.05F, 0));
        chain.add(buildLoopAction(1, true));
        chain.add(buildLoopAction(0, true));
        chain.add(buildLoopAction(2, false));
        chain.add(buildFadeOutAction(14, 0));
        chain.delay(0.6F);
        chain.add(buildFadeOutAction(16, 0));
        chain.endGroup();
        chain.beginGroup();
        chain.endGroup();
        // The chain becomes currentAction before the context timeline is appended and the context
        // plays it.
        this.currentAction = chain;
        SceneContext game = this.context;
        chain.add(game.timeline);
        game.play(this.currentAction);
        return this;
    }

}
