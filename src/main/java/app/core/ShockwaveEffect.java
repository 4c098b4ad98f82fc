/*
 * Builds and immediately plays a longer battle effect scene in three filled groups and an empty
 * closing one. The first group turns visibility 18 and loop 2 on and spawns the opening element.
 * The second carries the main sequence of spawns, strikes, effect 639 and alternating color fades.
 * The third sets loops 0 and 1 back on and visibility 14, 16 and 18 off, undoing what the earlier
 * groups switched. The finished builder becomes currentAction, gets the context root and is
 * played.
 */
package app.core;

public final class ShockwaveEffect extends Scene {
    public ShockwaveEffect(BattleUnit sb) {
        super(sb);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.create();
        builder.beginGroup();
        builder.addEffect(buildVisibilityAction(18, true));
        builder.add(buildSpawnAction((byte) 2, (short) 1976, 1, 16, 0.0f, 0.9921875f, this.owner));
        builder.addEffect(buildRemoveAction(38));
        builder.addEffect(buildLoopAction(2, true));
        // The buildColorAction values chain across groups: this one runs 0 to 0.8125, the next
        // runs 0.8125 to 0, then 0 to 0.9375, and the third group's runs 0.9375 back to 0.
        builder.add(buildColorAction(4, 0.0f, 0.8125f, 0.05f, 0));
        builder.endGroup();
        builder.beginGroup();
        builder.add(buildIconAction(1, 0.4f));
        builder.addEffect(buildLoopAction(0, false));
        builder.addEffect(buildLoopAction(1, false));
        builder.add(buildColorAction(3, 0.8125f, 0.0f, 0.05f, 0));
        builder.add(buildSpawnEffectAction(4, 0, 24, 2.88f));
        builder.addEffect(buildVisibilityAction(14, true));
        builder.addEffect(buildVisibilityAction(16, true));
        builder.add(buildSpawnAction((byte) 2, (short) 1425, 1, 16, 333.33334f, 0.78125f, this.owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1376, 1, 16, 2666.6667f, 0.0f, this.owner));
        builder.add(buildStrikeAction(1, 0, 0.0f, 2240.0f));
        builder.add(buildStrikeAction(1, 1, 1920.0f, 640.0f));
        // Nine spawns of 1475 follow, their fifth argument stepping by 166.67 from 666.67 to 2000;
        // the last two use lower final values, 0.46875 and 0.3125.
        builder.add(buildSpawnAction((byte) 2, (short) 1475, 2, 16, 666.6667f, 0.9921875f, this.owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1475, 2, 16, 833.3333f, 0.9765625f, this.owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1475, 2, 16, 1000.0f, 0.9921875f, this.owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1475, 2, 16, 1166.6666f, 0.9921875f, this.owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1475, 2, 16, 1333.3334f, 0.9921875f, this.owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1475, 2, 16, 1500.0f, 0.9921875f, this.owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1475, 2, 16, 1666.6666f, 0.9921875f, this.owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1475, 2, 16, 1833.3334f, 0.46875f, this.owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1475, 2, 16, 2000.0f, 0.3125f, this.owner));
        builder.addEffect(playEffect(639));
        builder.add(buildFadeOutAction(16, 1));
        DuelUtils.configureAnimation(builder, buildScaleAnimation(16, 2, 0.032f, 0.064f, -0.30004883f, 0.30004883f, 6), 0.64f);
        // The color fades alternate between 0 to 0.625 and 0.625 to 0. Two are added scaled by
        // 0.96 and 1.28, one goes through appendBlock, and the third group closes with the reverse
        // fade.
        ConversionUtils.drawPairScaled(builder, buildColorFade(16, 0.5f, 0.0f, 0.625f, 31), 0.96f);
        ConversionUtils.drawPairScaled(builder, buildColorFade(16, 0.5f, 0.625f, 0.0f, 31), 1.28f);
        ViewUtils3.appendBlock(builder, buildColorFade(16, 0.5f, 0.0f, 0.625f, 31));
        builder.add(buildColorAction(3, 0.0f, 0.9375f, 0.05f, 0));
        builder.endGroup();
        builder.beginGroup();
        builder.addEffect(buildLoopAction(0, true));
        builder.addEffect(buildLoopAction(1, true));
        builder.add(buildColorAction(2, 0.9375f, 0.0f, 0.05f, 0));
        builder.add(buildColorFade(16, 0.5f, 0.625f, 0.0f, 31));
        builder.add(buildFadeOutAction(16, 0));
        builder.addEffect(buildVisibilityAction(14, false));
        builder.addEffect(buildVisibilityAction(16, false));
        // The position action reuses 0.4, the value of the icon action in the second group.
        builder.add(buildPositionAction(0.4f, 0.0f));
        builder.add(buildSpawnAction((byte) 2, (short) 1376, 1, 16, 0.0f, 0.0f, this.owner));
        builder.addEffect(buildVisibilityAction(18, false));
        builder.endGroup();
        builder.beginGroup();
        builder.endGroup();
        this.currentAction = builder;
        SceneContext sceneContext = this.context;
        builder.add(sceneContext.root);
        sceneContext.play(this.currentAction);
        return this;
    }
}
