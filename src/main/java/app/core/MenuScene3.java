/*
 * Builds and plays a three-phase sequence for the owning BattleUnit, each phase a group of actions
 * added in order to one SceneBuilder21. The first phase sets up icon 0, color, scale, spawns,
 * strikes and id-451 controllers. The second runs timed spawns between repeated scale animations.
 * The third moves, fades and reverses the color. An empty group closes the script before the
 * builder is attached to the context root and played.
 */
package app.core;

public final class MenuScene3 extends Scene
{
    public MenuScene3(final BattleUnit owner) {
        super(owner);
    }
    
    @Override
    public Scene build() {
        final SceneBuilder21 p1 = SceneBuilder21.create();
        p1.beginGroup();
        p1.add(this.buildIconAction(0, 0.4f));
        // This color action runs from 0.0 to 0.75; the one in the third group runs from 0.75 back
        // to 0.0 with the same other arguments, mirroring it.
        p1.add(this.buildColorAction(4, 0.0f, 0.75f, 0.1f, 31));
        p1.add(this.buildScaleAnimation(14, 2, 0.032f, 0.096f, 0.30004883f, -0.30004883f, 2));
        p1.add(this.buildSpawnAction((byte)2, (short)1475, 2, 14, 0.0f, 0.9375f, this.owner));
        p1.add(this.buildSpawnAction((byte)2, (short)1475, 2, 14, 500.0f, 0.9375f, this.owner));
        p1.add(this.buildSpawnAction((byte)2, (short)1425, 1, 14, 0.0f, 0.9375f, this.owner));
        p1.add(this.buildStrikeAction(1, 2, 1440.0f, 400.0f));
        p1.add(this.buildStrikeAction(1, 0, 1120.0f, 400.0f));
        p1.setEffect(this.playEffect(451));
        p1.setEffect(this.playEffect(451));
        p1.add(this.addControllerCopy(-1, 451, 6, 9, 8, 0.5f));
        ConversionUtils.drawPairScaled(p1, this.addControllerCopy(-1, 451, 5, 9, 8, 0.5f), 0.6f);
        p1.add(this.addControllerCopy(-1, 451, 6, 9, 8, 0.5f));
        p1.add(this.addControllerCopy(-1, 451, 5, 9, 8, 0.5f));
        p1.endGroup();
        p1.endGroup();
        p1.endGroup();
        p1.beginGroup();
        // The visibility actions with argument 18, true here and false at the end of the third
        // group, bracket the second and third groups.
        p1.setEffect(this.buildVisibilityAction(18, true));
        p1.add(this.buildIconAction(1, 0.4f));
        p1.add(this.buildFadeOutAction(16, 1));
        ConversionUtils.drawPairScaled(p1, this.addControllerCopy(-1, 451, 0, 11, 8, 0.1749878f), 0.4f);
        // The fifth argument rises across these seven spawns, from 0 to 2000. The sixth rises only
        // over the last three, from 0.78125 to 0.9921875.
        p1.add(this.buildSpawnAction((byte)2, (short)1537, 1, 16, 0.0f, 0.78125f, this.owner));
        p1.add(this.buildSpawnAction((byte)2, (short)1475, 2, 16, 416.66666f, 0.78125f, this.owner));
        p1.add(this.buildSpawnAction((byte)2, (short)1475, 2, 16, 833.3333f, 0.78125f, this.owner));
        p1.add(this.buildSpawnAction((byte)2, (short)1475, 2, 16, 1250.0f, 0.78125f, this.owner));
        p1.add(this.buildSpawnAction((byte)2, (short)1475, 2, 16, 1583.3334f, 0.859375f, this.owner));
        p1.add(this.buildSpawnAction((byte)2, (short)1475, 2, 16, 1750.0f, 0.9375f, this.owner));
        p1.add(this.buildSpawnAction((byte)2, (short)1475, 2, 16, 2000.0f, 0.9921875f, this.owner));
        // The same scale animation is passed with factors stepping by 0.4, from 0.8 to 2.4. It
        // alternates with controller copies whose third arguments are 1, 4, 0, 2 and 3, and its
        // last copy, at the end of the group, is added directly without a factor.
        ConversionUtils.drawPairScaled(p1, this.buildScaleAnimation(16, 2, 0.0f, 0.048f, 0.30004883f, -0.30004883f, 1), 0.8f);
        p1.add(this.addControllerCopy(-1, 451, 1, 11, 8, 0.07501221f));
        ConversionUtils.drawPairScaled(p1, this.buildScaleAnimation(16, 2, 0.0f, 0.048f, 0.30004883f, -0.30004883f, 1), 1.2f);
        p1.add(this.addControllerCopy(-1, 451, 4, 11, 8, 0.1749878f));
        ConversionUtils.drawPairScaled(p1, this.buildScaleAnimation(16, 2, 0.0f, 0.048f, 0.30004883f, -0.30004883f, 1), 1.6f);
        p1.add(this.addControllerCopy(-1, 451, 0, 11, 8, 0.1749878f));
        ConversionUtils.drawPairScaled(p1, this.buildScaleAnimation(16, 2, 0.0f, 0.048f, 0.30004883f, -0.30004883f, 1), 2.0f);
        p1.add(this.addControllerCopy(-1, 451, 2, 11, 8, 0.07501221f));
        ConversionUtils.drawPairScaled(p1, this.buildScaleAnimation(16, 2, 0.0f, 0.048f, 0.30004883f, -0.30004883f, 1), 2.4f);
        p1.add(this.addControllerCopy(-1, 451, 3, 11, 8, 0.1749878f));
        p1.add(this.buildScaleAnimation(16, 2, 0.0f, 0.048f, 0.30004883f, -0.30004883f, 1));
        p1.endGroup();
        p1.endGroup();
        p1.endGroup();
        p1.beginGroup();
        p1.add(this.buildPositionAction(0.4f, 0.0f));
        p1.add(this.buildFadeOutAction(16, 0));
        p1.add(this.buildColorAction(4, 0.75f, 0.0f, 0.1f, 31));
        p1.setEffect(this.buildVisibilityAction(18, false));
        p1.endGroup();
        p1.beginGroup();
        p1.endGroup();
        this.currentAction = p1;
        p1.add(this.context.root);
        this.context.play(this.currentAction);
        return this;
    }
}
