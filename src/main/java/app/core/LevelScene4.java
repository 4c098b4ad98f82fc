/*
 * Builds and plays a two-group action sequence for the owner's model. The first group runs an
 * icon, a color action, a ListenerFactory target raised to 1.85 and seven spawn actions. After a
 * custom effect and a speed change, the second group restores the owner's model scale and runs the
 * color action in reverse. A position action and a timing reader end the chain, which is stored as
 * currentAction before the scene context plays it.
 */
package app.core;

public final class LevelScene4 extends Scene {
   public static final int BASE_INDEX = 0;

   @Override
   public Scene build() {
      // Taken before any building, so the UploadTimeReader appended last measures from the start
      // of build().
      long start = System.currentTimeMillis();
      SceneBuilder21 builder = SceneBuilder21.create();
      builder.beginGroup();
      builder.add(this.buildIconAction(0, 0.8F));
      ConversionUtils.drawPair(builder, this.buildColorAction(4, 0.0F, 0.75F, 0.05F, 8470));
      ListenerFactory tinted = ListenerFactory.to(1.0F, 13, this.owner.modelPool.modelInstance);
      tinted.targetValues[0] = 1.85F;
      builder.addAction(tinted);
      // The fifth argument rises by 500 per spawn, from 150 to 2650; the seventh spawn shares 2650
      // but uses different ids and values.
      builder.add(this.buildSpawnAction((byte)2, (short)1426, 1, 14, 150.0F, 0.9375F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1426, 1, 14, 650.0F, 0.9375F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1426, 1, 14, 1150.0F, 0.9375F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1426, 1, 14, 1650.0F, 0.9375F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1426, 1, 14, 2150.0F, 0.9375F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1426, 1, 14, 2650.0F, 0.9375F, this.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1907, 2, 14, 2650.0F, 0.9921875F, this.owner));
      builder.endGroup();
      builder.addAction(this.loadCustomEffect("1046"));
      builder.setSpeed(2.0F);
      builder.beginGroup();
      builder.add(this.buildIconAction(1, 0.4F));
      builder.addAction(ListenerFactory.wrap(new Job(17, this)));
      // Sets the first target back to the owner's current model scale, undoing the 1.85 set in the
      // first group.
      ListenerFactory restored = ListenerFactory.to(1.0F, 13, this.owner.modelPool.modelInstance);
      float width = this.owner.getModelScale();
      restored.targetValues[0] = width;
      builder.addAction(restored);
      builder.add(this.buildColorAction(4, 0.75F, 0.0F, 0.2F, 8470));
      builder.endGroup();
      builder.add(this.buildPositionAction(0.4F, 0.0F));
      builder.addAction(ListenerFactory.wrap(new UploadTimeReader(start, 2)));
      this.currentAction = builder;
      SceneContext context = this.context;
      builder.add(context.root);
      context.play(this.currentAction);
      return this;
   }

   public LevelScene4(BattleUnit owner) {
      super(owner);
   }
}
