/*
 * Builds and starts a short scene sequence on the context. It has a group raising a color value
 * from 0.0 to 0.75, then a group with an effect, one spawn and one controller copy, then a
 * position group, and finally the reverse color change.
 */
package app.core;

public final class LevelBuilderMeadow extends Scene {
    @Override
    public Scene build() {
        SceneBuilder21 myBuilder = SceneBuilder21.create();
        myBuilder.beginGroup();
        myBuilder.add(buildIconAction(0, 0.4f));

        myBuilder.add(buildColorAction(4, 0.f, 0.75f, 0.075f, 0));

        myBuilder.endStep();

        myBuilder.beginGroup();

        myBuilder.addEffect(playEffect(411));

        myBuilder.add(buildSpawnAction((byte) 2, (short) 1455, 2, 14, 0.0f, 127f/128f, owner));

        myBuilder.add(addControllerCopy(-1, 411,  0, 9, 8, 0.5F));

        myBuilder.endStep();

        myBuilder.beginGroup();

        myBuilder.add(buildPositionAction(0.4f, 0.0f));

        myBuilder.endStep();

        myBuilder.beginGroup();

        // The closing color change from 0.75 to 0.0 is passed with the builder to
        // ConversionUtils.drawPairAndFlush, and no endStep follows in this method.
        ConversionUtils.drawPairAndFlush(myBuilder, buildColorAction(4, 0.75f, 0.0f, 0.075f, 0));


        // hand the finished sequence to the scene context
        currentAction = myBuilder;
        final SceneContext t = this.context;
        myBuilder.attach(t.timeline);
        t.play(currentAction);

        return this;
    }

    public LevelBuilderMeadow(final BattleUnit owner) {super(owner);}
}
