/*
 * Supplies a four-column table of SortKey5 entries: row number, a group of condition icons with a
 * label, the priority, and a date. Cells are built on request. The column 1 group and the date for
 * each row are cached in per-row arrays sized to items, and summaries keeps the full condition
 * text of rows whose label was shortened, for getCellAt. At least one row is reported, and rows
 * past the end show "--".
 */
package app.core;

import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Date;

public final class DetailTableModel extends SlotGroup {
    public final Date[] dates;
    public final Badge context;
    public final BoxLayout[] rowCache;
    public final String[] summaries;
    public final String[] columnNames;
    public final SortKey5[] items;

    public DetailTableModel(Badge context, SortKey5[] items) {
        this.context = context;
        this.items = items;
        this.rowCache = new BoxLayout[items.length];
        this.dates = new Date[items.length];
        this.summaries = new String[items.length];
        this.columnNames = new String[]{"", Strings2.get(1130), Strings2.get(1131), Strings2.get(5837)};
    }

    @Override
    public final int size2() {
        // Reports one row for an empty items array, so the table shows a single "--" placeholder
        // row.
        return Math.max(1, this.items.length);
    }

    @Override
    public final int size3() {
        return this.columnNames.length;
    }

    @Override
    public final Object getCell(int row, int col) {
        if (row >= this.items.length) {
            return "--";
        } else {
            SortKey5 entry = this.items[row];
            switch(col) {
                case 0:
                    // Row numbers are 1-based: row 0 shows "1".
                    return Integer.toString(row + 1);
                case 1:
                    BoxLayout layout = this.rowCache[row];
                    if (layout != null) {
                        return layout;
                    } else {
                        // Sizes the slot list to the context tier. With two conditions and tier 4,
                        // the copy holds two entries and then two nulls; longer lists are cut to
                        // four.
                        NamedStyleSource[] elements = Arrays.copyOf(entry.conditions, this.context.tier);
                        IconWidget[] iconWidgets = new IconWidget[elements.length];
                        // The seven leading spaces count toward the 60-character limit below.
                        StringBuilder stringBuilder = new StringBuilder("       ");
                        AppState.initPlatform();
                        boolean containsSelf = false;

                        int i;
                        NamedStyleSource source;
                        for(i = 0; i < elements.length; ++i) {
                            source = elements[i];
                            ByteBundle style = source == null ? null : source.getStyle();
                            AppState.initPlatform();
                            IconWidget icon = new IconWidget(24, 50, style);
                            iconWidgets[i] = icon;
                            icon.model.scale = 2;
                            icon.setOffset(-17, -28);
                            // Null slots still get an icon, built with a null style, but it is
                            // turned off and adds no name.
                            if (elements[i] == null) {
                                iconWidgets[i].setActive(false);
                            } else {
                                // Once any condition's palette equals the primary key, the label
                                // gets the label-self style class.
                                containsSelf |= elements[i].getPalette().equals(AppState.levelInfo.primaryKey);
                                stringBuilder.append(elements[i].getName());
                                // A comma is added only when a non-null slot follows, so [A, B,
                                // null, null] gives "A, B" after the leading spaces.
                                if (i != elements.length - 1 && elements[i + 1] != null) {
                                    stringBuilder.append(", ");
                                }
                            }
                        }

                        String conditionsString = stringBuilder.toString();
                        AppState.initPlatform();
                        // long lists are cut short; the full text is kept for getCellAt
                        if (conditionsString.length() > 60) {
                            // A 75-character string becomes its first 59 characters plus "..", 61
                            // in all.
                            conditionsString = conditionsString.substring(0, 59) + "..";
                            this.summaries[row] = stringBuilder.toString();
                        }

                        BoxLayout horizontalGroup = new BoxLayout(1);
                        Widget conditionLabel = new Label(conditionsString);
                        String styleClass = "label";
                        if (containsSelf) {
                            styleClass = "label-self";
                        }

                        conditionLabel.setStyleClass(styleClass);
                        conditionLabel.visible = false;

                        for(i = 0; i < iconWidgets.length; ++i) {
                            horizontalGroup.addChild(iconWidgets[i]);
                        }

                        horizontalGroup.addChild(conditionLabel);
                        // Later calls for this row return the same group instead of building new
                        // icons.
                        this.rowCache[row] = horizontalGroup;
                        return horizontalGroup;
                    }
                case 2:
                    return NumberFormat.getInstance().format(entry.priority);
                case 3:
                    if (this.dates[row] == null) {
                        // order is taken as seconds since the epoch and widened to long
                        // milliseconds, so order 60 gives one minute past the epoch without int
                        // overflow.
                        this.dates[row] = new Date(entry.order * 1000L);
                    }

                    return DateFormats.getFont(3).format(this.dates[row]);
                default:
                    return "";
            }
        }
    }

    /**
     * The column is ignored. It returns the row's full condition text if that text was shortened,
     * otherwise an empty string.
     */
    @Override
    public final Object getCellAt(int row, int col) {
        String summary;
        if (row >= this.items.length) {
            summary = "";
        } else {
            summary = this.summaries[row];
            if (summary != null) {
                return summary;
            }

            summary = "";
        }

        return summary;
    }

    @Override
    public final String nameAt(int col) {
        // A col outside 0 to 3 throws ArrayIndexOutOfBoundsException.
        return this.columnNames[col];
    }
}
