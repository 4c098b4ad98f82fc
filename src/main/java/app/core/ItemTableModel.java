/*
 * Supplies a six-column table over UnitInfo rows: size3 gives the column count, size2 the row
 * count, nameAt the header and getCell the value. The title and both widget cells are built on
 * first request and stored back on the row, so later calls return the same object. The other three
 * columns return text already held by the row.
 */
package app.core;

/**
 * Table model with six localized columns over an array of {@link UnitInfo} rows. Cell values are
 * built lazily and cached on the row.
 */
public final class ItemTableModel extends SlotGroup {
    /**
     * Header order follows string ids 1711, 1716, 1712, 1713, 1715, 1714, not ascending order; the
     * strings are resolved once, when the class is initialized.
     */
    public static final String[] columnNames = { Strings2.get(1711), Strings2.get(1716), Strings2.get(1712), Strings2.get(1713), Strings2.get(1715), Strings2.get(1714) };

    /** While false, every cell shows "???". */
    public boolean ready;

    public UnitInfo[] items;

    @Override
    public int size3()     { return columnNames.length; }

    @Override
    public int size2() { return items.length; }

    @Override
    public String nameAt(int column)   { return columnNames[column]; }

    @Override
    public Object getCell(int row, int column) {
        // The row is indexed before the ready check, so an out-of-range row throws even while
        // cells show placeholders.
        UnitInfo info = items[row];

        if (!ready) return "???";

        switch (column) {
            // Title: from the category, the source name, or the tier
            case 0:
                // Fallback order is the category string (the category index offset by 1750), then
                // the source name cut at its first " - ", then a fixed string for tiers below 2,
                // else a formatted string with the tier truncated to int. For example, a source
                // name "Foo - Bar - Baz" gives "Foo".
                String title = info.label;
                if (title == null) {
                    if (info.category != null)
                        title = Strings2.get(info.category.index + 1750);
                    else if (info.source != null)
                        title = Strings2.get(info.source.nameId).replaceAll(" - .*", "");
                    else if (info.tier < 2)
                        title = Strings2.get(1732);
                    else
                        title = Strings2.format(1731, "" + (int) info.tier);
                    info.label = title;
                }
                return title;

            case 1: {
                BoxLayout nameCell = info.primaryTimer;
                if (nameCell == null) {
                    TextLabel3 label = new TextLabel3(Strings2.get(info.template.nameId));
                    label.setName("dex-move-table-name-label");
                    label.width = 50;
                    label.setText(Formatter.describeMove(info.template, null, -1));

                    (info.primaryTimer = new BoxLayout(1)).add(label);
                    nameCell = info.primaryTimer;
                }
                return nameCell;
            }
            // Sprite cell
            case 2: {
                BoxLayout spriteCell = info.secondaryTimer;
                if (spriteCell == null) {
                    SpriteLabel view = new SpriteLabel(64, 30, 0);
                    view.model.setFrames(AssetBank.getInstance().getMonsterType(info.template.getType(null, null).mainId));
                    AppState.initPlatform();
                    view.model.setSize(16, 2);
                    view.model.scale = 2.0F;

                    (info.secondaryTimer = new BoxLayout(1)).add(view);
                    spriteCell = info.secondaryTimer;
                }
                return spriteCell;
            }

            case 3:
                return info.rangeText;
            case 4:
                return info.speedText;
            case 5:
                return info.levelText;
            default: return "";
        }
    }

    @Override
    public Object getCellAt(int row, int col) { return null; }
}
