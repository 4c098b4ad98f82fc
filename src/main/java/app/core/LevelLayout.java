/*
 * Builds and starts one scene timeline for a BattleUnit: build() fills a SceneBuilder21 from
 * obtain() with groups of actions, stores it as currentAction, appends the context clock and plays
 * it. The second group plays effect 0x29d with several controller copies and four spawn actions,
 * and a later group waits 1.6 before undoing what the first group switched on.
 */
package app.core;

public final class LevelLayout extends Scene {
    public LevelLayout(BattleUnit unit) { super(unit); }

    @Override
    public Scene build() {
        SceneBuilder21 builder = SceneBuilder21.obtain();
        builder.beginGroup();
        builder.add(buildIconAction(0, 0.4f));
        builder.addInstant(buildVisibilityAction(0x12, true));
        builder.endGroup();

        builder.beginGroup();
        builder.addInstant(playEffect(0x29d));
        DuelUtils.configureAnimation(
            builder,
            addControllerCopy(-1, 0x29d, 2, 9, 0xb, 0.5f),
            0.2f);
        builder.add(buildIconAction(1, 0.4f));

        builder.add(buildSpawnAction((byte)2, (short)0x741, 1, 0xe, 0.0f, 254.0f / 256.0f, owner));
        builder.add(buildSpawnAction((byte)2, (short)0x6b6, 1, 0xe, 583.3333f, 254.0f / 256.0f, owner));
        builder.add(buildSpawnAction((byte)2, (short)0x6b6, 2, 0x10, 833.3333f, 254.0f / 256.0f, owner));
        ConversionUtils.drawPairScaled(
            builder,
            buildSpawnAction((byte)2, (short)0x6b6, 1, 0x10, 1166.6666f, 254.0f / 256.0f, owner),
            0.4f);

        ConversionUtils.drawPairScaled(
            builder,
            addControllerCopy(-1, 0x29d, 0, 0xb, 8, 0.5f),
            1.2f);

        ConversionUtils.drawPairScaled(
            builder,
            addControllerCopy(-1, 0x29d, 1, 0xb, 8, 0.5f),
            1.4f);

        builder.add(addControllerCopy(-1, 0x29d, 1, 0xb, 8, 0.5f));

        // The third and fourth arguments run 0.0 then 0.5 here, and they are swapped in the
        // matching fade after the delay.
        builder.add(buildColorFade(
            0x10,
            0.75f,
            0.0f,
            0.5f,
            0x1F
        ));
        builder.add(buildFadeOutAction(0x10, 1));
        builder.endGroup();
        builder.endGroup();

        builder.beginGroup();
        builder.delay(1.6f);

        builder.beginGroup();

        ViewUtils3.appendBlock(builder, addControllerCopy(-1, 0x29d, 1, 0xb, 8, 0.5f));

        builder.add(buildColorFade(
            0x10,
            0.75f,
            0.5f,
            0.0f,
            0x1F
        ));

        builder.add(buildFadeOutAction(0x10, 0));
        // Turns off the visibility flag 0x12 that the first group switched on.
        builder.addInstant(buildVisibilityAction(0x12, false));
        builder.add(buildPositionAction(0.4f, 0.0f));
        builder.endGroup();

        builder.beginGroup();
        builder.endGroup();
        // currentAction refers to this same builder, so the clock added next is part of what play
        // receives.
        this.currentAction = builder;
        builder.add(this.context.clock);
        this.context.play(this.currentAction);
        return this;
    }
}
