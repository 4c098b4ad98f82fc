/*
 * Builds a timed action sequence for the owner unit with a SceneBuilder21, then starts it. The
 * first group adds an icon, a fade-out, color changes, an effect, five spawn actions and two
 * controller copies before a barrier and a 0.6 value. Later single-action groups move the same
 * color action back and forth between 0.0 and 0.5. Building ends by storing the builder in
 * currentAction, attaching it to the context's timeline and playing it, so context must be set
 * before build runs.
 */
package app.core;

public final class LevelBuilderDesert extends Scene {
    @Override
    public Scene build() {
        SceneBuilder21 myBuilder = SceneBuilder21.create();

        myBuilder.beginGroup();
        myBuilder.add(buildIconAction(0, 0.4f));
        myBuilder.add(buildFadeOutAction(14, 1));

        // The color runs from 0.0 to 0.5 with a fourth argument of 0.05, and the matching action
        // after the 0.6 value reverses it from 0.5 to 0.0.
        myBuilder.add(buildColorAction(2, 0.0f, 0.5f, 0.05f, 13311));
        myBuilder.add(buildColorFade(14, 0.5f, 0.0f, 0.875f, 13014));

        myBuilder.addEffect(playEffect(375));

        myBuilder.add(buildSpawnAction((byte) 2, (short) 1522, 1, 14, 0.0f, 127f / 128f, owner));

        // The same spawn id is placed twice, differing only in the fifth argument, 1250 and 1750.
        // The next pair does the same at 1166.6666 and 1666.6666, and each pair is 500 apart.
        myBuilder.add(buildSpawnAction((byte) 2, (short) 1431, 1, 14, 1250f, 15f / 32f, owner));
        myBuilder.add(buildSpawnAction((byte) 2, (short) 1431, 1, 14, 1750f, 15f / 32f, owner));

        myBuilder.add(buildSpawnAction((byte) 2, (short) 1401, 3, 14, 1166.6666f, 15f/32f, owner));
        myBuilder.add(buildSpawnAction((byte) 2, (short) 1401, 3, 14, 1666.6666f, 15f/32f, owner));

        myBuilder.add(addControllerCopy(-1, 375,  1, 9, 8, 0.5F));
        myBuilder.add(addControllerCopy(-1, 375,  2, 9, 8, 0.5F));

        myBuilder.addBarrier();

        myBuilder.add(0.6f);

        myBuilder.beginGroup();

        myBuilder.add(buildColorAction(2, 0.5f, 0.0f, 0.05f, 13311));
        myBuilder.add(buildColorFade(14, 0.5f, 0.875f, 0.0f, 13014));

        myBuilder.endStep();

        myBuilder.endStep();

        myBuilder.endStep();

        // These four groups swap the color range back and forth twice, 0.0 to 0.5 and then 0.5 to
        // 0.0, each with the smaller fourth argument of 0.025 instead of 0.05.
        myBuilder.beginGroup();
        myBuilder.add(buildColorAction(2, 0.0f, 0.5f, 0.025f, 13311));

        myBuilder.endStep();

        myBuilder.beginGroup();
        myBuilder.add(buildColorAction(2, 0.5f, 0.0f, 0.025f, 13311));

        myBuilder.endStep();

        myBuilder.beginGroup();
        myBuilder.add(buildColorAction(2, 0.0f, 0.5f, 0.025f, 13311));

        myBuilder.endStep();

        myBuilder.beginGroup();
        myBuilder.add(buildColorAction(2, 0.5f, 0.0f, 0.025f, 13311));

        myBuilder.endStep();

        myBuilder.beginGroup();
        myBuilder.add(buildIconAction(1, 0.4f));
        myBuilder.addBarrier();
        myBuilder.add(0.24f);

        myBuilder.beginGroup();

        myBuilder.add(buildSpawnAction((byte) 2, (short) 1514, 2, 16, 0.0f, 127f / 128f, owner));
        // The four controller copies share every argument except the third, which takes 0, 3, 4
        // and 5, the values the first group's copies (1 and 2) did not use.
        myBuilder.add(addControllerCopy(-1, 375,  0, 11, 8, 0.5F));
        myBuilder.add(addControllerCopy(-1, 375,  3,  11, 8, 0.5F));
        myBuilder.add(addControllerCopy(-1, 375,  4,  11, 8, 0.5F));
        myBuilder.add(addControllerCopy(-1, 375,  5,  11, 8, 0.5F));

        myBuilder.endStep();
        myBuilder.endStep();
        myBuilder.endStep();

        myBuilder.beginGroup();
        myBuilder.add(buildFadeOutAction(14, 0));
        myBuilder.add(buildPositionAction(0.4f, 0.0f));

        myBuilder.endStep();

        myBuilder.beginGroup();

        myBuilder.endStep();

        // hand the finished sequence to the scene context
        currentAction = myBuilder;
        final SceneContext t = this.context;
        myBuilder.attach(t.timeline);
        // play receives the field assigned above, so moving that assignment after this call would
        // pass whatever currentAction held before.
        t.play(currentAction);

        return this;
    }


    public LevelBuilderDesert(final BattleUnit owner) {super(owner);}
}
