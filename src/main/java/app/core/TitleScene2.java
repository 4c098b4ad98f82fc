/*
 * Scripts a scene and starts it. build fills a SceneBuilder21 in order: an effect, spawn actions
 * on layer 2, a strike, a controller and an icon action. Then comes a parallel block whose first
 * group fades, moves and runs six color fades before a position change and a closing fade,
 * followed by an empty group. The builder becomes currentAction, is attached to the context's
 * timeline and played, and build returns this scene.
 */
package app.core;

public final class TitleScene2 extends Scene {
   @Override
   public final Scene build() {
      SceneBuilder21 builder = ViewUtils3.buildFloatValue(0.6f);
      builder.add(this.playEffect(494));
      byte layer = 2;
      builder.append(this.buildSpawnAction(layer, (short) 1455, 1, 14, 0.0f, 0.546875f, this.owner));
      builder.append(this.buildSpawnAction(layer, (short) 1450, 2, 14, 0.0f, 0.546875f, this.owner));
      float delay = 1666.6666643914249f;
      builder.append(this.buildSpawnAction(layer, (short) 1376, 2, 14, delay, 0.0f, this.owner));
      builder.append(this.buildStrikeAction(2, 1, 1120.0f, 480.0f));
      builder.append(this.buildSpawnAction(layer, (short) 1752, 1, 16, 666.6667f, 0.9921875f, this.owner));
      builder.append(this.buildSpawnAction(layer, (short) 1752, 1, 16, 1000.0f, 0.9921875f, this.owner));
      builder.append(this.addAdjustedController(494, 0, 9, 11, 0.5f, 0.0f));
      builder.append(this.buildIconAction(1, 0.4f));
      builder.beginParallel();
      builder.add(0.4f);
      builder.beginGroup();
      builder.append(this.buildFadeOutAction(16, 1));
      builder.append(this.buildMoveAnimation(16, 2, 0.0f, 0.032f, 0.30004883f, 0.0f, 16));
      byte fadeLayer = 16;
      float fadeAmount = 0.25f;
      // The six fades alternate from 0 to 0.75 and back in their third and fourth arguments, in
      // pairs sharing a last argument of 30, 960 and 990. The first five go through drawPairScaled
      // with factors from 0.6 to 1.4 in steps of 0.2, and the last goes through drawPair.
      ConversionUtils.drawPairScaled(builder, this.buildColorFade(fadeLayer, fadeAmount, 0.0f, 0.75f, 30), 0.6f);
      ConversionUtils.drawPairScaled(builder, this.buildColorFade(fadeLayer, fadeAmount, 0.75f, 0.0f, 30), 0.8f);
      ConversionUtils.drawPairScaled(builder, this.buildColorFade(fadeLayer, fadeAmount, 0.0f, 0.75f, 960), 1.0f);
      ConversionUtils.drawPairScaled(builder, this.buildColorFade(fadeLayer, fadeAmount, 0.75f, 0.0f, 960), 1.2f);
      ConversionUtils.drawPairScaled(builder, this.buildColorFade(fadeLayer, fadeAmount, 0.0f, 0.75f, 990), 1.4f);
      ConversionUtils.drawPair(builder, this.buildColorFade(fadeLayer, fadeAmount, 0.75f, 0.0f, 990));
      builder.append(this.buildPositionAction(0.25f, 0.0f));
      builder.append(this.buildFadeOutAction(16, 0));
      builder.endGroup();
      builder.beginGroup();
      builder.endGroup();
      this.currentAction = builder;
      SceneContext host = this.context;
      builder.attach(host.timeline);
      host.play(this.currentAction);
      return this;
   }

   public TitleScene2(BattleUnit sceneContext) {
      super(sceneContext);
   }
}
