/*
 * Builds and starts a timed animation for a battle unit. A SceneBuilder21 is seeded with a scale
 * value, then gets a colour fade-in, a scale group, an effect, and three rounds of paired spawns
 * followed by a strike. Four controller copies and a reverse colour fade come next. Blocks and
 * groups are then closed and the starting scale is added again. The finished builder becomes
 * currentAction, gets the stage attached and is handed to context.play; build returns the scene
 * itself.
 */
package app.core;

public final class IconScene extends Scene {

    public IconScene(final BattleUnit battleUnit) {
        super(battleUnit);
    }

    @Override
    public final Scene build() {
        float initialScale = 0.6f; //0x3F19999A;
        float endingScale = 0.4f;


        // The builder starts from initialScale, and each later add or helper call appends a step
        // in call order.
        SceneBuilder21 builder = ViewUtils3.buildFloatValue(initialScale);
        builder.add(buildColorAction(2, 0.0f, 0.625f, 0.1f, 0));
        builder.beginGroup();

        builder.add(endingScale);
        builder.endGroup();
        builder.add(playEffect(341));

        // In each of the three rounds the spawn times step by about 333.33 (333.33, 666.67, 1000),
        // and the strike's third argument steps by 320 (320, 640, 960).
        builder.add(buildSpawnAction((byte) 2, (short) 0x59C, 1, 14, 333.33334f, 0.8984375f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 0x5A1, 2, 14, 416.66666f, 0.9921875f, owner));
        builder.add(buildStrikeAction(1, 1, 320.0f, 320.0f));

        builder.add(buildSpawnAction((byte) 2, (short) 0x59C, 1, 14, 666.6667f, 0.8984375f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 0x5A1, 2, 14, 750.0f, 0.9375f, owner));
        builder.add(buildStrikeAction(1, 1, 640.0f, 320.0f));

        // These are the same two ids as in the earlier rounds, written in decimal: 0x59C is 1436
        // and 0x5A1 is 1441.
        builder.add(buildSpawnAction((byte) 2, (short) 1436, 1, 14, 1000.0f, 0.8984375f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1441, 2, 14, 1083.3334f, 0.9375f, owner));
        builder.add(buildStrikeAction(1, 1, 960.0f, 320.0f));


        ConversionUtils.drawPairScaled(builder, addControllerCopy(-1, 0x155, 0, 9, 0x8, 0.4f), 0.64f);
        builder.add(addControllerCopy(-1, 0x155, 1, 9, 0x8, 0.4f));
        builder.add(addControllerCopy(-1, 0x155, 2, 9, 0x8, 0.4f));

        ViewUtils3.appendBlock(builder, addControllerCopy(-1, 0x155, 3, 9, 0x8, 0.4f));
        builder.add(buildColorAction(2, 0.625f, 0.0f, 0.1f, 0));

        builder.endBlock();
        builder.endGroup();
        // The same 0.6 that seeded the builder is added again after the group that added 0.4.
        builder.add(initialScale);
        builder.endBlock();
        builder.endGroup();

        builder.endBlock();


        // currentAction must hold the builder before the stage is attached and the sequence is
        // passed to context.play.
        currentAction = builder;
        currentAction.add(this.context.stage);
        context.play(currentAction);

        return this;
    }
}
