/*
 * Opens a context menu for a row picked from a list, chosen by kind. Kind 0 shows the app's menu
 * for a social member list entry. Kind 1 shows a one-item menu for a group table entry. Any other
 * kind shows the guild permission menu for a ranked member. A negative or out-of-range index opens
 * nothing.
 */
package app.core;

public final class ItemBinder implements Binder {
    public final Widget owner;
    public final int kind;

    public ItemBinder(final Widget owner, final int kind) {
        super();
        this.kind=kind;
        this.owner = owner;
    }

    public final void bindAt(final int index, final KeyEvent2 event) {
        final int kind=this.kind;
        final Widget owner=this.owner;
        switch (kind) {
            case 0: {
                if (index >= 0) {
                    final SocialWindow window = (SocialWindow) owner;
                    final SortedListController memberList = window.memberList;
                    // The bound is the controller's count, not the length of the items array, so
                    // slots past count are never read.
                    if (index < memberList.count) {
                        final ParentedListener model = ((ParentedListener[]) memberList.tableView.items)[index];
                        final App app = App.instance;
                        final String label = model.parent.label;
                        KeyboardMenuManager.showAtPoint(app.createMenu(event.x, event.y, label), window, event.x, event.y);
                    }
                    return;
                }
                return;
            }
            case 1: {
                if (index >= 0) {
                    final SocialWindow window = (SocialWindow) owner;
                    final SortedTableModel groupTable = window.groupTable;
                    if (index < groupTable.count) {
                        final ChannelInfo info = groupTable.tableModel.entries[index];
                        final int x = event.x;
                        final int y = event.y;
                        final Menu2 menu = new Menu2();
                        // The single menu item runs an ActionRunnable7 built from the window, the
                        // clicked channel info and 0.
                        final ButtonFactory item = new ButtonFactory(Strings2.get(1663));
                        item.action = new ActionRunnable7(window, info, 0);
                        menu.addItem(item);
                        KeyboardMenuManager.showAtPoint(menu, window, x, y);
                    }
                    return;
                }
                return;
            }
        }
        // Reached by every kind other than 0 and 1. The window is cast to GuildWindow here.
        if (index >= 0) {
            final GuildWindow guildWindow = ((GuildWindow)owner);
            final TableSorter sorter = guildWindow.memberTable;
            final RankedEntry[] entries = sorter.table.rows;
            if (index < entries.length) {
                final RankedEntry entry = entries[index];
                // Display codes open the menu at the event point. Otherwise it is placed from
                // table geometry: with viewWidth 200 and headerSize 10, x is 110, and y is the
                // row's offset plus computeStart().
                if (ConversionUtils.isDisplayCode(event.type)) {
                    guildWindow.showPermissionMenu(entry, null, event.x, event.y);
                } else {
                    final int headerSize = sorter.headerSize();
                    final TableSorter table = guildWindow.memberTable;
                    final int x = table.viewWidth / 2 + headerSize;
                    final int start = table.computeStart();
                    guildWindow.showPermissionMenu(entry, null, x, guildWindow.memberTable.rowOffset(index) + start);
                }
            }
        }
    }
}
