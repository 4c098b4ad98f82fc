/*
 * Builds and plays one scripted effect sequence for the unit given at construction. The sequence
 * is an icon step, then a spawn and a colour change paired with a custom effect, a pause of 1.5, a
 * reverse colour change, a position step and the camera. The finished builder is stored in
 * currentAction before the context plays it.
 */
package app.core;

public final class ProgressDrawableBuilder extends SpellParticles {
   @Override
   public final SpellParticles build() {
      SceneBuilder21 builder = SceneBuilder21.create();
      builder.add(this.buildIconAction(0, 0.6F));
      builder.endGroup();
      builder.add(this.buildSpawnAction((byte)2, (short)1519, 1, 14, 0.0F, 0.78125F, this.owner));
      builder.add(this.buildColorAction(4, 0.0F, 0.8125F, 0.025F, 0));
      builder.setEffect(this.loadCustomEffect("1001"));
      builder.pause();
      builder.add(1.5F);
      builder.add(this.buildColorAction(4, 0.8125F, 0.0F, 0.025F, 0));
      builder.add(this.buildPositionAction(0.6F, 0.0F));
      this.currentAction = builder;
      SceneContext context = this.context;
      builder.add(context.camera);
      context.play(this.currentAction);
      return this;
   }

   public ProgressDrawableBuilder(BattleUnit unit) {
      super(unit);
   }
}
