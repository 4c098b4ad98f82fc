/*
 * Runs one of several screen actions chosen by a fixed action code given at construction. Codes 0
 * and 2 close the HUD's active popup. Code 1 first applies a session action for the pause button's
 * item, clears that item and then closes the popup. Any other code builds a menu of entries from
 * the session's second job slot table and shows it centered on the screen. Each menu button
 * carries a DispatchTask11 with code 3 for its entry.
 */
package app.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;

public final class ActionTask22 implements Runnable {
   public final int action;
   public final CrushGameScreen screen;

   public ActionTask22(CrushGameScreen screen, int action) {
      this.action = action;
      this.screen = screen;
   }

   public final void run() {
      int action = this.action;
      CrushGameScreen screen = this.screen;
      switch(action) {
      case 0: {
         screen.getClass();
         MainHud hud = MainHud.instance;
         Widget popup = hud.activePopup;
         if (popup != null) {
            popup.dismiss();
            hud.activePopup = null;
         }

         return;
      }
      case 1: {
         screen.getClass();
         // This runs before onDrop(null), so it reads the item and quantity the pause button holds
         // at that moment.
         AppState.licenseState.applyAction((short)372, TimeSpan.ZERO, screen.pauseButton.item, screen.pauseButton.quantity, (byte)-1);
         screen.pauseButton.onDrop((ItemEntry)null);
         MainHud hud = MainHud.instance;
         Widget popup = hud.activePopup;
         if (popup != null) {
            popup.dismiss();
            hud.activePopup = null;
         }

         return;
      }
      case 2: {
         screen.getClass();
         MainHud hud = MainHud.instance;
         Widget popup = hud.activePopup;
         if (popup != null) {
            popup.dismiss();
            hud.activePopup = null;
         }

         return;
      }
      default:
         // When the pause button is disabled, no menu is built and the task does nothing.
         if (screen.pauseButton.isEnabled()) {
            WrappingFilter menu = new WrappingFilter();
            GameSession session = AppState.licenseState;
            FlagEnum flag = FlagEnum.DEFAULT;
            session.getClass();
            SlotTable2 slots = session.jobSlots[1];
            ArrayList entries = new ArrayList();
            ShortSet seenIds = new ShortSet();
            Iterator iterator = Arrays.asList(slots.snapshot()).iterator();

            // collect one available entry per source id
            while(iterator.hasNext()) {
               ItemEntry entry = (ItemEntry)iterator.next();
               // An entry whose info is not shown does not mark its slot as seen, so a later shown
               // entry with the same slot can still be taken.
               if (!seenIds.contains(entry.source.slot) && entry.info.isShown()) {
                  entries.add(entry);
                  seenIds.addValue(entry.source.slot);
               }
            }

            Collections.sort(entries);
            Iterator sortedIterator = entries.iterator();

            while(sortedIterator.hasNext()) {
               ItemEntry entry = (ItemEntry)sortedIterator.next();
               // The label prefixes the total for the whole slot from sumOf, not this entry's own
               // count; a slot summing to 5 reads "5x " plus the entry text.
               menu.addItem(new SpriteMenuButton(slots.sumOf(entry.source.slot) + "x " + entry.getText(), TileCache.instance.resolve(entry.info, false), 3, 3, 24, 24, new DispatchTask11(screen, 3, entry), false));
            }

            Button3 playButton = screen.playButton;
            // With no entries, a single text item with a null action is added, so the menu is
            // never shown empty.
            if (menu.entries.size() < 1) {
               menu.addItem(Strings2.get(6007), (Runnable)null);
            }

            KeyboardMenuManager.showCentered(menu, playButton, screen.pauseButton);
         }

         return;
      }
   }
}
