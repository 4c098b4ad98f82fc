/*
 * Spell-particle effect whose sources are chosen once in the constructor and then locked, since
 * the setSource and setSources overrides ignore later calls. build assembles nested timed groups
 * with SceneBuilder21, stores them as currentAction, adds the context target and plays it through
 * the SceneContext.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;


import java.util.Arrays;
public final class IntroScreen extends SpellParticles {
  public static final Color yellowColor;
  public static final Color pinkColor;

  public IntroScreen(BattleUnit sb) {
    super(sb);
    // Collects units from every tile of the active controller via ValueConverter(18), keeps those
    // passing filterByFlag(3), and requests a two-element array; it must call super because this
    // class's own override does nothing.
    super.setSources((BattleUnit[]) DuelUtils.toArrayOfSize(2, DuelUtils.filterByFlag(3,
      Arrays.stream(AppState.activeController.tiles)
      .flatMap(new ValueConverter(18)))));
  }

  @Override
  public final SpellParticles setSource(BattleUnit sb) {
    // Returns this unchanged, so chained calls still work while the constructor's sources stay in
    // place.
    return this;
  }

  @Override
  public final void setSources(BattleUnit[] sbs) {
    // NOP
  }

  @Override
  public final SpellParticles build() {
    SceneBuilder21 builder = SceneBuilder21.create();

    builder.beginGroup();
    {
      builder.add(buildSpawnAction((byte)2, (short)1675, 1, 14, 0, 1, this.owner));
      builder.add(ListenerFactory.wrap(new ColorTint(this, 34, pinkColor)));
      builder.add(buildLoopAction(2, true));
      builder.add(buildColorAction(4, 0, 1, 0.05f, 0));
      builder.add(buildIconAction(4, 0.7f));
    }
    builder.endGroup();
    builder.beginGroup();
    {
      builder.add(buildLoopAction(0, false));
      builder.add(buildLoopAction(1, false));
      builder.add(buildColorAction(3, 1, 0, 0.05f, 0));
      builder.add(buildSpawnEffectAction(4, 0, 2, 1.4f));
      builder.add(buildVisibilityAction(14, true));
      builder.add(buildVisibilityAction(16, true));
      builder.beginGroup();
      {
        builder.add(0.64f);
        builder.add(buildAlphaAction(16, 1.2f, 0, 0.8125f, yellowColor));
      }
      builder.endGroup();
      builder.beginGroup();
      {
        builder.add(0.96f);
        // Mirrors the previous alpha step, running 0.8125 back to 0 in yellow, so the two inner
        // groups ramp up and then down.
        builder.add(buildAlphaAction(16, 0.5f, 0.8125f, 0, yellowColor));
      }
      builder.endGroup();
      builder.endGroup();
      // Added after the second group closes, so it sits at the top level between the second and
      // third groups.
      builder.add(buildColorAction(3, 0, 0.9375f, 0.05f, 0));
    }
    builder.beginGroup();
    {
      builder.add(buildSpawnAction((byte)2, (short)1694, 1, 14, 0, 1, this.owner));
      builder.add(buildLoopAction(0, true));
      builder.add(buildLoopAction(1, true));
      builder.add(buildColorAction(2, 0.9375f, 0, 0.05f, 0));
      builder.add(buildFadeOutAction(16, 0));
      builder.add(buildVisibilityAction(14, false));
      builder.add(buildVisibilityAction(16, false));
      builder.add(buildPositionAction(0.4f, 0));
      builder.add(buildVisibilityAction(18, false));
    }
    builder.endGroup();

    this.currentAction = builder;
    SceneContext context = this.context;
    builder.add(context.target);
    context.play(this.currentAction);
    return this;
  }

  static {
    yellowColor = Color.valueOf("#ffbf00");
    pinkColor = Color.valueOf("#f168be");
    // Forces full opacity on the shared pink colour after parsing.
    pinkColor.a = 1.0f;
  }
}
