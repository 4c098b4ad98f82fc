/*
 * Scripts a two-part effect sequence for the owning BattleUnit and starts it. build fills a pooled
 * SceneBuilder21 in two steps. The first group holds icon, color, spawn, strike and
 * controller-copy actions and is followed by a 1.4f entry. The second group fades, spawns, moves
 * and restores color. The builder is then stored as currentAction, attached to the context root
 * and played.
 */
package app.core;

public final class EffectScene extends Scene {
  public EffectScene(BattleUnit owner) {
    super(owner);
  }

  @Override
  public final Scene build() {
    SceneBuilder21 builder = SceneBuilder21.obtain();
    // Actions added between begin and endGroup form the first group, and the second begin opens
    // the later one.
    builder.begin();
    {
      builder.add(buildIconAction(0, 0.4f));
      builder.add(buildColorAction(4, 0.0f, 0.75f, 0.05f, 0));
      builder.add(buildColorFade(14, 1.75f, 0.0f, 0.75f, 0x33FF));
      builder.add(buildSpawnAction((byte) 2, (short) 1445, 1, 14, 166.66667f, 0.9375f, owner));
      builder.add(buildSpawnAction((byte) 2, (short) 1376, 1, 14, 1000.0f, 0.0f, owner));
      builder.add(buildStrikeAction(1, 0, 160f, 640f));
      builder.add(buildSpawnAction((byte) 2, (short) 1505, 1, 14, 1000.0f, 0.859375f, owner));
      builder.add(buildSpawnAction((byte) 2, (short) 1458, 2, 14, 333.33334f, 0.859375f, owner));
      builder.add(buildSpawnAction((byte) 2, (short) 1458, 2, 14, 666.6667f, 0.859375f, owner));
      builder.add(buildFadeOutAction(14, 1));
      builder.add(playEffect(3435));
      builder.add(addControllerCopy(-1, 3435, 0, 9, 8, 0.5f));
      builder.add(addControllerCopy(-1, 3435, 2, 9, 8, 0.5f));
      builder.add(addControllerCopy(-1, 3435, 3, 9, 8, 0.5f));
    }
    builder.endGroup();
    builder.add(1.4f);
    builder.begin();
    {
      builder.add(buildColorFade(14, 0.5f, 0.75f, 0.0f, 0x33FF));
      builder.add(buildIconAction(3, 0.8f));
      // This spawn is added through ConversionUtils.drawPairScaled with factor 1.8f rather than
      // through a plain add.
      ConversionUtils.drawPairScaled(builder,
          buildSpawnAction((byte) 2, (short) 1458, 2, 16, 666.6667f, 0.9375f, owner), 1.8f);
      builder.add(buildColorFade(16, 0.5f, 0.0f, 0.75f, 0x33FF));
      builder.add(addControllerCopy(-1, 3435, 1, 3, 8, 0.5f));
      builder.add(buildFadeOutAction(16, 1));
      ViewUtils3.appendBlock(builder, buildMoveAnimation(16, 2, 0.032f, 0.016f, 0.30004883f, 0.0f, 6));
      builder.add(buildColorFade(16, 0.5f, 0.75f, 0.0f, 0x33FF));
      builder.add(buildFadeOutAction(14, 0));
      builder.add(buildFadeOutAction(16, 0));
      builder.add(buildPositionAction(0.4f, 0.0f));
      // The closing color action mirrors the opening one with 0.0f and 0.75f swapped, and it is
      // added through drawPairAndFlush.
      ConversionUtils.drawPairAndFlush(builder, buildColorAction(4, 0.75f, 0.0f, 0.05f, 0));
    }
    // currentAction must be set before addTo and play, because play is handed the field.
    this.currentAction = builder;
    builder.addTo(context.root);
    context.play(currentAction);
    return this;
  }
}
