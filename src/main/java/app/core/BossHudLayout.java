/*
 * Builds a boss HUD animation with the same create, group, register and play steps as the other
 * scenes: an opening group with an icon action and a fade-out, then a long group of color fades,
 * color actions and eight spawns of style 1724, then an empty group.
 */
package app.core;

public final class BossHudLayout extends Scene {

    public BossHudLayout(BattleUnit unit) {
        super(unit);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.create();
        builder.begin();
        builder.add(buildIconAction(0, 0.6f));
        builder.add(buildFadeOutAction(14, 1));
        builder.end();

        builder.begin();
        // The three color fades and three color actions step their third and fourth arguments up
        // from 0, hold at the top, then return to 0, and the spawns sit between the rise and the
        // hold.
        builder.add(buildColorFade(14, 0.25f, 0f, 1f, 0));
        builder.add(buildColorAction(4, 0f, 0.9375f, 0.05f, 32767));
        // Spawns come in two sets of four, variant 1 with 14 and variant 2 with 16; in each set
        // the fifth argument goes 0, 333.33, 666.67, 1000 while the last falls 0.78125, 0.390625,
        // 0.15625, 0.0390625.
        builder.add(buildSpawnAction((byte) 2, (short) 1724, 1, 14, 0f, 0.78125f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1724, 1, 14, 333.3333333333333f,
                0.390625f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1724, 1, 14, 666.6666666666666f,
                0.15625f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1724, 1, 14, 1000f, 0.0390625f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1724, 2, 16, 0f, 0.78125f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1724, 2, 16, 333.3333333333333f, 0.390625f,
                owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1724, 2, 16, 666.6666666666666f, 0.15625f,
                owner));
        ConversionUtils.drawPair(builder,
                buildSpawnAction((byte) 2, (short) 1724, 2, 16, 1000f, 0.0390625f, owner));
        builder.add(buildColorFade(14, 0.25f, 1f, 1f, 0));
        ConversionUtils.drawPairScaled(builder,
                buildColorAction(4, 0.9375f, 0.9375f, 0.025f, 32767), 1f);
        builder.add(buildColorFade(14, 0.5f, 1f, 0f, 0));
        builder.add(buildColorAction(4, 0.9375f, 0f, 0.05f, 32767));
        builder.add(buildFadeOutAction(14, 0));
        builder.add(0.6f);
        builder.end();

        builder.end();
        builder.end();
        builder.begin();
        builder.end();

        this.currentAction = builder;
        builder.addTo(this.context.timedEffects);
        this.context.play(this.currentAction);
        return this;
    }
}
