/*
 * Builds this skill's animation as a SceneBuilder21 sequence, stores it as currentAction, attaches
 * it to the context timeline and plays it. An opening group sets up the icon, colour, two spawns
 * and three controller copies of effect 169. Closing groups reposition and fade back.
 */
package app.core;

public final class BurstSkill extends Scene {
   public BurstSkill(BattleUnit unit) {
      super(unit);
   }

   @Override
   public final Scene build() {
      SceneBuilder21 builder = SceneBuilder21.create();
      builder.beginGroup();
      builder.add(this.buildIconAction(1, 0.4F));
      ConversionUtils.drawPair(builder, this.buildColorAction(4, 0.0F, 0.75F, 0.075F, 0));
      // Both spawns share every argument except id, slot index and the 0.0 versus 83.333336 value.
      builder.add(this.buildSpawnAction((byte) 2, (short) 1424, 1, 16, 0.0F, 0.9375F, this.owner));
      builder.add(this.buildSpawnAction((byte) 2, (short) 1522, 2, 16, 83.333336F, 0.9375F, this.owner));
      builder.addStep(this.playEffect(169));
      builder.add(this.addControllerCopy(-1, 169, 0, 11, 8, 0.5F));
      // Only the index 1 copy goes through DuelUtils.configureAnimation with 0.2F; the copies for
      // indices 0 and 2 are added directly.
      DuelUtils.configureAnimation(builder, this.addControllerCopy(-1, 169, 1, 11, 8, 0.5F), 0.2F);
      builder.add(this.addControllerCopy(-1, 169, 2, 11, 8, 0.5F));
      builder.add(this.buildFadeOutAction(16, 1));
      builder.add(this.buildColorFade(16, 0.25F, 0.0F, 0.75F, 660));
      builder.add(this.buildMoveAnimation(16, 2, 0.0F, 0.032F, 0.5F, 0.0F, 4));
      builder.endGroup();
      builder.endGroup();
      builder.endGroup();
      builder.beginGroup();
      builder.add(this.buildPositionAction(0.4F, 0.0F));
      builder.add(this.buildFadeOutAction(16, 0));
      builder.endGroup();
      builder.beginGroup();
      // These two calls mirror the opening colour fade and colour action with their 0.0 and 0.75
      // arguments swapped.
      builder.add(this.buildColorFade(16, 0.25F, 0.75F, 0.0F, 660));
      ConversionUtils.drawPair(builder, this.buildColorAction(4, 0.75F, 0.0F, 0.075F, 0));
      // currentAction must hold the builder before addTo and play, because both are reached
      // through the field.
      this.currentAction = builder;
      this.currentAction.addTo(this.context.timeline);
      this.context.play(this.currentAction);
      return this;
   }
}
