/*
 * Builds a fixed battle animation for one unit with SceneBuilder21, stores it as the current
 * action and starts playing it at once. The first group runs an icon and visibility step. The next
 * runs spawn, strike, controller-copy, fade and scale steps. The last non-empty group runs a
 * reposition, hide and fade step.
 */
package app.core;

public final class DefaultAnimationBuilder extends Scene {
    public DefaultAnimationBuilder(BattleUnit battleUnit) {
        super(battleUnit);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.create();
        builder.beginGroup();
        builder.add(this.buildIconAction(1, 0.4f));
        builder.addParallel(this.buildVisibilityAction(18, true));
        builder.endGroup();
        builder.beginGroup();
        // The value passed to playEffect is reused as the second argument of every
        // addControllerCopy call below.
        builder.addParallel(this.playEffect(647));
        builder.add(this.buildSpawnAction((byte) 2, (short) 1887, 1, 16, 0.0f, 0.625f, owner));
        builder.add(this.buildSpawnAction((byte) 2, (short) 1410, 1, 16, 583.3333f, 0.9921875f, owner));
        builder.add(this.buildSpawnAction((byte) 2, (short) 1887, 1, 16, 1166.6666f, 0.78125f, owner));
        builder.add(this.buildSpawnAction((byte) 2, (short) 1886, 2, 16, 0.0f, 0.234375f, owner));
        builder.add(this.buildSpawnAction((byte) 2, (short) 1376, 2, 16, 2000.0f, 0.0f, owner));
        builder.add(this.buildStrikeAction(2, 0, 0.0f, 1920.0f));
        builder.add(this.buildStrikeAction(2, 1, 1600.0f, 320.0f));
        builder.add(this.addControllerCopy(-1, 647, 1, 0xb, 8, 0.5f));
        // Two of the five controller copies, with indices 0 and 4, are handed to helper calls with
        // an extra float instead of to builder.add.
        DuelUtils.configureAnimation(builder, this.addControllerCopy(-1, 647, 0, 0xb, 8, 0.25f), 0.4f);
        builder.add(this.addControllerCopy(-1, 647, 2, 0xb, 8, 0.049987793f));
        builder.add(this.addControllerCopy(-1, 647, 3, 0xb, 8, 0.5f));
        ConversionUtils.drawPairScaled(builder, this.addControllerCopy(-1, 647, 4, 0xb, 8, 0.25f), 1.2f);
        builder.add(this.buildFadeOutAction(16, 1));
        builder.add(this.buildScaleAnimation(16, 2, 1.6e-2f, 3.2e-2f, 0.30004883f, -0.30004883f, 5));
        builder.endGroup();
        builder.endGroup();
        builder.endGroup();
        builder.beginGroup();
        builder.add(this.buildPositionAction(0.4f, 0f));
        builder.addParallel(this.buildVisibilityAction(18, false));
        builder.add(this.buildFadeOutAction(16, 0));
        builder.endGroup();
        builder.beginGroup();
        builder.endGroup();
        // currentAction is set before the context root is appended, so the builder that plays
        // includes that root; returning this lets callers chain.
        this.currentAction = builder;
        SceneContext animationContext24 = this.context;
        builder.add(animationContext24.root);
        animationContext24.play(this.currentAction);
        return this;
    }
}
