/*
 * Two scripted animation sequences for a battle unit, both built the same way. Each obtains a
 * SceneBuilder21 and adds grouped actions made by the Scene helpers: icon, spawn, strike, fade,
 * effect, controller copies, movement and position. It then stores the builder as currentAction,
 * appends the host context's target and hands the builder to host.play. asSelf uses effect 173
 * with two spawns and two strikes; build uses effect 174 with six spawns of one id and a single
 * strike. Both methods return this.
 */
package app.core;

public final class ResultScene extends Scene {
   public ResultScene(BattleUnit sb) {
      super(sb);
   }

   @Override
   public final Scene asSelf() {
      SceneBuilder21 builder = SceneBuilder21.obtain();
      builder.beginGroup();
      builder.add(this.buildIconAction(0, (float)0.4));
      builder.add(this.buildFadeOutAction(14, 1));
      builder.add(this.buildSpawnAction((byte)2, (short)1497, 1, 14, 0.0F, 0.8984375F, this.owner));
      builder.add(this.buildStrikeAction(1, 0, 0.0F, (float)1120));
      // 1600 × 5 / 6 comes to about 1333.3, which is this second spawn's fifth argument, against 0
      // for the first spawn.
      builder.add(this.buildSpawnAction((byte)2, (short)1376, 1, 14, 1600.0F * 5.0F / 6.0F, 0.0F, this.owner));
      builder.add(this.buildStrikeAction(1, 1, (float)800, (float)480));
      builder.addEffect(this.playEffect(173));
      BaseTween action = this.addControllerCopy(-1, 173, 0, 9, 8, 0.0F);
      builder.add(action);
      action = this.addControllerCopy(-1, 173, 1, 9, 8, 0.0F);
      // This second controller copy is not added directly; it goes to DuelUtils.configureAnimation
      // together with 0.2.
      DuelUtils.configureAnimation(builder, action, 0.2F);
      BaseTween move = this.buildMoveAnimation(14, 2, 0.0F, 0.032F, 0.5F, 0.0F, 3);
      builder.add(move);
      builder.endGroup();
      builder.endGroup();
      builder.endGroup();
      builder.beginGroup();
      builder.add(this.buildFadeOutAction(14, 0));
      builder.add(this.buildPositionAction((float)0.4, 0.0F));
      builder.endGroup();
      builder.beginGroup();
      builder.endGroup();
      // currentAction is set to the builder before host.target is appended, so it refers to the
      // finished builder that play receives.
      this.currentAction = builder;
      SceneContext host = this.context;
      builder.add(host.target);
      host.play(this.currentAction);
      return this;
   }

   @Override
   public final Scene build() {
      SceneBuilder21 builder = SceneBuilder21.obtain();
      builder.beginGroup();
      builder.add(this.buildIconAction(1, (float)0.4));
      // Six spawns of 1421 follow. The third argument alternates between 1 and 2, and the fifth
      // steps by 250/3: 0, 83.3, 166.7, 250, 333.3, 416.7. The sixth argument is 110/128 =
      // 0.859375 in each.
      BaseTween spawn = this.buildSpawnAction((byte)2, (short)1421, 1, 16, 0.0F, (float)110 / 128.0F, this.owner);
      builder.add(spawn);
      spawn = this.buildSpawnAction((byte)2, (short)1421, 2, 16, 250.0F / 3.0F, (float)110 / 128.0F, this.owner);
      builder.add(spawn);
      spawn = this.buildSpawnAction((byte)2, (short)1421, 1, 16, 500.0F / 3.0F, (float)110 / 128.0F, this.owner);
      builder.add(spawn);
      spawn = this.buildSpawnAction((byte)2, (short)1421, 2, 16, (float)250, (float)110 / 128.0F, this.owner);
      builder.add(spawn);
      spawn = this.buildSpawnAction((byte)2, (short)1421, 1, 16, (float)1000 / 3.0F, (float)110 / 128.0F, this.owner);
      builder.add(spawn);
      spawn = this.buildSpawnAction((byte)2, (short)1421, 2, 16, (float)1250 / 3.0F, (float)110 / 128.0F, this.owner);
      builder.add(spawn);
      BaseTween strike = this.buildStrikeAction(1, 0, 0.0F, (float)480);
      builder.add(strike);
      BaseTween fade = this.buildFadeOutAction(16, 1);
      builder.add(fade);
      fade = this.buildFadeOutAction(14, 1);
      builder.add(fade);
      builder.addEffect(this.playEffect(174));
      BaseTween content = this.addControllerCopy(-1, 174, 0, 11, 8, (float)0.5);
      builder.add(content);
      // Unlike the move in asSelf, this one passes 0.032 and 0.016 as the third and fourth
      // arguments and 5 as the last.
      BaseTween move = this.buildMoveAnimation(16, 2, (float)0.032, (float)0.016, 0.30004883F, 0.0F, 5);
      builder.add(move);
      builder.endGroup();
      builder.beginGroup();
      BaseTween position = this.buildPositionAction((float)0.4, 0.0F);
      builder.add(position);
      fade = this.buildFadeOutAction(16, 0);
      builder.add(fade);
      fade = this.buildFadeOutAction(14, 0);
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
}
