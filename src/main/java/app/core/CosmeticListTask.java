/*
 * For task id 0, closes the current dialog and opens a menu of cosmetic items for the current
 * level category, with one submenu per sort rank. Items come from job slot 1 of the shared license
 * state, and each menu button carries a FrameListener with code 6 and its item. When nothing
 * qualifies, the menu holds a single button whose task has id 1, which run treats as doing
 * nothing.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CosmeticListTask implements Runnable {
   public final int taskId;
   public final GameView screen;

   public CosmeticListTask(GameView screen, int taskId) {
      this.taskId = taskId;
      this.screen = screen;
   }

   @Override
   public final void run() {
      switch (this.taskId) {
         case 0:
            App.instance.dismiss();
            GameView screen = this.screen;
            WrappingFilter dialog = new WrappingFilter();
            byte category = AppState.levelInfo.category;
            HashMap groups = new HashMap();
            GameSession licenseState = AppState.licenseState;
            FlagEnum flag = FlagEnum.DEFAULT;

            for (ItemEntry item : licenseState.jobSlots[1].snapshot()) {
               GameItem info = item.info;
               if (info.itemClass == Direction2.COSMETICS) {
                  byte itemCategory = item.source.kind;
                  // Items whose source kind is -1 match every category; the item's owner must also
                  // have a class selected.
                  if ((itemCategory == category || itemCategory == -1) && info.owner.hasClassSelected()) {
                     info = item.info;
                     if (!groups.containsKey(info.getSortRank())) {
                        groups.put(info.getSortRank(), new ArrayList());
                     }

                     ((List)groups.get(info.getSortRank())).add(item);
                  }
               }
            }

            // HashMap iteration order decides the submenu order, so submenus are not sorted by
            // rank.
            for (Map.Entry group : (Set<Map.Entry>)groups.entrySet()) {
               List items = (List)group.getValue();
               TextureCache icon = TileCache.instance.getTileOrEmpty((short)5459, false);
               // The title string id is 10000 plus the rank, so rank 3 reads string 10003.
               Menu2 submenu = new SpriteMenuButtonFactory(Strings2.get(10000 + (Short)group.getKey()), icon);
               if (!items.isEmpty()) {
                  dialog.add(submenu);
                  Collections.sort(items, new ItemComparator(9, screen));

                  for (ItemEntry item : (List<ItemEntry>)items) {
                     // Each label is the source level, then "x ", then the item text, such as "2x
                     // " followed by the name.
                     submenu.add(new SpriteMenuButton((int)item.source.level + "x " + item.getText(), TileCache.instance.resolve(item.info, false), 3, 3, 24, 24, new FrameListener(screen, 6, item), true));
                  }
               }
            }

            // No submenu was added, so a fallback button labelled with string 6007 keeps the menu
            // from opening empty.
            if (dialog.entries.size() < 1) {
               dialog.addButton(Strings2.get(6007), new CosmeticListTask(screen, 1));
            }

            KeyboardMenuManager.openMenu(dialog, screen);
         default:
      }
   }
}
