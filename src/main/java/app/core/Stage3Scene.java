/*
 * Scene whose build starts from a builder returned by ViewUtils3.buildFloatValue with 0.6, not
 * from SceneBuilder21.create. It fills the builder with fades, four spawns of id 1452 and two
 * scale animations, then stores, attaches and plays it.
 */
package app.core;

public final class Stage3Scene extends Scene {

    @Override
    public final Scene build() {
        SceneBuilder21 builder = ViewUtils3.buildFloatValue(0.6F);
        builder.add(buildFadeOutAction(16, 1));
        builder.add(buildFadeOutAction(14, 1));
        // The four spawns alternate third argument 1 and 2 at rising times, from 0 to 1166.6666.
        builder.add(buildSpawnAction((byte) 2, (short) 1452, 1, 14, 0.0f, 0.8984375f, this.owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1452, 2, 14, 333.33334f, 0.8984375f, this.owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1452, 1, 14, 666.6667f, 0.8984375f, this.owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1452, 2, 14, 1166.6666f, 0.8984375f, this.owner));
        ConversionUtils.drawPair(builder, buildScaleAnimation(14, 3, 0.016f, 0.096f, 0.39990234f, -0.39990234f, 1));
        builder.add(buildScaleAnimation(14, 2, 0.016f, 0.096f, 0.39990234f, 0.39990234f, 1));
        builder.endGroup();
        builder.beginGroup();
        // The second group repeats the opening fades for 14 and 16, with 0 in place of 1.
        builder.add(buildFadeOutAction(14, 0));
        builder.add(buildFadeOutAction(16, 0));
        builder.endGroup();
        builder.beginGroup();
        builder.delay(0.6F);
        builder.endGroup();
        builder.beginGroup();
        builder.endGroup();
        builder.beginGroup();
        builder.endGroup();
        this.currentAction = builder;
        SceneContext ctx = this.context;
        builder.attachTo(ctx.root);
        ctx.play(this.currentAction);
        return this;
    }

    public Stage3Scene(BattleUnit unit) { super(unit); }
}
