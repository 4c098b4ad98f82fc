/*
 * A battle action whose integer kind decides both how its two short values are used and which code
 * getKind returns. applyRenderState branches on kind. Kind 0 announces a reward item, 1 sets
 * attack and defense overrides on the target, 2 opens a dialog with a callback, and 3 sets target
 * id overrides on both units and adds side texts. Kind 4 announces items and updates turn counters
 * on the active controller's units, and any other kind shows an item text with a callback.
 */
package app.core;

public final class TileAction extends FlaggedNode implements BatchDrawer {
   public short firstValue;
   public short secondValue;
   public final int kind;

   /**
    * Every kind stores the pair in order except kind 5, which reverses it; new TileAction(5, 10,
    * 20) gives firstValue 20 and secondValue 10.
    */
   public TileAction(int kind, short first, short second) {
      this.kind = kind;
      switch(kind) {
      case 1:
         this.firstValue = first;
         this.secondValue = second;
         break;
      case 2:
         this.firstValue = first;
         this.secondValue = second;
         break;
      case 3:
         this.firstValue = first;
         this.secondValue = second;
         break;
      case 4:
         this.firstValue = first;
         this.secondValue = second;
         break;
      case 5:
         this.secondValue = first;
         this.firstValue = second;
         break;
      default:
         this.firstValue = first;
         this.secondValue = second;
      }

   }

   /**
    * Kind 5 has no case of its own and takes the default branch, which shows the item named by
    * firstValue, that is, the constructor's second argument.
    */
   @Override
   public final void applyRenderState(BattleUnit source, BattleUnit target, boolean firstFlag, boolean secondFlag, short amount, boolean thirdFlag, BattleScreen2 screen, FlagSet callback) {
      switch(this.kind) {
      case 0:
         GameItem rewardItem = ItemRegistry2.INSTANCE.getOrCreate(this.firstValue);
         // The amount text id is secondValue offset by 110000, so a secondValue of 3 reads string
         // 110003.
         String amountText = Strings2.get(this.secondValue + 110000);
         int rewardTextId = screen.battle.adjustForTile(911, target);
         screen.showNotice(Strings2.romText((byte)2, TextStyle2.DEFAULT, 14, rewardTextId, target.getName(), Strings2.get(rewardItem.nameId), amountText));
         return;
      case 1:
         short first = this.firstValue;
         // A negative first value or 165 resets both fields to -1 before they are applied, and the
         // reset stays in the action for later calls.
         if(first < 0 || first == 165) {
            this.firstValue = -1;
            this.secondValue = -1;
         }

         // Without a target this branch only normalizes the stored values.
         if(target != null) {
            target.attackOverride = this.firstValue;
            target.defenseOverride = this.secondValue;
         }

         return;
      case 2:
         screen.showDialog(Strings2.romText((byte)2, TextStyle2.DEFAULT, 14, screen.battle.adjustForTile(0, target), target.getName()), new ActionCallback2(this, target, screen, 16));
         return;
      case 3:
         screen.showNotice(Strings2.romText((byte)2, TextStyle2.DEFAULT, 14, screen.battle.adjustForTile(508, source), source.getName()));
         // The chained assignment gives the source firstValue and the target secondValue, and
         // keeps firstValue for the source's side text, looked up at 210000 plus the id.
         short sourceTarget = source.targetIdOverride = this.firstValue;
         target.targetIdOverride = this.secondValue;
         String sideText = Strings2.get(sourceTarget + 210000);
         screen.addSideText(source.teamIndex, Strings2.romText((byte)2, TextStyle2.DEFAULT, 15, 103, source.getName(), "       " + sideText));
         sideText = Strings2.get(this.secondValue + 210000);
         screen.addSideText(target.teamIndex, Strings2.romText((byte)2, TextStyle2.DEFAULT, 15, 103, target.getName(), "       " + sideText));
         return;
      case 4:
         screen.showNotice(Strings2.romText((byte)2, TextStyle2.DEFAULT, 14, screen.battle.adjustForTile(682, source), source.getName()));
         BattleUnit[] units = new BattleUnit[]{source, target};
         short[] itemIds = new short[]{this.firstValue, this.secondValue};

         // Index i pairs source with firstValue and target with secondValue; an item id below 1,
         // such as 0, produces no notice for that unit.
         for(int i = 0; i < 2; ++i) {
            short itemId = itemIds[i];
            if(itemId >= 1) {
               GameItem item = ItemRegistry2.INSTANCE.getOrCreate(itemId);
               TextStyle2 style = TextStyle2.DEFAULT;
               BattleUnit unit = units[i];
               int textId = screen.battle.adjustForTile(685, unit);
               String unitName = units[i].getName();
               String itemName = Strings2.get(item.nameId);
               screen.showNotice(Strings2.romText((byte)2, style, 14, textId, unitName, itemName));
            }
         }

         // Turn counters change only when both an active controller and a game screen exist. Units
         // are looked up again by unit kind, set (target to secondValue, source to firstValue),
         // and the slot at their team and position is refreshed.
         if(AppState.activeController != null && AppState.gameLoop.screen != null) {
            BattleUnit targetUnit = AppState.activeController.findTileByKey(target.getUnitKind());
            BattleScreen2 activeScreen;
            if(targetUnit != null) {
               targetUnit.setTurnCounter(this.secondValue);
               activeScreen = AppState.gameLoop.screen.tooltipHost;
               activeScreen.getSlotAt(targetUnit.teamIndex, targetUnit.positionIndex).refreshState();
            }

            BattleUnit sourceUnit = AppState.activeController.findTileByKey(source.getUnitKind());
            if(sourceUnit != null) {
               sourceUnit.setTurnCounter(this.firstValue);
               activeScreen = AppState.gameLoop.screen.tooltipHost;
               activeScreen.getSlotAt(sourceUnit.teamIndex, sourceUnit.positionIndex).refreshState();
            }
         }

         return;
      default:
         GameItem shownItem = ItemRegistry2.INSTANCE.getOrCreate(this.firstValue);
         int shownTextId = screen.battle.adjustForTile(914, source);
         screen.showText(Strings2.romText((byte)2, TextStyle2.DEFAULT, 14, shownTextId, source.getName(), Strings2.get(shownItem.nameId)), "", new ActionCallback2(this, source, screen, 21));
      }
   }

   @Override
   public final byte getKind() {
      // Kinds outside 0 to 4, including 5, all return 83.
      switch(this.kind) {
      case 0:
         return 54;
      case 1:
         return 75;
      case 2:
         return 105;
      case 3:
         return 65;
      case 4:
         return 68;
      default:
         return 83;
      }
   }
}
