/*
 * Builds and starts a scene animation for the owning BattleUnit. A chain of grouped actions around
 * effect 269 and two spawns is assembled, then stored as currentAction, given the unit's target
 * and passed to play.
 */
package app.core;

public final class HudPanelBuilder extends Scene {
    public HudPanelBuilder(BattleUnit scene) {
        super(scene);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 anim = ViewUtils3.buildFloatValue(0.6F);
        anim.add(playEffect(269));
        anim.add(addAdjustedController(269, 1, 11, 9, 0.5F, 480.0F));
        // This spawn action is handed to ConversionUtils.drawPairScaled with 0.32 instead of being
        // added directly.
        ConversionUtils.drawPairScaled(anim, buildSpawnAction((byte) 2, (short) 1466, 1, 14, 0.0F, 0.8984375F, owner), 0.32F);
        anim.add(buildIconAction(0, 0.5F));
        anim.add(buildFadeOutAction(16, 1));
        anim.endGroup();
        anim.endGroup();
        anim.endGroup();
        anim.beginGroup();
        anim.add(addControllerCopy(-1, 269, 0, 9, 8, 0.5F));
        anim.add(buildSpawnAction((byte) 2, (short) 1465, 2, 16, 0.0F, 0.9375F, owner));
        anim.endGroup();
        anim.beginGroup();
        anim.add(buildPositionAction(0.4F, 0.0F));
        anim.add(buildFadeOutAction(16, 0));
        anim.endGroup();
        anim.beginGroup();
        anim.endGroup();
        currentAction = anim;
        anim.add(context.target);
        context.play(currentAction);
        return this;
    }
}
