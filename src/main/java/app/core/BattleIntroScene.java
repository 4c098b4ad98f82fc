/*
 * Builds and plays a three-group effect sequence for the owning unit. The first group spawns
 * effects, runs two strikes, shows id 18, sets an icon and starts effect 702 with four controller
 * copies. The second group undoes the fade and the visibility, and the third is left empty. As in
 * the other scenes, the builder becomes currentAction, takes the context's resources and is passed
 * to context.play.
 */
package app.core;

public final class BattleIntroScene extends Scene {
   @Override
   public final Scene build() {
      SceneBuilder21 builder = SceneBuilder21.create();
      builder.beginGroup();
      builder.add(this.buildSpawnAction((byte)2, (short)1535, 1, 14, 0.0F, 0.3125F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1410, 2, 14, 0.0F, 0.9921875F, this.owner));
      builder.add(this.buildStrikeAction(2, 0, 0.0F, 480.0F));
      builder.add(this.buildStrikeAction(2, 1, 320.0F, 160.0F));
      // Eight spawns of 1733 alternate the third argument between 1 and 2 while the last float
      // steps down from 0.9921875 to 0.234375. The gaps shrink from 200 to 83.33.
      builder.add(this.buildSpawnAction((byte)2, (short)1733, 1, 14, 833.3333F, 0.9921875F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1733, 2, 14, 1033.3334F, 0.9921875F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1733, 1, 14, 1166.6666F, 0.78125F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1733, 2, 14, 1300.0F, 0.703125F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1733, 1, 14, 1400.0F, 0.46875F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1733, 2, 14, 1483.3334F, 0.390625F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1733, 1, 14, 1566.6666F, 0.3125F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1733, 2, 14, 1650.0F, 0.234375F, this.owner));
      builder.add(this.buildVisibilityAction(18, true));
      builder.add(this.buildIconAction(0, 0.4F));
      builder.add(this.playEffect(702));
      // The four copies of 702 differ only in the third argument (0, 3, 1, 2) and in the last one,
      // which drops to 0.125 for the final copy.
      builder.add(this.addControllerCopy(-1, 702, 0, 9, 8, 0.5F));
      builder.add(this.addControllerCopy(-1, 702, 3, 9, 8, 0.5F));
      builder.add(this.addControllerCopy(-1, 702, 1, 9, 8, 0.5F));
      builder.add(this.addControllerCopy(-1, 702, 2, 9, 8, 0.125F));
      builder.add(this.buildFadeOutAction(14, 1));
      builder.endGroup();
      builder.beginGroup();
      // This group reverses the first one: fade flag 0 on 14 and visibility false on 18 match the
      // flag 1 and true set above.
      builder.add(this.buildPositionAction(0.4F, 0.0F));
      builder.add(this.buildFadeOutAction(14, 0));
      builder.add(this.buildVisibilityAction(18, false));
      builder.endGroup();
      builder.beginGroup();
      builder.endGroup();
      this.currentAction = builder;
      SceneContext context = this.context;
      builder.add(context.resources);
      context.play(this.currentAction);
      return this;
   }

   public BattleIntroScene(BattleUnit unit) {
      super(unit);
   }
}
