/*
 * Builds and plays a four-group scene action. The first group adds an icon. The second starts
 * effect 312 with two controller copies and runs spawns, strikes and colour fades. The third adds
 * fade-outs, a scale pair and a position action. The fourth group is empty.
 */
package app.core;

public final class LevelScriptA extends Scene {

    public LevelScriptA(BattleUnit unit) {
        super(unit);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.create();
        builder.beginGroup();
        builder.add(buildIconAction(1, 0.4F));
        builder.endGroup();
        builder.beginGroup();
        builder.add(playEffect(312));
        builder.add(addControllerCopy(-1, 312, 0, 11, 8, 0.5F));
        builder.add(addControllerCopy(-1, 312, 1, 11, 8, 0.5F));
        // This fade and the five after it alternate between 0.0 and 0.8125 with the same other
        // arguments. That gives three up-and-down cycles ending at 0.0.
        builder.add(buildColorFade(16, 0.5F, 0.0F, 0.8125F, 990));
        builder.add(buildSpawnAction((byte) 2, (short) 1718, 1, 16, 0.0F, 0.8984375F, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1718, 2, 16, 500.0F, 0.3125F, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1463, 1, 16, 833.3333F, 0.9375F, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1376, 1, 16, 3000.0F, 0.0F, owner));
        // The next strike swaps these two values to 2080.0F and 800.0F and uses index 1 instead of
        // 0.
        builder.add(buildStrikeAction(1, 0, 800.0F, 2080.0F));
        ConversionUtils.drawPair(builder, buildStrikeAction(1, 1, 2080.0F, 800.0F));
        ConversionUtils.drawPair(builder, buildColorFade(16, 0.5F, 0.8125F, 0.0F, 990));
        ConversionUtils.drawPair(builder, buildColorFade(16, 0.5F, 0.0F, 0.8125F, 990));
        ConversionUtils.drawPair(builder, buildColorFade(16, 0.5F, 0.8125F, 0.0F, 990));
        ConversionUtils.drawPair(builder, buildColorFade(16, 0.5F, 0.0F, 0.8125F, 990));
        builder.add(buildColorFade(16, 0.5F, 0.8125F, 0.0F, 990));
        builder.endGroup();
        builder.beginGroup();
        builder.add(buildFadeOutAction(16, 1));
        ConversionUtils.drawPair(builder, buildScaleAnimation(16, 2, 0.016F, 0.032F, 0.050048828F, -0.050048828F, 4));
        builder.add(buildPositionAction(0.4F, 0.0F));
        builder.add(buildFadeOutAction(16, 0));
        builder.endGroup();
        builder.beginGroup();
        builder.endGroup();
        // Stored as currentAction before play, since play is handed currentAction rather than the
        // local builder.
        currentAction = builder;
        SceneContext context = this.context;
        builder.attachTo(context.stage);
        context.play(currentAction);
        return this;
    }
}
