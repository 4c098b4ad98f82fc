/*
 * The first argument of getCell indexes items and the second picks the field, so size2 counts
 * items and size3 counts the four tabNames headers. Fields 0 and 1 are the label and category.
 * Fields 2 and 3 build a new Button3 on every call, whose ItemActionRunnable carries the item with
 * action 0 or 1.
 */
package app.core;

/**
 * Table model of items: name, detail, an optional wheel button and an "X" button per row.
 */
public final class PurchaseTableModel extends SlotGroup {
    public static final String[] tabNames =
            {Strings2.get(3200), Strings2.get(3201), "", ""};
    public VehicleView model;
    public ItemDef[] items;

    @Override
    public final int size3() {
        return tabNames.length;
    }

    @Override
    public final Object getCell(int column, int rowIndex) {
        ItemDef item = items[column];
        if (rowIndex == 0) {
            return item.getLabel();
        } else if (rowIndex == 1) {
            return item.category;
        } else if (rowIndex == 2) {
            // Items without the extra flag show an empty string where the wheel button would be.
            if (!item.hasExtraFlag()) {
                return "";
            }
            Button3 button = new Button3("");
            button.setTheme("button-wheel");
            button.addListener(new ItemActionRunnable(this, item, 0));
            return button;
        } else if (rowIndex == 3) {
            Button3 button = new Button3("X");
            button.addListener(new ItemActionRunnable(this, item, 1));
            return button;
        }
        return "";
    }

    @Override
    public final Object getCellAt(int row, int column) {
        // Returns an empty string for every cell.
        return "";
    }

    @Override
    public final int size2() {
        return items.length;
    }

    @Override
    public final String nameAt(int column) {
        return tabNames[column];
    }
}
