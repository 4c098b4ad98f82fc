/*
 * Builds and starts an effect sequence for a battle unit. build first fills a SceneBuilder21 with
 * icon and color actions, then loop flags, spawns, effect 3086 with several controller copies, and
 * color, fade, move and scale animations, in groups. It stores the builder in currentAction, adds
 * the context timeline and plays it, returning this scene.
 */
package app.core;

public final class FilterPresetTwo extends Scene {
    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.create();
        builder.beginGroup();
        // The first group shows the icon and raises the color action from 0.0 to 0.875. The later
        // group lowers it from 0.875 to 0.0.
        builder.append(this.buildIconAction(3, 0.4F));
        builder.append(this.buildColorAction(4, 0.0F, 0.875F, 0.1F, 0));
        builder.endGroup();
        builder.beginGroup();
        // Loop slot 0 is set false and slot 1 true here. The closing group sets both true.
        builder.add(this.buildLoopAction(0, false));
        builder.add(this.buildLoopAction(1, true));
        // 240/256 works out to 0.9375 for both spawn actions.
        builder.append(this.buildSpawnAction((byte) 2, (short) 1522, 1, 16, 0.0F, 240.0F / 256.0F, owner));
        builder.append(this.buildSpawnAction((byte) 2, (short) 1458, 2, 16, 1000.0F, 240.0F / 256.0F, owner));
        builder.add(this.playEffect(3086));
        builder.append(this.addControllerCopy(-1, 3086, 0, 3, 1, 0.5F));
        // The effect 3086 controller copies differ only in their third argument. Two copies go
        // through helper calls with 0.08F and 0.16F; the rest are appended directly.
        DuelUtils.configureAnimation(builder, this.addControllerCopy(-1, 3086, 2, 3, 1, 0.5F), 0.08F);
        ConversionUtils.drawPairScaled(builder, this.addControllerCopy(-1, 3086, 0, 3, 1, 0.5F), 0.16F);
        builder.append(this.addControllerCopy(-1, 3086, 0, 3, 1, 0.5F));
        builder.append(this.addControllerCopy(-1, 3086, 1, 3, 1, 0.5F));
        // This fade runs 0.0 to 0.75 with mask argument 0x03FF. The closing group mirrors it from
        // 0.75 back to 0.0.
        builder.append(this.buildColorFade(16, 1.0F, 0.0F, 0.75F, 0x03FF));
        builder.append(this.buildFadeOutAction(16, 1));
        builder.append(this.buildMoveAnimation(16, 2, 0.016F, 0.032F, 0.19995117F, 0.0F, 6));
        // The scale deltas are equal and opposite, 0.050048828 and -0.050048828, with the same
        // timing arguments as the move animation above.
        builder.append(this.buildScaleAnimation(16, 2, 0.016F, 0.032F, 0.050048828F, -0.050048828F, 6));
        builder.endGroup();
        builder.endGroup();
        builder.endGroup();
        builder.beginGroup();
        builder.add(this.buildLoopAction(0, true));
        builder.add(this.buildLoopAction(1, true));
        builder.append(this.buildPositionAction(0.4F, 0.0F));
        builder.append(this.buildColorAction(4, 0.875F, 0.0F, 0.1F, 0));
        builder.append(this.buildColorFade(16, 1.0F, 0.75F, 0.0F, 0x03FF));
        builder.append(this.buildFadeOutAction(16, 0));
        builder.endGroup();
        builder.beginGroup();
        builder.endGroup();
        // currentAction must be assigned before play, which receives that field.
        this.currentAction = builder;
        SceneContext sceneContext2 = this.context;
        builder.add(sceneContext2.timeline);
        sceneContext2.play(this.currentAction);
        return this;
    }

    public FilterPresetTwo(BattleUnit context) {
        super(context);
    }
}
