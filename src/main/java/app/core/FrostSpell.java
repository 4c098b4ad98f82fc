/*
 * Builds and plays a visual sequence whose source units are fixed at creation. The constructor
 * collects units from the active controller's tiles and keeps those passing filterByFlag(1). It
 * hands them straight to the superclass, because this class overrides setSources and setSource so
 * that they change nothing. build() fills a SceneBuilder21 with three groups of spawn, loop,
 * colour, visibility, alpha and position actions, then stores the builder, adds render settings
 * and plays it.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;


import java.util.Arrays;
public final class FrostSpell extends Scene {
    /**
     * Tint passed to both alpha actions in build.
     */
    public static final Color STEEL_GREY = Color.valueOf("#71797e");
    public static final Color HIGHLIGHT;

    static {
        // Copied from Color.BLUE, so lowering alpha to 0.8 does not alter the shared library
        // constant.
        Color color = new Color(Color.BLUE);
        HIGHLIGHT = color;
        color.a = 0.8f;
    }

    public FrostSpell(BattleUnit battleUnit) {
        super(battleUnit);
        // super.setSources is called explicitly, because the overriding method below ignores its
        // argument.
        super.setSources((BattleUnit[]) DuelUtils.toArrayOfSize(0, DuelUtils.filterByFlag(1, Arrays.stream(AppState.activeController.tiles).flatMap(new ValueConverter(17)))));
    }

    /**
     * Does nothing, so the sources stay as the constructor set them.
     */
    @Override
    public final void setSources(BattleUnit[] battleUnitArr) {
    }

    /**
     * Returns this unchanged, so the source cannot be replaced.
     */
    @Override
    public final Scene setSource(BattleUnit battleUnit) {
        return this;
    }

    @Override
    public final Scene build() {
        SceneBuilder21 sceneBuilder = SceneBuilder21.obtain();
        sceneBuilder.beginGroup();
        sceneBuilder.append(buildSpawnAction((byte) 2, (short) 1728, 1, 14, 0.0f, 1.0f, this.owner));
        sceneBuilder.add(ListenerFactory.wrap(new ActionHandler3(this, 38, HIGHLIGHT)));
        sceneBuilder.add(buildLoopAction(2, true));
        sceneBuilder.append(buildColorAction(4, 0.0f, 1.0f, 0.05f, 0));
        sceneBuilder.append(buildIconAction(4, 0.7f));
        sceneBuilder.endGroup();
        sceneBuilder.beginGroup();
        sceneBuilder.add(buildLoopAction(0, false));
        sceneBuilder.add(buildLoopAction(1, false));
        sceneBuilder.append(buildColorAction(3, 1.0f, 0.0f, 0.05f, 0));
        sceneBuilder.append(buildSpawnEffectAction(4, 0, -4, 1.4f));
        // Targets 14 and 16 are made visible here and hidden again in the last group.
        sceneBuilder.add(buildVisibilityAction(14, true));
        sceneBuilder.add(buildVisibilityAction(16, true));
        // Two nested groups each wait, 0.64 and then 0.96, before an alpha action on 16. They use
        // the values 0 and 0.8125 in opposite orders.
        sceneBuilder.beginGroup();
        sceneBuilder.delay(0.64f);
        sceneBuilder.append(buildAlphaAction(16, 0.15f, 0.0f, 0.8125f, STEEL_GREY));
        sceneBuilder.endGroup();
        sceneBuilder.beginGroup();
        sceneBuilder.delay(0.96f);
        sceneBuilder.append(buildAlphaAction(16, 0.5f, 0.8125f, 0.0f, STEEL_GREY));
        sceneBuilder.endGroup();
        sceneBuilder.endGroup();
        sceneBuilder.append(buildColorAction(3, 0.0f, 0.9375f, 0.05f, 0));
        sceneBuilder.beginGroup();
        sceneBuilder.append(buildSpawnAction((byte) 2, (short) 1694, 1, 14, 0.0f, 1.0f, this.owner));
        sceneBuilder.add(buildLoopAction(0, true));
        sceneBuilder.add(buildLoopAction(1, true));
        sceneBuilder.append(buildColorAction(2, 0.9375f, 0.0f, 0.05f, 0));
        sceneBuilder.append(buildFadeOutAction(16, 0));
        sceneBuilder.add(buildVisibilityAction(14, false));
        sceneBuilder.add(buildVisibilityAction(16, false));
        sceneBuilder.append(buildPositionAction(0.4f, 0.0f));
        sceneBuilder.add(buildVisibilityAction(18, false));
        sceneBuilder.endGroup();
        // play reads currentAction, so the field is assigned before the call.
        this.currentAction = sceneBuilder;
        sceneBuilder.add(this.context.renderSettings);
        this.context.play(this.currentAction);
        return this;
    }
}
