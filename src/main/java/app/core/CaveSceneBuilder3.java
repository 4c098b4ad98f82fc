/*
 * Assembles a battle scene as a sequence of grouped actions on one SceneBuilder21, then plays it.
 * Two near-matching blocks run, the second after a delay of 1.0, followed by a closing block, and
 * the finished builder becomes currentAction before the context's layer is added and play is
 * called.
 */
package app.core;

public final class CaveSceneBuilder3 extends Scene {
    public CaveSceneBuilder3(BattleUnit unit) {
        super(unit);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.create();
        builder.reset();
        // The first block passes 14 and index 1 to its spawn and strike actions; the second block
        // repeats the pattern with 16 and index 2.
        builder.add(this.buildIconAction(0, 0.4F));
        builder.add(this.buildFadeOutAction(14, 1));
        builder.add(this.buildSpawnAction((byte)2, (short)1497, 1, 14, 0.0F, 0.8984375F, this.owner));
        builder.add(this.buildSpawnAction((byte)2, (short)1376, 1, 14, 1000.0F, 0.0F, this.owner));
        builder.add(this.buildStrikeAction(1, 0, 0.0F, 800.0F));
        builder.add(this.buildStrikeAction(1, 1, 640.0F, 320.0F));
        builder.append(this.playEffect(428));
        builder.add(this.addControllerCopy(-1, 428, 0, 9, 8, 0.0F));
        // Two color fades bracket the scaled animation, 0 up to 0.75 and then 0.75 back to 0, both
        // with 6150.
        builder.add(this.buildColorFade(14, 0.5F, 0.0F, 0.75F, 6150));
        DuelUtils.configureAnimation(builder, this.buildScaleAnimation(14, 2, 0.016F, 0.192F, 0.0F, 0.8000488F, 1), 0.4F);
        builder.add(this.buildColorFade(14, 0.5F, 0.75F, 0.0F, 6150));
        builder.add(this.buildIconAction(1, 0.8F));
        builder.endGroup();
        builder.endGroup();
        builder.beginGroup();
        builder.delay(1.0F);
        builder.reset();
        builder.add(this.buildFadeOutAction(16, 1));
        builder.add(this.buildColorFade(16, 0.5F, 0.0F, 0.75F, 6150));
        builder.add(this.buildSpawnAction((byte)2, (short)1497, 2, 16, 0.0F, 0.8984375F, this.owner));
        builder.add(this.buildSpawnAction((byte)2, (short)1376, 2, 16, 1000.0F, 0.0F, this.owner));
        builder.add(this.buildStrikeAction(2, 0, 0.0F, 800.0F));
        builder.add(this.buildStrikeAction(2, 1, 640.0F, 320.0F));
        ConversionUtils.drawPairScaled(builder, this.addControllerCopy(-1, 428, 1, 11, 8, 0.0F), 1.4F);
        builder.add(this.buildColorFade(16, 0.5F, 0.75F, 0.0F, 6150));
        builder.endGroup();
        builder.endGroup();
        builder.endGroup();
        builder.reset();
        // The closing block passes 0 where the earlier fade-out calls passed 1, for both 16 and
        // 14.
        builder.add(this.buildFadeOutAction(16, 0));
        builder.add(this.buildFadeOutAction(14, 0));
        builder.add(this.buildPositionAction(0.4F, 0.0F));
        builder.endGroup();
        builder.reset();
        builder.endGroup();
        // currentAction must be set before play, which is given that same builder.
        this.currentAction = builder;
        SceneContext scene = this.context;
        builder.add(scene.layer);
        scene.play(this.currentAction);
        return this;
    }
}
