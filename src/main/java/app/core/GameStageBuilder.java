/*
 * Scene that scripts a fixed sequence in one builder: a colour ramp, timed spawn actions for the
 * owner, two strikes, an effect with four controller copies, a fade-out and a scale animation. A
 * second group then repositions, fades and ramps the colour back before the builder is attached to
 * the stage and played.
 */
package app.core;

public final class GameStageBuilder extends Scene {
    public GameStageBuilder(final BattleUnit ally) {
        super(ally);
    }

    @Override
    public Scene build() {
        final SceneBuilder21 builder = SceneBuilder21.create();
        builder.beginGroup();
        // Ramps from 0 to 0.625; the last call of the method ramps back from 0.625 to 0.
        ConversionUtils.drawPair(builder, this.buildColorAction(4, 0.0f, 0.625f, 0.025f, 0));
        builder.add(this.buildSpawnAction((byte) 2, (short) 1421, 1, 16, 0.0f, 0.9375f, this.owner));
        builder.add(this.buildSpawnAction((byte) 2, (short) 1420, 1, 16, 166.66667f, 0.9375f, this.owner));
        builder.add(this.buildSpawnAction((byte) 2, (short) 1504, 2, 16, 166.66667f, 0.9375f, this.owner));
        builder.add(this.buildSpawnAction((byte) 2, (short) 1480, 1, 16, 333.33334f, 0.9375f, this.owner));
        builder.add(this.buildSpawnAction((byte) 2, (short) 1376, 1, 16, 1666.6666f, 0.0f, this.owner));
        builder.add(this.buildStrikeAction(1, 0, 320.0f, 480.0f));
        builder.add(this.buildStrikeAction(1, 1, 1120.0f, 480.0f));
        builder.add(this.buildIconAction(1, 0.25f));
        builder.addEffect(this.playEffect(584));
        // The copies differ only in the third argument (3, 2, 0, 1); the last one also uses 9 and
        // 0.25 instead of 8 and 0.5.
        builder.add(this.addControllerCopy(-1, 584, 3, 11, 8, 0.5f));
        builder.add(this.addControllerCopy(-1, 584, 2, 11, 8, 0.5f));
        builder.add(this.addControllerCopy(-1, 584, 0, 11, 8, 0.5f));
        builder.add(this.addControllerCopy(-1, 584, 1, 11, 9, 0.25f));
        builder.add(this.buildFadeOutAction(16, 1));
        DuelUtils.configureAnimation(builder, this.buildScaleAnimation(16, 2, 0.016f, 0.064f, -0.300048828125f, 0.300048828125f, 1), 0.6f);
        builder.add(this.buildIconAction(0, 0.25f));
        builder.endGroup();
        builder.endGroup();
        builder.endGroup();
        builder.beginGroup();
        builder.add(this.buildPositionAction(0.25f, 0.0f));
        builder.add(this.buildFadeOutAction(16, 0));
        ConversionUtils.drawPairAndFlush(builder, this.buildColorAction(4, 0.625f, 0.0f, 0.025f, 0));
        this.currentAction = builder;
        builder.attachTo(this.context.stage);
        this.context.play(builder);
        return this;
    }
}
