/*
 * Builds and starts one scene for the given unit from four top-level action groups. The first sets
 * a color action and hides the target. The second and third add icon, spawn, strike, effect and
 * controller-copy actions, the third inside nested groups at speed 1.2. The last shows the target
 * again, running the color action back from 0.8125 to 0. The finished builder becomes
 * currentAction, receives the context's resources and is played at once; build returns this scene.
 */
package app.core;

public final class TimelineBuilder extends Scene {
    public TimelineBuilder(BattleUnit unit) {
        super(unit);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.create();
        // Opening group: color action from 0 to 0.8125 over 0.075 and the target hidden.
        builder.beginGroup();
        builder.add(this.buildColorAction(4, 0.0F, 0.8125F, 0.075F, 0));
        builder.add(this.buildVisibilityAction(0, false));
        builder.endGroup();
        builder.beginGroup();
        builder.add(this.buildIconAction(0, 0.4F));
        builder.add(this.buildSpawnAction((byte) 2, (short) 1487, 1, 14, 0.0F, 0.78125F, this.owner));
        builder.add(this.buildStrikeAction(1, 0, 0.0F, 480.0F));
        // Effect 634 is played before the controller copies, which all reuse the same 634 with
        // different slots.
        builder.add(this.playEffect(634));
        builder.add(this.addControllerCopy(-1, 634, 3, 9, 8, 0.5F));
        ConversionUtils.drawPair(builder, this.addControllerCopy(-1, 634, 4, 9, 8, 0.5F));
        // These three spawns follow the first one at rising fifth arguments of 333.33, 1000 and
        // 2000.
        builder.add(this.buildSpawnAction((byte) 2, (short) 1473, 2, 14, 333.33334F, 0.859375F, this.owner));
        builder.add(this.buildSpawnAction((byte) 2, (short) 1941, 1, 14, 1000.0F, 0.9765625F, this.owner));
        builder.add(this.buildSpawnAction((byte) 2, (short) 1907, 2, 16, 2000.0F, 0.9921875F, this.owner));
        builder.add(this.addControllerCopy(-1, 634, 0, 9, 8, 0.5F));
        builder.add(this.addControllerCopy(-1, 634, 5, 9, 8, 0.5F));
        builder.add(this.addControllerCopy(-1, 634, 6, 9, 8, 0.5F));
        builder.endGroup();
        builder.beginGroup();
        builder.add(this.buildIconAction(1, 0.4F));
        builder.beginGroup();
        // The speed is set inside an inner group, so only the nested actions below run at 1.2.
        builder.setSpeed(1.2F);
        builder.beginGroup();
        // Five identical spawns spaced evenly by 166.67 in their fifth argument, from 0 to 666.67.
        builder.add(this.buildSpawnAction((byte) 2, (short) 1475, 1, 16, 0.0F, 0.9375F, this.owner));
        builder.add(this.buildSpawnAction((byte) 2, (short) 1475, 1, 16, 166.66667F, 0.9375F, this.owner));
        builder.add(this.buildSpawnAction((byte) 2, (short) 1475, 1, 16, 333.33334F, 0.9375F, this.owner));
        builder.add(this.buildSpawnAction((byte) 2, (short) 1475, 1, 16, 500.0F, 0.9375F, this.owner));
        builder.add(this.buildSpawnAction((byte) 2, (short) 1475, 1, 16, 666.6667F, 0.9375F, this.owner));
        builder.add(this.buildFadeOutAction(16, 1));
        builder.add(this.addControllerCopy(-1, 634, 1, 11, 8, 0.5F));
        builder.add(this.addControllerCopy(-1, 634, 2, 11, 8, 0.5F));
        builder.add(this.buildScaleAnimation(16, 2, 0.0F, 0.032F, 0.30004883F, 0.0F, 6));
        builder.endGroup();
        builder.endGroup();
        builder.endGroup();
        // Closing group restores what the first group changed: the position action, the color
        // action run back to 0, a fade-out, and visibility turned back on.
        builder.beginGroup();
        builder.add(this.buildPositionAction(0.4F, 0.0F));
        builder.add(this.buildColorAction(4, 0.8125F, 0.0F, 0.075F, 0));
        builder.add(this.buildFadeOutAction(16, 0));
        builder.add(this.buildVisibilityAction(0, true));
        ConversionUtils.drawPair(builder, this.buildSpawnAction((byte) 2, (short) 1376, 2, 16, 0.0F, 0.0F, this.owner));
        // currentAction must be assigned before play, which is given that same builder.
        this.currentAction = builder;
        SceneContext sceneContext = this.context;
        builder.add(sceneContext.resources);
        sceneContext.play(this.currentAction);
        return this;
    }
}
