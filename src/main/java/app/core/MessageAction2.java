/*
 * An action with three variants, chosen by the constructor and stored in kind: 0 and 1 pair a
 * TimeSpan with a String, and 2 pairs a short array with a byte array. applyRenderState casts
 * source and payload according to kind, so the fields must match the constructor that set them.
 * Kind 0 shows a notice naming a matching unit, kind 1 opens a dialog for the player's tile, and
 * kind 2 writes abilities onto the target. getKind and isBlocked also switch on the same value.
 */
package app.core;


import java.io.Serializable;

import java.util.Arrays;
public final class MessageAction2 extends FlaggedNode implements BatchDrawer {
   public final int kind;
   public final Object source;
   public final Serializable payload;

   /**
    * Kinds 0 and 1 differ only by argument order: a TimeSpan first gives kind 1, and a String
    * first gives kind 0.
    */
   public MessageAction2(TimeSpan source, String payload) {
      super();
      this.kind = 1;
      this.source = source;
      this.payload = payload;
   }

   public MessageAction2(String payload, TimeSpan source) {
      super();
      this.kind = 0;
      this.payload = payload;
      this.source = source;
   }

   public MessageAction2(short[] payload, byte[] source) {
      super();
      this.kind = 2;
      this.payload = payload;
      this.source = source;
   }

   @Override
   public final void applyRenderState(BattleUnit unit, BattleUnit target, boolean selected, boolean animated, short value, boolean instant, BattleScreen2 screen, FlagSet flags) {
      int kind = this.kind;
      Object source = this.source;
      Serializable payload = this.payload;
      switch(kind) {
      case 0:
         TileGameState controller = AppState.activeController;
         if(controller != null) {
            // Every later step depends on the lookup, so nothing is shown when no player tile
            // matches the source.
            Session3 tile = controller.findTileInPlayers((TimeSpan)source);
            if(tile != null) {
               // The tile's kind selects which tile row of the controller is searched, and only
               // the first unit that passes the filter is named in the notice.
               BattleUnit match = (BattleUnit)Arrays.stream(controller.tiles[tile.kind]).filter(new FilterPredicate4(23, this)).findFirst().orElse(null);
               if(match != null) {
                  screen.showNotice(Strings2.format(16804143, (String)payload, tile.current.getLabel(), match.getColoredTitle()));
               }
            }
         }
         break;
      case 1:
         TileGameState activeController = AppState.activeController;
         if(activeController != null) {
            Session3 playerTile = activeController.findTileInPlayers((TimeSpan)source);
            if(playerTile != null) {
               String text = (String)payload;
               // Only text that starts with the token prefix is expanded before it is formatted
               // into the dialog text.
               if(text.startsWith("{STRING_")) {
                  text = Strings2.expandTokens(text);
               }

               text = Strings2.format(200368, text);
               screen.showDialog(text, new TaskRunner3(playerTile, 1));
            }
         }
         break;
      // Any kind other than 0 or 1 is handled here, which in practice is kind 2 from the array
      // constructor; slot i gets the byte source[i] and the ability payload[i], so source must be
      // at least as long as payload.
      default:
         // the index is kept as a byte, as the ability slot is
         for(byte index = 0; index < ((short[])payload).length; ++index) {
            short ability = ((short[])payload)[index];
            target.setAbility(index, ((byte[])source)[index], ability);
         }
      }

   }

   @Override
   public final byte getKind() {
      // Each variant reports its own fixed byte code, and kind 2 shares the default branch.
      switch(this.kind) {
      case 0:
         return -22;
      case 1:
         return 117;
      default:
         return -35;
      }
   }

   @Override
   public final boolean isBlocked() {
      // Kind 0 is never blocked, while the other kinds defer to the inherited check.
      switch(this.kind) {
      case 0:
         return false;
      default:
         return super.isBlocked();
      }
   }
}
