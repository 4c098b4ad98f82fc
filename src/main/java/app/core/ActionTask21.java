/*
 * Battle action whose behaviour depends on caseId, which also decides how target and payload are
 * read. Case 0 stores a unit reference as the screen's pending source, queues a toggle item that
 * wraps the payload and stops the battle timer. Case 1 shows an item on the session's main HUD.
 * Case 2 reports a record about a unit through notices. Any other id puts a SessionUpdater's state
 * into a SlotRegistry. The two constructors differ only in argument order, and only the first
 * restricts target to a NibblePair.
 */
package app.core;

public final class ActionTask21 extends BattleAction {

   public final int caseId;
   public final Object target;
   public final Object payload;

   public ActionTask21(NibblePair target, Object payload, int caseId) {
      this.caseId = caseId;
      this.target = target;
      this.payload = payload;
   }

   public ActionTask21(Object payload, int caseId, Object target) {
      this.caseId = caseId;
      this.payload = payload;
      this.target = target;
   }

   @Override
   public final void execute(BattleScreen2 battleScreen) {
      // target and payload are cast without checks, so caseId must match the types stored at
      // construction, or a ClassCastException is thrown.
      switch(this.caseId) {
         case 0:
            NibblePair unitRef = (NibblePair)this.target;
            SingletonHolder visitThread = (SingletonHolder)this.payload;
            battleScreen.pendingSource = unitRef;
            SettingsToggleItem notification = new SettingsToggleItem(visitThread);
            battleScreen.messageQueue.add(notification);
            battleScreen.battle.setTimerRunning(false);
            break;
         case 1:
            GameSession eventHandler = AppState.licenseState;
            PokemonInstance itemInst = (PokemonInstance)this.target;
            MainHud mainHud = eventHandler.session.hud;
            // When there is no HUD, the item is not shown and nothing else happens.
            if (mainHud != null) {
               mainHud.showItem(itemInst, null);
            }
            break;
         case 2:
            NibblePair unitRef1 = (NibblePair)this.target;
            byte visitFlag = unitRef1.high;
            TileGameState tileState = battleScreen.battle;
            if (visitFlag == battleScreen.battle.getPlayerIndex()) {
               byte slotIndex = unitRef1.high;
               // The name stays empty when no unit sits at tile (high, low), and cases 4 and 5
               // then format an empty name.
               String unitName = "";
               BattleUnit unit = tileState.getTile(slotIndex, unitRef1.low);
               if (unit != null) {
                  unitName = unit.getName();
               }

               // The switch map turns the RecordKind's ordinal into the labels 1 to 5; any other
               // mapped value shows no notice here.
               switch(SwitchMapHolder5.switchMap[((RecordKind)this.payload).ordinal()]) {
                  case 1:
                     AppState.accountStore.queueVolume((byte)2, (short)1386, false);
                     battleScreen.showNotice(
                        Strings2.format(TextStyle2.current, 15, 72));
                     break;
                  case 2:
                     battleScreen.showNotice(
                        Strings2.format(TextStyle2.current, 15, 74));
                     break;
                  case 3:
                     battleScreen.showNotice(Strings2.get(5023));
                     break;
                  case 4:
                     battleScreen.showNotice(Strings2.format(6067, unitName));
                     battleScreen.showNotice(
                        Strings2.format(TextStyle2.current, 15, 72));
                     break;
                  case 5:
                     battleScreen.showNotice(Strings2.romText((byte)2, TextStyle2.current, 8, 47, unitName));
                     break;
               }
            }

            // This check runs even when the unit's high byte is not the player index, and it names
            // the player whose state sits at that index.
            if ((RecordKind)this.payload == RecordKind.OTHER) {
               String name = tileState.getPlayerState(unitRef1.high).getName();
               battleScreen.showNotice(Strings2.format(5040, name));
            }
            break;
         default:
            SlotRegistry cursor = (SlotRegistry)this.target;
            SessionUpdater entry = (SessionUpdater)this.payload;
            cursor.put(entry.state);
      }
   }
}
