/*
 * Builds and starts a three-group animation sequence for the unit. The first group turns
 * visibility on for 18, runs a color action from 0 to 0.75, and adds an icon action. The second
 * group spawns three effects, adds two strike actions, plays effect 608 with five controller
 * copies, reverses the color change, turns visibility off, and adds a position action. The third
 * group is empty.
 */
package app.core;

public final class StageOneBuilder extends Scene {
   public StageOneBuilder(BattleUnit unit) {
      super(unit);
   }

   @Override
   public final Scene build() {
      SceneBuilder21 builder = SceneBuilder21.obtain();
      builder.beginGroup();
      builder.append(this.buildVisibilityAction(18, true));
      builder.add(this.buildColorAction(4, 0.0F, 0.75F, 0.075F, 32767));
      builder.add(this.buildIconAction(1, 0.4F));
      builder.endGroup();
      builder.beginGroup();
      builder.add(this.buildSpawnAction((byte)2, (short)1445, 1, 14, 0.0F, 0.859375F, this.owner));
      builder.add(this.buildStrikeAction(1, 0, 0.0F, 1280.0F));
      builder.add(this.buildStrikeAction(1, 1, 640.0F, 640.0F));
      builder.add(this.buildSpawnAction((byte)2, (short)1509, 2, 14, 1000.0F, 0.9375F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1509, 1, 14, 1166.6666F, 0.46875F, this.owner));
      builder.add(this.buildColorFade(18, 0.75F, 0.0F, 0.75F, 32767));
      builder.append(this.playEffect(608));
      builder.add(this.addControllerCopy(-1, 608, 0, 11, 8, 0.75F));
      builder.add(this.addControllerCopy(-1, 608, 0, 11, 8, 0.25F));
      builder.add(this.addControllerCopy(-1, 608, 0, 11, 8, 0.5F));
      builder.add(this.addControllerCopy(-1, 608, 0, 11, 8, 1.0F));
      ConversionUtils.drawPair(builder, this.addControllerCopy(-1, 608, 0, 11, 8, 1.25F));
      builder.add(this.buildColorAction(4, 0.75F, 0.0F, 0.075F, 32767));
      builder.add(this.buildColorFade(18, 0.75F, 0.75F, 0.0F, 32767));
      builder.append(this.buildVisibilityAction(18, false));
      builder.add(this.buildPositionAction(0.4F, 0.0F));
      builder.endGroup();
      builder.beginGroup();
      builder.endGroup();
      // currentAction must be set before play, because play is passed currentAction rather than
      // the local builder.
      this.currentAction = builder;
      builder.attach(this.context.timeline);
      this.context.play(this.currentAction);
      return this;
   }
}
