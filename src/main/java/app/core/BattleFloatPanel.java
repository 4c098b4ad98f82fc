/*
 * Battle floating status panel at a fixed origin of (320, 38), styled by the party flags of the
 * unit at its key.
 */
package app.core;

public final class BattleFloatPanel extends UnitStatusPanel {
   public BattleFloatPanel(final BasePanel parent, final byte column, final byte row, final TileGameState settings) {
      super(parent, column, row, settings);
   }

   @Override
   public final Alignment3 getDefaultStyle() {
      Alignment3 style = Alignment3.FIRST;
      TileGameState settings = this.settings;
      if(!settings.allReady && settings.rules != ElementType.NONE) {
         GameSession session = AppState.licenseState;
         if(session == null) {
            return style;
         }

         NibblePair key = this.key;
         BattleUnit unit = settings.getTile(key.high, key.low);
         if(unit == null) {
            return style;
         }

         // Only while the player's own side is choosing a target.
         if(settings.getPlayerState(settings.getPlayerIndex()).getTable() != ActionType.TARGETING) {
            return style;
         }

         if(session.party.isSet((byte)2, unit.unitState.info.speciesId)) {
            return Alignment3.THIRD;
         }

         if(session.party.isSet((byte)1, unit.unitState.info.speciesId)) {
            return Alignment3.SECOND;
         }
      }

      return style;
   }

   @Override
   public final String getLabelText() {
      return "battle-gui-float";
   }

   @Override
   public final void layoutChild(boolean changed, int left, int top, int right, int bottom) {
      this.table.refresh();
      TextLabel3 label = this.redLabel;
      // The label is never sized below 1 by 1.
      int width = Math.max(1, label.getTextWidth());
      int height = Math.max(1, label.getLineHeightPx());
      label.setSize(width, height);
      label.setPreferredSize(width, height);
      AppState.initPlatform();
      Widget context = this.context;
      TableWidget2 table = this.table;
      // Centres the table on the context: context x 100, width 200 and table width 60 give 100 -
      // 30 + 100 = 170; vertically it is centred 2 pixels above top.
      int tableX = context.x - table.getWidth() / 2;
      table.setPosition(context.width / 2 + tableX, top - 2 - table.height / 2);
      Widget healthBar = this.healthBar;
      healthBar.invalidate();
      healthBar.setPosition(healthBar.x, top + 12);
      this.largeRedLabel.setPosition(left + 45, top + 55);
   }

   @Override
   public final int getX() {
      AppState.initPlatform();
      return 320;
   }

   @Override
   public final int getY() {
      AppState.initPlatform();
      return 38;
   }

   @Override
   public final boolean hasCooldown() {
      return true;
   }
}
