/*
 * Runs one of several actions on an AuctionScreen, chosen by caseId when run() is called, so each
 * task object is one bound action. Cases 0 to 10 build the result table, react to a list
 * selection, open the filter menu, reload, toggle the search dialog, reset, and switch between
 * pairs of sort modes. Any other id clears the filter. The screen's pageNumber, dirty flag,
 * selectedItem and active list are shared between the cases. Tasks built here with ids 10 and 11
 * run cases 10 and default later, from the dialog and the menu.
 */
package app.core;


import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * Runs one of several {@link AuctionScreen} actions, selected by {@code caseId}.
 */
public final class ActionTask11 implements Runnable {
   public final int caseId;
   public final AuctionScreen owner;

   public ActionTask11(AuctionScreen owner, int caseId) {
      this.caseId = caseId;
      this.owner = owner;
   }

   @Override
   public final void run() {
      switch (this.caseId) {
         case 0 -> {
            AuctionScreen screen = this.owner;
            screen.getClass();
            // Cell defaults come first so that the header and image items added below use them.
            // Width is a full percentage and the minimum height is 40. Row 1 gets a fixed height
            // of 46.
            TableWidget2 table = new TableWidget2();
            table.setStyleName("/broker-table");
            FlexLayout layout = table.model;
            Cell2 cell = layout.defaultCell;
            cell.setWidthPercent(1.0F);
            cell.fillWidth();
            AppState.initPlatform();
            cell.setMinHeight(40.0F);
            AppState.initPlatform();
            layout.getRow(1).setHeight(46.0F);
            screen.buildHeader(table, true);
            // The info image spans one column, takes the layout's default style and expands both
            // ways to fill the rest of the table.
            cell = layout.createImageItem(MessageKeys.INFO_ICON, "label-info");
            cell.colSpan = 1;
            cell.style = layout.defaultStyle;
            cell.fillWidth();
            cell.expandX();
            cell.expandY();
            screen.contentRow.add(table);
            layout.clearState();
         }
         case 1 -> {
            StringListView selected = (StringListView)this.owner.listView.getSelected();
            TypedRecord2 record = (TypedRecord2)selected.payload;
            // A selection with no record empties and hides the search field. Either branch then
            // goes back to page 0 and reloads.
            if (record == null) {
               EditField field = this.owner.searchField;
               field.setText("");
               field.setVisible(false);
            } else {
               // Parses the record data, keeps level-1 entries, maps them twice and passes only
               // the first result, if there is one, to the consumer.
               DuelUtils.filterByLevel(1, (OpcodeParser.parseRecord(0, record.data)).stream())
                  .map(new ValueMapper2(27))
                  .map(new FunctionDispatcher(1, this.owner))
                  .findFirst()
                  .ifPresent(new ListOrTextConsumer(this.owner, 1));
            }

            this.owner.pageNumber = 0;
            this.owner.reloadItems();
         }
         case 2 -> {
            AuctionScreen screen = this.owner;
            screen.getClass();
            AppState.initPlatform();
            GameContext2 context = AppState.licenseState;
            ModeCode mode = ModeCode.ZERO;
            context.getClass();
            short[] ids = context.blockedIds;
            HashMap ranksByClass = new HashMap();

            // Groups the sort ranks of every blocked item into one set per item class, so
            // duplicate ranks give one menu entry.
            for (short id : ids) {
               GameItem item = ItemRegistry2.INSTANCE.getOrCreate(id);
               ((Set)ranksByClass.computeIfAbsent(item.itemClass, new ValueMapper2(28))).add(item.getSortRank());
            }

            WrappingFilter menu = new WrappingFilter();
            // The first top-level entry runs id 11, which reaches the default case and clears the
            // filter.
            menu.addItem(Strings2.get(8065), new ActionTask11(screen, 11));

            for (Direction2 itemClass : Direction2.ALL) {
               if (itemClass != Direction2.KEY_ITEMS) {
                  Set ranks = (Set)ranksByClass.get(itemClass);
                  if (ranks != null) {
                     Menu2 subMenu = new WrappingFilter(Strings2.get(itemClass.labelId));
                     ArrayList sorted = new ArrayList(ranks);
                     Collections.sort(sorted);
                     subMenu.addItem(Strings2.get(49), new ItemClassFilterAction(screen, itemClass, 0));
                     Iterator iterator = sorted.iterator();
                     int labelId;

                     while (true) {
                        boolean hasNext = iterator.hasNext();
                        labelId = itemClass.labelId;
                        if (!hasNext) {
                           break;
                        }

                        Short rank = (Short)iterator.next();
                        // Ranks of 800 or more get no entry. A class whose ranks are all that high
                        // can therefore fall back to the single entry below.
                        if (rank.shortValue() >= 800) {
                           continue;
                        }

                        // The label is looked up at rank + 10000 (rank 12 reads key 10012) with
                        // colons removed. If that key is not valid, the class label is used.
                        int key = rank.shortValue() + 10000;
                        subMenu.addItem(Strings2.validator.isValid(key) ? Strings2.get(rank.shortValue() + 10000).replace(":", "")
                              : Strings2.get(labelId), new DispatchRunnable2(screen, itemClass, rank, 20));
                     }

                     // A sub menu holding no more than the header entries is replaced by a single entry
                     if (subMenu.entries.size() <= 2) {
                        menu.addItem(Strings2.get(labelId), new ItemClassFilterAction(screen, itemClass, 1));
                     } else {
                        menu.add(subMenu);
                     }
                  }
               }
            }

            KeyboardMenuManager.openMenu(menu, screen.filterButton);
         }
         case 3 -> {
            AuctionScreen screen = this.owner;
            screen.getClass();
            // The reload happens only when tryFire() returns true. Otherwise the press does
            // nothing.
            if (AuctionScreen.PAGE_CACHE_SIZE.tryFire()) {
               screen.pageNumber = 0;
               screen.reloadItems();
            }
         }
         case 4 -> {
            // The dirty flag toggles between showing the search dialog and going back to the list.
            // The dialog is built only once and kept in selectedItem until case 6 or 10 drops it.
            if (!this.owner.dirty) {
               this.owner.dirty = true;
               if (this.owner.selectedItem == null) {
                  AuctionScreen screen = this.owner;
                  screen.selectedItem = new AdvancedSearchDialog(ColorMode.DEFAULT, screen.mode.material, AppState.licenseState.buffer,
                        new ActionTask11(screen, 10), new ListOrTextConsumer(screen, 0));
               }

               // Replaces the content row with the dialog, which is 160 wide and fills the row's
               // height.
               FlexLayout grid = this.owner.contentRow.model;
               grid.clear();
               Cell2 cell = grid.add(this.owner.selectedItem);
               cell.fillHeight();
               cell.fillWidth();
               AppState.initPlatform();
               cell.setWidth(160.0F);
               cell.setPadding(0.0F);
            } else {
               this.owner.dirty = false;
               this.owner.reloadItems();
            }
         }
         case 5 -> this.owner.reloadItems();
         case 6 -> {
            this.owner.checkButton.setEnabled(false);
            this.owner.dirty = false;
            this.owner.selectedItem = null;
            this.owner.activeList().clear();
            this.owner.reloadItems();
         }
         case 7 -> {
            // Toggles between LIST and GRID. From any mode other than LIST it goes to LIST. Cases
            // 8 and 9 follow the same pattern for their pairs.
            AuctionSortMode nextMode = this.owner.currentSort() == AuctionSortMode.LIST ? AuctionSortMode.GRID : AuctionSortMode.LIST;
            this.owner.setSortMode(nextMode);
         }
         case 8 -> {
            AuctionSortMode nextMode = this.owner.currentSort() == AuctionSortMode.TABLE ? AuctionSortMode.CARD : AuctionSortMode.TABLE;
            this.owner.setSortMode(nextMode);
         }
         case 9 -> {
            AuctionSortMode nextMode = this.owner.currentSort() == AuctionSortMode.DETAIL ? AuctionSortMode.COMPACT : AuctionSortMode.DETAIL;
            this.owner.setSortMode(nextMode);
         }
         case 10 -> {
            // The search dialog calls this case. It applies the filter change, drops the dialog
            // and the current items, then reloads.
            AuctionScreen screen = this.owner;
            screen.onFilterChanged();
            screen.selectedItem = null;
            screen.activeList().clear();
            screen.reloadItems();
         }
         default -> this.owner.setFilter(null, (short)-1);
      }
   }
}
