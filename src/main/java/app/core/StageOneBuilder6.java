/*
 * Builds a scene on a pooled SceneBuilder21. A first group holds a spawn and an icon action; a
 * second holds scale and move animations, effect 670 with its controller copies, and two more
 * spawns; a fade-out with a position action and an empty group follow. The builder becomes
 * currentAction, gets the context's render settings and is played.
 */
package app.core;

public final class StageOneBuilder6
extends Scene {
    public StageOneBuilder6(BattleUnit battleUnit) {
        super(battleUnit);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.obtain();
        builder.beginGroup();
        builder.add(this.buildSpawnAction((byte)2, (short)1487, 1, 14, 333.33334f, 0.625f, this.owner));
        builder.add(this.buildIconAction(0, 0.4f));
        builder.endGroup();
        builder.beginGroup();
        // The scale animations in this group pass 0.100097656, then 1.1999512, then 1.0 as their
        // paired fifth and sixth arguments.
        builder.add(this.buildScaleAnimation(14, 1, 0.0f, 0.32f, 0.100097656f, 0.100097656f, 0));
        // Effect 670 is started once; six controller copies of it then use indices 0, 3, 1 and
        // three times 2.
        builder.addEffect(this.playEffect(670));
        DuelUtils.configureAnimation(builder, this.addControllerCopy(-1, 670, 0, 9, 8, 0.3499756f), 0.2f);
        builder.add(this.addControllerCopy(-1, 670, 3, 9, 8, 0.25f));
        ConversionUtils.drawPairScaled(builder, this.addControllerCopy(-1, 670, 1, 9, 8, 0.5f), 0.4f);
        builder.add(this.addControllerCopy(-1, 670, 2, 9, 8, 0.5f));
        builder.add(this.addControllerCopy(-1, 670, 2, 9, 8, 0.5f));
        ConversionUtils.drawPairScaled(builder, this.addControllerCopy(-1, 670, 2, 9, 8, 0.5f), 0.6f);
        // buildFadeOutAction takes 1 as its second argument here and 0 in the following group.
        builder.add(this.buildFadeOutAction(16, 1));
        builder.add(this.buildMoveAnimation(14, 2, 0.0f, 0.032f, 0.100097656f, 0.0f, 16));
        ConversionUtils.drawPairScaled(builder, this.buildScaleAnimation(14, 1, 0.0f, 0.128f, 1.1999512f, 1.1999512f, 1), 0.8f);
        builder.add(this.buildSpawnAction((byte)2, (short)1532, 1, 14, 0.0f, 0.9921875f, this.owner));
        builder.add(this.buildSpawnAction((byte)2, (short)1449, 2, 14, 83.333336f, 0.9921875f, this.owner));
        builder.add(this.buildScaleAnimation(14, 1, 0.0f, 0.032f, 1.0f, 1.0f, 0));
        builder.endGroup();
        builder.endGroup();
        builder.endGroup();
        builder.beginGroup();
        builder.add(this.buildFadeOutAction(16, 0));
        builder.add(this.buildPositionAction(0.4f, 0.0f));
        builder.endGroup();
        builder.beginGroup();
        builder.endGroup();
        this.currentAction = builder;
        builder.add(this.context.renderSettings);
        this.context.play(this.currentAction);
        return this;
    }
}
