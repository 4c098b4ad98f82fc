/*
 * Builds and plays a scripted spell sequence for a battle unit. The groups run an icon action,
 * then two spawns, a strike, scale and fade animations and four controller copies of effect 392,
 * then a paused fade-out. The finished builder becomes currentAction, gets the context camera
 * added, and is played by the context.
 */
package app.core;

public final class SequenceBuilder extends SpellParticles {
   @Override
   public SpellParticles build() {
      SceneBuilder21 builder = SceneBuilder21.create();
      builder.beginGroup();
      builder.add(this.buildIconAction(0, 0.6F));
      builder.endGroup();
      builder.beginGroup();
      builder.add(this.buildSpawnAction((byte) 2, (short) 1410, 1, 14, 0.0F, 0.9921875F, this.owner));
      builder.add(this.buildStrikeAction(1, 0, 0.0F, 624.0F));
      builder.add(this.buildSpawnAction((byte) 2, (short) 1420, 1, 14, 750.0F, 0.9921875F, this.owner));
      builder.add(this.buildScaleAnimation(14, 2, 0.0F, 0.16F, -0.19995117F, 0.19995117F, 1));
      builder.add(this.buildFadeOutAction(14, 1));
      builder.setEffect(this.playEffect(392));
      builder.add(this.addControllerCopy(-1, 392, 1, 9, 8, 0.625F));
      builder.add(this.addControllerCopy(-1, 392, 0, 9, 8, 0.625F));
      builder.add(this.addControllerCopy(-1, 392, 2, 9, 8, 0.625F));
      DuelUtils.configureAnimation(builder, this.addControllerCopy(-1, 392, 4, 9, 8, 0.625F), 0.6F);
      // This repeats the earlier scale animation with its two offsets swapped.
      builder.add(this.buildScaleAnimation(14, 2, 0.0F, 0.16F, 0.19995117F, -0.19995117F, 1));
      builder.endGroup();
      builder.endGroup();
      builder.endGroup();
      builder.beginGroup();
      // The 0.6 pause matches the 0.6 passed to the icon action and to configureAnimation.
      builder.pause(0.6F);
      builder.add(this.buildFadeOutAction(14, 0));
      builder.endGroup();
      builder.beginGroup();
      builder.endGroup();
      // currentAction must be assigned before play, because play is passed this field.
      this.currentAction = builder;
      SceneContext context = this.context;
      builder.add(context.camera);
      context.play(this.currentAction);
      return this;
   }

   public SequenceBuilder(BattleUnit unit) {
      super(unit);
   }
}
