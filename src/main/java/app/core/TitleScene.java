/*
 * Builds the title animation the same way ResultScene builds its sequences. The first group holds
 * one icon action. The second holds effect 185 and three controller copies of it, at indices 0, 1
 * and 2, each with 11, 8 and 0.5, plus a fade, a scale animation and two spawns. A
 * position-and-fade group and an empty group follow. The builder becomes currentAction, gets
 * host.target appended and is played.
 */
package app.core;

public final class TitleScene extends Scene {
   @Override
   public final Scene build() {
      SceneBuilder21 builder = SceneBuilder21.obtain();
      builder.beginGroup();
      builder.add(this.buildIconAction(1, (float)0.4));
      builder.endGroup();
      builder.beginGroup();
      builder.addEffect(this.playEffect(185));
      BaseTween content = this.addControllerCopy(-1, 185, 0, 11, 8, (float)0.5);
      builder.add(content);
      content = this.addControllerCopy(-1, 185, 1, 11, 8, (float)0.5);
      builder.add(content);
      builder.add(this.buildFadeOutAction(14, 1));
      content = this.addControllerCopy(-1, 185, 2, 11, 8, (float)0.5);
      builder.add(content);
      // The fifth and sixth arguments are equal and opposite: 0.39990234 and -0.39990234.
      BaseTween scale = this.buildScaleAnimation(16, 2, (float)0.032, (float)0.064, (float)0.39990234, (float)-0.39990234, 1);
      builder.add(scale);
      BaseTween spawn = this.buildSpawnAction((byte)2, (short)1703, 1, 16, 0.0F, (float)0.9375, this.owner);
      builder.add(spawn);
      spawn = this.buildSpawnAction((byte)2, (short)1475, 2, 16, 0.0F, (float)0.78125, this.owner);
      builder.add(spawn);
      builder.endGroup();
      builder.beginGroup();
      BaseTween position = this.buildPositionAction((float)0.4, (float)0.0);
      builder.add(position);
      BaseTween fade = this.buildFadeOutAction(14, 0);
      builder.add(fade);
      builder.endGroup();
      builder.beginGroup();
      builder.endGroup();
      this.currentAction = builder;
      SceneContext host = this.context;
      builder.add(host.target);
      host.play(this.currentAction);
      return this;
   }

   public TitleScene(BattleUnit sb) {
      super(sb);
   }
}
