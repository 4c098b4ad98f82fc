/*
 * Builds a mist animation on a SceneBuilder21, sets it as currentAction, attaches it to the
 * context stage, plays it and returns this. The first block holds a fade on 14; a nested block
 * then adds the spawns, a strike, a colour fade on 16 from 0 to 0.75, effects 249 and 250 with
 * controller copies, and a move animation. A second block fades 16 from 0.75 back to 0. A last
 * group adds fades on 16 and 14 with a second argument of 0.
 */
package app.core;

public final class MistEffect extends Scene {
   public MistEffect(BattleUnit unit) {
      super(unit);
   }

   @Override
   public final Scene build() {
      SceneBuilder21 builder = SceneBuilder21.create();
      // begin and beginGroup both open blocks that endGroup closes in reverse order; the final
      // endGroup closes this one.
      builder.beginGroup();
      builder.add(this.buildFadeOutAction(14, 1));
      builder.begin();
      builder.beginGroup();
      builder.add(this.buildSpawnAction((byte)2, (short)1710, 1, 16, 0.0F, 0.9375F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1710, 2, 16, 250.0F, 0.9375F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1445, 1, 16, 333.33334F, 0.8984375F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1376, 1, 16, 1500.0F, 0.0F, this.owner));
      builder.add(this.buildStrikeAction(1, 0, 320.0F, 1120.0F));
      builder.add(this.buildSpawnAction((byte)2, (short)1710, 2, 16, 333.33334F, 0.9375F, this.owner));
      builder.add(this.buildFadeOutAction(16, 1));
      builder.add(this.buildColorFade(16, 0.5F, 0.0F, 0.75F, 0));
      builder.add(this.playEffect(249));
      builder.add(this.playEffect(250));
      builder.add(this.addControllerCopy(-1, 249, 0, 11, 8, 0.5F));
      builder.add(this.addControllerCopy(-1, 250, 0, 11, 8, 0.5F));
      builder.add(this.addControllerCopy(-1, 249, 1, 11, 8, 0.5F));
      builder.add(this.buildMoveAnimation(16, 2, 0.032F, 0.016F, 0.5F, 0.0F, 8));
      builder.endGroup();
      builder.endGroup();
      builder.begin();
      builder.beginGroup();
      builder.add(this.buildColorFade(16, 0.5F, 0.75F, 0.0F, 0));
      builder.endGroup();
      builder.endGroup();
      builder.beginGroup();
      builder.add(this.buildFadeOutAction(16, 0));
      builder.add(this.buildFadeOutAction(14, 0));
      builder.endGroup();
      builder.endGroup();
      // play receives currentAction, so it must be set before the builder is attached and played.
      this.currentAction = builder;
      SceneContext context = this.context;
      builder.addTo(context.stage);
      context.play(this.currentAction);
      return this;
   }
}
