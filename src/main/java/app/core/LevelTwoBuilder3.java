/*
 * Builds a longer animation script whose controller-copy effects depend on which side the unit is
 * on. After the builder is stored in `currentAction` early on, every later step goes through that
 * field. The script opens with spawns and effects 434/435, adds side-dependent copies, then a
 * strike group with a colour fade in. After a delay, a parallel batch covers every battle slot,
 * followed by a move animation and a colour fade out. A closing group of fades and a position
 * action ends it, and then the context's timeline is appended and played.
 */
package app.core;

public final class LevelTwoBuilder3 extends Scene {
   public LevelTwoBuilder3(BattleUnit unit) {
      super(unit);
   }

   @Override
   public final Scene build() {
      SceneBuilder21 builder = SceneBuilder21.create();
      builder.beginGroup();
      builder.add(this.buildIconAction(0, 0.4f));
      builder.add(this.buildSpawnAction((byte)2, (short)1438, 1, 14, 166.66667f, 0.9375F, super.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1711, 2, 14, 833.33331f, 0.9375F, super.owner));
      builder.add(this.buildSpawnAction((byte)2, (short)1711, 2, 14, 1333.3334f, 0.9375F, super.owner));
      builder.add(this.buildFadeOutAction(14, 1));
      builder.add(this.buildFadeOutAction(16, 1));
      builder.addEffect(this.playEffect(434));
      builder.addEffect(this.playEffect(435));
      // Assigned here rather than at the end, so every following `super.currentAction` call adds
      // to this builder.
      super.currentAction = builder;
      int effectId;
      int slot;
      // The two branches differ only in which copies they add, and the shared call after them adds
      // one more. Off the caster side this gives effect 434 in slots 0, 1, 2 and 3. On the caster
      // side it gives 434 in slots 0 and 1, then 435 in slots 1 and 2.
      if(!this.isCasterSide()) {
         super.currentAction.beginGroup();
         super.currentAction.add(this.addControllerCopy(-1, 434, 0, 9, 8, 0.75f));
         super.currentAction.add(this.addControllerCopy(-1, 434, 1, 9, 8, 0.75f));
         super.currentAction.add(this.addControllerCopy(-1, 434, 2, 9, 8, 0.75f));
         effectId = 434;
         slot = 3;
      } else {
         super.currentAction.beginGroup();
         super.currentAction.add(this.addControllerCopy(-1, 434, 0, 9, 8, 0.75f));
         super.currentAction.add(this.addControllerCopy(-1, 434, 1, 9, 8, 0.75f));
         super.currentAction.add(this.addControllerCopy(-1, 435, 1, 9, 8, 0.75f));
         effectId = 435;
         slot = 2;
      }

      super.currentAction.add(this.addControllerCopy(-1, effectId, slot, 9, 8, 0.75f));
      super.currentAction.endGroup();
      // The first `endGroup` closes the side-dependent group, and this one closes the group opened
      // at the start of `build`.
      super.currentAction.endGroup();
      super.currentAction.beginGroup();
      super.currentAction.add(this.buildIconAction(3, 0.4f));
      super.currentAction.add(this.buildSpawnAction((byte)2, (short)1463, 3, 16, 0.0F, 0.9375F, super.owner));
      super.currentAction.add(this.buildSpawnAction((byte)2, (short)1376, 3, 16, 916.66669f, 0.0F, super.owner));
      super.currentAction.add(this.buildStrikeAction(3, 0, 0.0F, 880.0F));
      super.currentAction.add(this.buildStrikeAction(3, 1, 640.0F, 160.0F));
      super.currentAction.add(this.buildSpawnAction((byte)2, (short)1464, 1, 16, 0.0F, 0.625F, super.owner));
      super.currentAction.add(this.buildSpawnAction((byte)2, (short)1376, 1, 16, 916.66669f, 0.0F, super.owner));
      super.currentAction.add(this.buildStrikeAction(1, 0, 0.0F, 880.0F));
      super.currentAction.add(this.buildStrikeAction(1, 1, 640.0F, 160.0F));
      super.currentAction.add(this.buildSpawnAction((byte)2, (short)1712, 2, 16, 333.33334f, 0.8984375f, super.owner));
      super.currentAction.add(this.buildSpawnAction((byte)2, (short)1712, 2, 16, 666.66669f, 0.8984375f, super.owner));
      // Pairs with the fade at the end of the next group: there the third and fourth arguments are
      // swapped (0.75 and 0.0), while 16, 0.5 and 31 stay the same.
      super.currentAction.add(this.buildColorFade(16, 0.5f, 0.0F, 0.75f, 31));
      super.currentAction.endGroup();
      // Puts a 0.4 delay between the strike group and the group that follows.
      super.currentAction.delay(0.4f);
      super.currentAction.beginGroup();
      // A separate parallel builder gets one copy of effect 435 per slot index, from 0 up to
      // `slotCount - 1`, and is then added to the main builder as one entry.
      SceneBuilder21 parallel = SceneBuilder21.createParallel();

      for(int slotIndex = 0; slotIndex < BattleLimits.slotCount; ++slotIndex) {
         parallel.add(this.addControllerCopy(slotIndex, 435, 0, 11, 8, 0.5f));
      }

      super.currentAction.add(parallel);
      ConversionUtils.drawPairScaled(super.currentAction, this.buildMoveAnimation(16, 2, 0.032f, 0.016f, 0.30004883f, 0.0F, 3), 0.8f);
      super.currentAction.add(this.buildColorFade(16, 0.5f, 0.75f, 0.0F, 31));
      super.currentAction.endGroup();
      super.currentAction.endGroup();
      super.currentAction.endGroup();
      super.currentAction.beginGroup();
      // These fades pass 0 as their second argument, where the opening fades on 14 and 16 passed
      // 1.
      super.currentAction.add(this.buildFadeOutAction(14, 0));
      super.currentAction.add(this.buildFadeOutAction(16, 0));
      super.currentAction.add(this.buildPositionAction(0.4f, 0.0F));
      super.currentAction.endGroup();
      super.currentAction.beginGroup();
      super.currentAction.endGroup();
      super.currentAction.add(super.context.timeline);
      super.context.play(super.currentAction);
      return this;
   }
}
