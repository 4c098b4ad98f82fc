/*
 * Enemy-side unit status panel with fixed screen coordinates, a fixed label key and cooldown
 * turned on. Its layout pass places the table, health bar and large red label relative to the
 * given top-left corner. Style selection finds the unit on the tile named by this panel's key. It
 * only departs from the first style while a session exists, not all are ready, a unit is present
 * and the current player's table is in targeting mode. In that case the party flags for the unit's
 * species choose the style.
 */
package app.core;

public final class EnemyPanel extends UnitStatusPanel {

   public EnemyPanel(BasePanel sc, byte x, byte y, TileGameState b) {
      super(sc, x, y, b);
   }

   @Override
   public final boolean hasCooldown() {
      return true;
   }

   @Override
   public final int getY() {
      AppState.initPlatform();
      return 39;
   }

   @Override
   public final String getLabelText() {
      return "battle-gui-enemy";
   }

   @Override
   public final int getX() {
      AppState.initPlatform();
      return 320;
   }

   @Override
   public final void layoutChild(boolean changed, int left, int top, int right, int bottom) {
      this.table.refresh();
      TextLabel3 label = this.redLabel;
      // Both dimensions are clamped to at least 1, so an empty label still gets a non-zero size.
      int textWidth = Math.max(1, label.getTextWidth());
      int lineHeight = Math.max(1, label.getLineHeightPx());
      label.setPreferredSize(textWidth, lineHeight);
      label.setSize(textWidth, lineHeight);
      AppState.initPlatform();
      // The table is centred vertically on a point a third of a line above top. For example, top
      // 100 and lineHeight 30 give tableTop 90, so a table of height 40 is placed at y 70.
      int tableTop = top - lineHeight / 3;
      Widget table = this.table;
      table.setPosition(left + 10, tableTop - table.height / 2);
      Widget healthBar = this.healthBar;
      healthBar.relayout();
      // Keeps the bar's x from relayout and only moves it to 6 below top.
      healthBar.setPosition(healthBar.x, top + 6);
      largeRedLabel.setPosition(left + 45, top + 55);
   }

   @Override
   public final Alignment3 getDefaultStyle() {
      GameSession session = AppState.licenseState;
      Alignment3 fallback = Alignment3.FIRST;
      if (session == null) {
         return fallback;
      } else if (this.settings.allReady) {
         return fallback;
      } else {
         NibblePair key = this.key;
         BattleUnit unit = this.settings.getTile(key.high, key.low);
         if (unit == null) {
            return fallback;
         } else if (this.settings.getPlayerState(this.settings.getPlayerIndex()).getTable() != ActionType.TARGETING) {
            return fallback;
         } else {
            DexState party = session.party;
            PieceStats stats = unit.unitState;
            // Flag 2 is tested before flag 1, so THIRD wins when both are set for the species.
            if (party.isSet((byte)2, stats.info.speciesId)) {
               return Alignment3.THIRD;
            } else {
               return session.party.isSet((byte)1, stats.info.speciesId) ? Alignment3.SECOND : fallback;
            }
         }
      }
   }
}
