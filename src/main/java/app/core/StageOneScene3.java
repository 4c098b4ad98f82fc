/*
 * Builds and immediately plays one scripted battle animation for the unit given at construction.
 * build assembles a SceneBuilder21 timeline of nested groups, stores it as currentAction, attaches
 * it to the context root and plays it, then returns this. The first block sets icon 0, spawns
 * three effects, fades, shows id 18, scales, and plays effect 218 with four controller copies. A
 * second block sets icon 1 with spawns, a strike, fades and colour fades. A last block positions
 * the scene, then hides id 18 and repeats the fades on 14 and 16 with a final argument of 0.
 */
package app.core;

public final class StageOneScene3 extends Scene {
    public StageOneScene3(BattleUnit unit) {
        super(unit);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.create();
        builder.beginGroup();
        builder.addAction(this.buildIconAction(0, 0.4f));
        // Spawn calls share type 2 and owner; only the effect id, index, target id, timing value
        // and ratio vary.
        builder.addAction(this.buildSpawnAction((byte) 2, (short) 1897, 1, 14, 500.0f, 0.46875f, owner));
        builder.addAction(this.buildSpawnAction((byte) 2, (short) 1511, 2, 14, 0.0f, 0.9921875f, owner));
        builder.addAction(this.buildSpawnAction((byte) 2, (short) 1511, 2, 14, 833.3333f, 0.9921875f, owner));
        builder.addAction(this.buildFadeOutAction(14, 1));
        // id 18 is shown here and hidden again near the end of build.
        builder.add(this.buildVisibilityAction(18, true));
        builder.addAction(this.buildScaleAnimation(14, 2, 0.016f, 0.1920f, 0.30004883f, -0.30004883f, 1));
        builder.add(this.playEffect(218));
        builder.addAction(this.addControllerCopy(-1, 218, 3, 9, 8, 0.0f));
        builder.addAction(this.addControllerCopy(-1, 218, 1, 11, 8, 0.0f));
        builder.addAction(this.addControllerCopy(-1, 218, 4, 9, 8, 0.0f));
        // This copy goes through ConversionUtils.drawPairScaled with factor 0.4 instead of plain
        // addAction.
        ConversionUtils.drawPairScaled(builder, this.addControllerCopy(-1, 218, 5, 9, 11, 0.0f), 0.4f);
        builder.addAction(this.buildIconAction(0, 1.0f));
        builder.endGroup();
        builder.endGroup();
        builder.beginGroup();
        // The second block opens with add(1.0f) before its nested group.
        builder.add(1.0f);
        builder.beginGroup();
        builder.addAction(this.buildIconAction(1, 0.8f));
        builder.addAction(this.buildScaleAnimation(14, 2, 0.016f, 0.0800f, -0.30004883f, 0.30004883f, 1));
        builder.addAction(this.buildSpawnAction((byte) 2, (short) 1511, 1, 16, 500.0f, 0.9921875f, owner));
        builder.addAction(this.buildSpawnAction((byte) 2, (short) 1897, 2, 16, 500.0f, 0.9921875f, owner));
        ConversionUtils.drawPairScaled(builder, this.buildSpawnAction((byte) 2, (short) 1376, 2, 16, 1666.6666f, 0.0f, owner), 1.4f);
        builder.addAction(this.addControllerCopy(-1, 218, 2, 11, 8, 0.0f));
        ConversionUtils.drawPairScaled(builder, this.buildStrikeAction(2, 1, 320.0f, 400.0f), 1.6f);
        builder.addAction(this.buildFadeOutAction(16, 1));
        // Two colour fades on id 16 swap which of the middle arguments is 0.75 and which is 0.0.
        builder.addAction(this.buildColorFade(16, 0.75f, 0.0f, 0.75f, 32767));
        ConversionUtils.drawPairScaled(builder, this.buildMoveAnimation(16, 2, 0.032f, 0.016f, 0.30004883f, 0.0f, 8), 2.04f);
        builder.addAction(this.buildColorFade(16, 0.75f, 0.75f, 0.0f, 32767));
        builder.endGroup();
        builder.endGroup();
        builder.endGroup();
        builder.beginGroup();
        builder.addAction(this.buildPositionAction(0.4f,0.00f));
        builder.beginGroup();
        // The closing block nests its hide-and-fade group under add(0.12f).
        builder.add(0.12f);
        builder.beginGroup();
        builder.add(this.buildVisibilityAction(18, false));
        // Fades on 14 and 16 repeat the earlier calls with a last argument of 0.
        builder.addAction(this.buildFadeOutAction(14, 0));
        builder.addAction(this.buildFadeOutAction(16, 0));
        builder.endGroup();
        builder.endGroup();
        builder.endGroup();
        builder.beginGroup();
        builder.endGroup();
        // currentAction must be assigned before play, which is passed that field rather than the
        // local builder.
        this.currentAction = builder;
        builder.attachTo(this.context.root);
        this.context.play(this.currentAction);
        return this;
    }
}
