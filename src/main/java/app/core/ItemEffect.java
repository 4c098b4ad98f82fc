/*
 * A battle effect node of kind 23 that, when applied, shows text about an item passing between two
 * units. `itemId` -1 only shows a notice naming the actor. Otherwise `targetMode` picks who is the
 * actor: 0 keeps the order, 1 swaps actor and target, and any other value shows nothing.
 * `showDialog` chooses between a text box with an extra `ThiefUnit` scene queued, or a plain
 * dialog. Both paths hand an `ActionCallback3` with code 19 to the screen.
 */
package app.core;

public final class ItemEffect extends FlaggedNode implements BatchDrawer {
   public final byte targetMode;
   public final short itemId;
   public final boolean showDialog;

   public final byte getKind() {
      return 23;
   }

   public final void applyRenderState(BattleUnit actor, BattleUnit target, boolean flag, boolean secondFlag, short value, boolean thirdFlag, BattleScreen2 screen, FlagSet flags) {
      if (this.itemId == -1) {
         screen.showNotice(Strings2.format(5006, actor.getName()));
      } else {
         GameItem item = ItemRegistry2.INSTANCE.getOrCreate(this.itemId);
         if (this.targetMode != 0) {
            if (this.targetMode != 1) {
               // Clearing the actor makes the `actor != null` test below skip all output for
               // unknown modes.
               actor = null;
               target = null;
            } else {
               BattleUnit swapped = target;
               target = actor;
               actor = swapped;
            }
         }

         if (actor != null) {
            if (this.showDialog) {
               // The move-cost lookup runs with the possibly swapped actor and target, so mode 1
               // computes the cost in the reversed direction.
               int cost = screen.battle.computeMoveCost(1057, actor, target);
               String actorName = actor.getName();
               String targetName = target.getName();
               String itemName = Strings2.get(item.nameId);
               String text = Strings2.romText((byte)2, TextStyle2.HEADER, 14, cost, actorName, targetName, itemName);
               String title = "";
               ActionCallback3 task = new ActionCallback3(this, target, screen, actor, 19);
               screen.showText(text, title, task);
               // The scene animates from the actor with the target as its source. It is queued
               // only in this branch, after the text is shown.
               Scene scene = new ThiefUnit(actor);
               scene.setSource(target);
               TransitionOp transition = new TransitionOp((byte)0, scene);
               screen.enqueue(transition);
            } else {
               String text = Strings2.romText((byte)2, TextStyle2.HEADER, 14, screen.battle.computeMoveCost(1057, actor, target), actor.getName(), target.getName(), Strings2.get(item.nameId));
               ActionCallback3 task = new ActionCallback3(this, target, screen, actor, 19);
               screen.showDialog(text, task);
            }
         }
      }

   }

   public ItemEffect(byte targetMode, short itemId, boolean showDialog) {
      this.targetMode = targetMode;
      this.itemId = itemId;
      this.showDialog = showDialog;
   }
}
