/*
 * Builds and starts a two-stage particle effect for its owning battle unit. The first stage adds
 * an icon, a colour action, three spawners and two controller copies of effect 572, and is then
 * built. The builder is reset and refilled with a position action and a second colour action. It
 * is kept as currentAction, given the context's layer, and played.
 */
package app.core;

public final class EffectsLayout extends SpellParticles {

   @Override
   public SpellParticles build() {
      SceneBuilder21 builder = SceneBuilder21.create();
      builder.reset();
      builder.add(buildIconAction(0, 0.4F));
      builder.add(buildColorAction(4, 0.0F, 0.75F, 0.025F, 0));
      builder.add(buildSpawnAction((byte)2, (short)1411, 2, 14, 250.0F, 0.9375F, this.owner));
      builder.add(buildSpawnAction((byte)2, (short)1358, 2, 14, 916.6667F, 0.9375F, this.owner));
      builder.add(buildSpawnAction((byte)2, (short)1449, 1, 14, 916.6667F, 0.9921875F, this.owner));
      builder.setEffect(playEffect(572));
      builder.add(addControllerCopy(-1, 572, 2, 9, 8, 0.5F));
      builder.add(addControllerCopy(-1, 572, 1, 9, 8, 0.5F));
      builder.build();
      builder.reset();
      builder.add(buildPositionAction(0.4F, 0.0F));
      ConversionUtils.drawPairAndFlush(builder, buildColorAction(4, 0.75F, 0.0F, 0.025F, 0));
      this.currentAction = builder;
      SceneContext context = this.context;
      builder.add(context.layer);
      context.play(this.currentAction);
      return this;
   }

   public EffectsLayout(BattleUnit unit) {
      super(unit);
   }
}
