/*
 * Builds and starts a battle intro scene for the owner unit. The first group adds an icon action,
 * a fade and two rounds of spawn and strike actions. It then adds effect 522 with one controller
 * copy and a move animation between two colour fades. A second group fades back and adds a
 * position action through ConversionUtils.drawPair. The builder then becomes currentAction, is
 * attached to the context timeline and is played.
 */
package app.core;

public final class IntroSequenceBuilder extends Scene {

    @Override
    public final Scene build() {
        SceneBuilder21 mBuilder = SceneBuilder21.obtain();

        mBuilder.begin();
        {
            mBuilder.add(this.buildIconAction(0, 0.4f));
            mBuilder.add(this.buildFadeOutAction(14, 1));
            mBuilder.add(this.buildSpawnAction((byte) 2, (short) 1425, 1, 14, 0.0f, 0.859375f, this.owner));
            mBuilder.add(this.buildSpawnAction((byte) 2, (short) 1376, 1, 14, 2166.6667f, 0.0f, this.owner));
            // Each round adds a strike with index 0 and one with index 1. The two rounds differ
            // only in their first argument, 1 and then 2.
            mBuilder.add(this.buildStrikeAction(1, 0, 0.0f, 2080.0f));
            mBuilder.add(this.buildStrikeAction(1, 1, 1600.0f, 480.0f));
            mBuilder.add(this.buildSpawnAction((byte) 2, (short) 1445, 2, 14, 0.0f, 0.8984375f, this.owner));
            mBuilder.add(this.buildSpawnAction((byte) 2, (short) 1376, 2, 14, 2166.6667f, 0.0f, this.owner));
            mBuilder.add(this.buildStrikeAction(2, 0, 0.0f, 2080.0f));
            mBuilder.add(this.buildStrikeAction(2, 1, 1600.0f, 480.0f));

            mBuilder.addEffect(this.playEffect(522));
            mBuilder.add(addControllerCopy(-1, 522, 0, 9, 8, 0.5f));
            // This fade and the one below swap their third and fourth arguments (0.0 and 0.75),
            // bracketing the move animation.
            mBuilder.add(this.buildColorFade(14, 0.5f, 0.0f, 0.75f, 0x1F));
            // The move animation goes through ConversionUtils.drawPairScaled with factor 1.6
            // instead of being added directly.
            ConversionUtils.drawPairScaled(mBuilder, this.buildMoveAnimation(14, 2, 0.032f, 0.016f, 0.30004883f, 0.0f, 16), 1.6f);
            mBuilder.add(this.buildColorFade(14, 0.5f, 0.75f, 0.0f, 0x1F));
        }
        mBuilder.end();
        mBuilder.end();
        mBuilder.end();

        mBuilder.begin();
        {
            mBuilder.add(this.buildFadeOutAction(14, 0));
            ConversionUtils.drawPair(mBuilder, this.buildPositionAction(0.4f, 0.0f));
        }

        this.currentAction = mBuilder;
        SceneContext ctx = this.context;
        mBuilder.attachTo(ctx.timeline);
        ctx.play(this.currentAction);
        return this;
    }

    public IntroSequenceBuilder(BattleUnit owner) {
        super(owner);
    }
}
