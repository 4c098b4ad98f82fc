/*
 * Builds and immediately plays a scripted scene for a battle unit. build() chains actions onto a
 * builder in blocks, stores that builder as the current action, attaches the context clock and
 * starts playback.
 */
package app.core;

public final class LevelScene2 extends Scene {
   @Override
   public final Scene build() {
      // Calls between beginGroup and endBlock form one block; the first block has no beginGroup of
      // its own.
      SceneBuilder21 s = ViewUtils3.buildFloatValue(0.6F);
      s.add(this.buildSpawnAction((byte)2, (short)1489, 1, 14, 0.0F, 0.9921875F, owner));
      s.endBlock();
      s.beginGroup();
      s.add(this.buildFadeOutAction(14, 1));
      s.add(this.buildIconAction(1, 0.4F));
      s.endBlock();
      s.beginGroup();
      s.add(this.buildMoveAnimation(14, 2, 0.016F, 0.032F, 0.19995117F, 0.0F, 8));
      s.addEffect(this.playEffect(226));
      // Three controller copies for the same played effect differ only in their third argument: 0,
      // 1 and 2.
      s.add(this.addControllerCopy(-1, 226, 0, 11, 8, 0.5F));
      s.add(this.addControllerCopy(-1, 226, 1, 11, 8, 0.5F));
      s.add(this.addControllerCopy(-1, 226, 2, 11, 8, 0.5F));
      s.add(this.buildFadeOutAction(16, 1));
      s.add(this.buildScaleAnimation(16, 2, 0.016F, 0.032F, 0.100097656F, -0.100097656F, 8));
      s.add(this.buildSpawnAction((byte)2, (short)1883, 2, 16, 0.0F, 0.9921875F, owner));
      s.add(this.buildStrikeAction(2, 1, 800.0F, 160.0F));
      s.add(this.buildSpawnAction((byte)2, (short)1376, 2, 16, 1000.0F, 0.0F, owner));
      s.add(this.buildSpawnAction((byte)2, (short)1815, 1, 16, 0.0F, 0.9921875F, owner));
      s.add(this.buildStrikeAction(1, 1, 800.0F, 160.0F));
      s.add(this.buildStrikeAction(1, 0, 0.0F, 960.0F));
      s.add(this.buildSpawnAction((byte)2, (short)1376, 1, 16, 1000.0F, 0.9921875F, owner));
      s.endBlock();
      s.beginGroup();
      s.add(this.buildPositionAction(0.4F, 0.0F));
      s.add(this.buildFadeOutAction(14, 0));
      s.add(this.buildFadeOutAction(16, 0));
      s.endBlock();
      // The final block is opened and closed with nothing added.
      s.beginGroup();
      s.endBlock();
      // play receives this same field, so the stored and played sequence are one object.
      this.currentAction = s;
      SceneContext a = this.context;
      s.add(a.clock);
      a.play(this.currentAction);
      return this;
   }

   public LevelScene2(BattleUnit unit) {
      super(unit);
   }
}
