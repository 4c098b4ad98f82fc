/*
 * Builds and starts a scene animation for a battle unit. When there is no owner, or the owner
 * matches the GHOST kind, it plays the staged sequence from buildStage. Otherwise it plays one
 * longer sequence: evenly spaced spawns, a strike, effect 340 with a controller copy, mirrored
 * colour fades around a move animation, and a position action. Both paths fill a SceneBuilder21
 * from obtain, store it in currentAction, attach it to the context host, and then call
 * context.play, in that order.
 */
package app.core;

public final class ArenaScreen extends Scene {

   public ArenaScreen(BattleUnit unit) {
      super(unit);
   }

   @Override
   public final Scene build() {
      // A null owner goes straight to buildStage, so isTargetKind is not called on a null owner.
      if(this.owner != null) {
         if(this.owner.isTargetKind(PokemonType.GHOST)) {
            this.buildStage();
         } else {
            SceneBuilder21 builder = SceneBuilder21.obtain();
            builder.beginGroup();
            builder.add(this.buildIconAction(0, 0.4F));
            builder.add(this.buildSpawnAction((byte)2, (short)1445, 1, 14, 0.0F, 0.8984375F, this.owner));
            builder.add(this.buildSpawnAction((byte)2, (short)1376, 1, 14, 1666.6666F, 0.0F, this.owner));
            // The five spawns of id 1535 are spaced 333.33 apart, at 0, 333.33, 666.67, 1000 and
            // 1333.33, ending just before the 1376 spawn at 1666.67.
            builder.add(this.buildSpawnAction((byte)2, (short)1535, 2, 14, 0.0F, 0.859375F, this.owner));
            builder.add(this.buildSpawnAction((byte)2, (short)1535, 2, 14, 333.33334F, 0.859375F, this.owner));
            builder.add(this.buildSpawnAction((byte)2, (short)1535, 2, 14, 666.6667F, 0.859375F, this.owner));
            builder.add(this.buildSpawnAction((byte)2, (short)1535, 2, 14, 1000.0F, 0.859375F, this.owner));
            builder.add(this.buildSpawnAction((byte)2, (short)1535, 2, 14, 1333.3334F, 0.859375F, this.owner));
            builder.add(this.buildStrikeAction(1, 0, 0.0F, 1440.0F));
            builder.setEffect(this.playEffect(340));
            // The controller copy uses the same id, 340, that was passed to playEffect on the line
            // above.
            ConversionUtils.drawPairScaled(builder, this.addControllerCopy(-1, 340, 0, 9, 8, 0.5F), 0.2F);
            // This fade goes from 0 to 0.625, and the one after the move animation goes back from
            // 0.625 to 0, so the colour returns to where it started.
            builder.add(this.buildColorFade(14, 0.75F, 0.0F, 0.625F, 31));
            ConversionUtils.drawPair(builder, this.buildMoveAnimation(14, 2, 0.016F, 0.16F, 1.5F, 0.0F, 2));
            builder.add(this.buildColorFade(14, 0.75F, 0.625F, 0.0F, 31));
            ConversionUtils.drawPair(builder, this.buildPositionAction(0.4F, 0.0F));
            // currentAction is set before play, so the context plays the builder this scene now
            // holds.
            this.currentAction = builder;
            builder.attach(this.context.host);
            this.context.play(this.currentAction);
         }
      } else {
         this.buildStage();
      }

      return this;
   }

   /**
    * Runs three rounds starting at 0, 416.67 and 833.33. Each round spawns 1436, then spawns 1441
    * 83.33 later, then strikes. Effect 341 then gets four controller copies, with indices 0 to 3,
    * before the position group and a final empty group.
    */
   public final void buildStage() {
      SceneBuilder21 builder = SceneBuilder21.obtain();
      builder.beginGroup();
      builder.add(this.buildIconAction(0, 0.4F));
      builder.endGroup();
      builder.beginGroup();
      builder.add(this.buildSpawnAction((byte)2, (short)1436, 2, 14, 0.0F, 0.859375F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1441, 1, 14, 83.333336F, 0.9375F, this.owner));
      builder.add(this.buildStrikeAction(1, 1, 0.0F, 320.0F));
      builder.add(this.buildSpawnAction((byte)2, (short)1436, 2, 14, 416.66666F, 0.859375F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1441, 1, 14, 500.0F, 0.9375F, this.owner));
      builder.add(this.buildStrikeAction(1, 1, 0.0F, 320.0F));
      builder.add(this.buildSpawnAction((byte)2, (short)1436, 2, 14, 833.3333F, 0.859375F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1441, 1, 14, 916.6667F, 0.9375F, this.owner));
      builder.add(this.buildStrikeAction(1, 1, 0.0F, 320.0F));
      builder.setEffect(this.playEffect(341));

      for(int index = 0; index < 4; ++index) {
         builder.add(this.addControllerCopy(-1, 341, index, 9, 8, 0.5F));
      }

      builder.endGroup();
      builder.beginGroup();
      builder.add(this.buildPositionAction(0.4F, 0.0F));
      builder.endGroup();
      builder.beginGroup();
      builder.endGroup();
      this.currentAction = builder;
      builder.attach(this.context.host);
      this.context.play(this.currentAction);
   }
}
