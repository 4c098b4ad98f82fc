/*
 * Runs one of three actions on an item dialog, chosen by the mode it was built with. Modes 0 and 1
 * close the HUD's portal dialog, and mode 1 then refreshes the encounter window's selection. Any
 * other mode builds a popup of the items in job slot 1, only while the dialog's slot widget is
 * shown, and keeps the opened menu on the dialog.
 */
package app.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;

 public final class MenuActionTask implements Runnable {
   public final int mode;
   public final UseItemDialog menuTarget;

   public MenuActionTask(UseItemDialog menuTarget, int mode) {
      this.mode = mode;
      this.menuTarget = menuTarget;
   }

   public final void run() {
      int val = this.mode;
      UseItemDialog owner = this.menuTarget;
      Widget target;
      MainHud hud;
      InventoryTabbedFrame encounterWindow;
      switch(val) {
      case 0:
         // getClass throws NullPointerException when the owner is null, so a missing dialog fails
         // here.
         owner.getClass();
       hud = MainHud.instance;
      target = hud.portalDialog;
      if (target != null) {
        target.dispose();
        hud.portalDialog = null;
      }
         break;
      case 1:
          owner.getClass();
          hud = MainHud.instance;
      target = hud.portalDialog;
      if (target != null) {
        target.dispose();
        hud.portalDialog = null;
      }
          // The refresh happens after the portal dialog is disposed and the field is cleared.
          encounterWindow = MainHud.instance.encounterWindow;
      if (encounterWindow != null) {
        encounterWindow.refreshSelection();
      }
         break;
      default:
         Widget frame = owner.slotWidget;
      if (frame.isShown()) {
        WrappingFilter menu = new WrappingFilter();
         ArrayList items = new ArrayList();
         GameSession session = AppState.licenseState;
         FlagEnum flag = FlagEnum.DEFAULT;
         session.getClass();
         // A snapshot of slot 1 is iterated, so later changes to the slot do not affect this list.
         Iterator slotItems = Arrays.asList(session.jobSlots[1].snapshot()).iterator();

        while(slotItems.hasNext()) {
          ItemEntry it = (ItemEntry) slotItems.next();
          // Entries are skipped when their info is not shown or their source slot is 1446.
          if (it.info.isShown() && it.source.slot != 1446) {
            items.add(it);
          }
        }

         // Natural ordering of ItemEntry decides the menu order.
         Collections.sort(items);
         Iterator sortedItems = items.iterator();
         
        while(sortedItems.hasNext()) {
          ItemEntry entry = (ItemEntry) sortedItems.next();
          // The label is the source level cast to int followed by "x " and the entry text, for
          // example "3x " plus the name; the icon is drawn at 24 by 24 with an offset of 3, and
          // choosing it runs ItemSelectAction with mode 1.
          SpriteMenuButton btn = new SpriteMenuButton((int) entry.source.level + "x " + entry.getText(), TileCache.instance.resolve(entry.info, false), 3, 3, 24, 24, new ItemSelectAction(owner, entry, 1), false);
          menu.add(btn);
        }
        // An empty menu gets a single text label so the popup still has content.
        if (menu.entries.size() < 1) {
          menu.addLabel(Strings2.get(6007), null);
        }
        owner.menuManager = KeyboardMenuManager.openMenu(menu, frame);
      }
      }

   }
}
