/*
 * Builds and starts a scene sequence from an empty SceneBuilder21. The sequence has one spawn on
 * 1816 followed by three spawns on 1420, about 166.67 apart. These are followed by controllers for
 * effect 395, a fade-out and move on 16, its reverse fade, and a scaled frame at 0.6. The builder
 * is stored as currentAction, the context's target is added, and the context plays it.
 */
package app.core;

public final class SecondLevelScreen extends Scene {
    public SecondLevelScreen(BattleUnit battleUnit) { super(battleUnit); }

    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.create();
        builder.endGroup();
        builder.addAction(buildIconAction(0, 0.6F));
        builder.beginGroup();
        builder.endGroup();
        builder.addAction(buildSpawnAction(
                (byte) 2, (short) 1816, 1, 14, 0.0F, 0.625F, owner));
        // The fifth argument runs 166.67, 333.33, 500.0, placing the three spawns about 166.67
        // apart after the first at 0.
        builder.addAction(buildSpawnAction(
                (byte) 2, (short) 1420, 2, 16, 166.66667F, 0.9375F, owner));
        builder.addAction(buildSpawnAction(
                (byte) 2, (short) 1420, 2, 16, 333.33334F, 0.9375F, owner));
        builder.addAction(buildSpawnAction(
                (byte) 2, (short) 1420, 2, 16, 500.0F, 0.9375F, owner));
        builder.addEffect(playEffect(395));
        builder.addAction(addControllerCopy(-1, 395, 1, 9, 8, 0.4F));
        builder.addAction(addControllerCopy(-1, 395, 2, 9, 8, 0.4F));
        builder.addAction(buildFadeOutAction(16, 1));
        builder.addAction(buildMoveAnimation(
                16, 2, 0.0F, 0.032F, 1.0F, 0.0F, 4));
        builder.addAction(addControllerCopy(-1, 395, 0, 11, 8, 0.4F));
        builder.beginGroup();
        builder.endGroup();
        builder.addAction(buildFadeOutAction(16, 0));
        // The sequence ends with a scaled frame at 0.6, the same value given to the icon action at
        // the start.
        ConversionUtils.drawScaledFrame(builder, 0.6F);

        currentAction = builder;
        SceneContext context = this.context;
        builder.add(context.target);
        context.play(currentAction);
        return this;
    }
}
