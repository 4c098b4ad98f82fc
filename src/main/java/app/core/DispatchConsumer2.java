/*
 * A Consumer whose behaviour is chosen by kind, using the two constructor objects as context for
 * each accepted value. Kind 0 applies a NamedMap's attributes to a settings screen and then
 * invalidates a widget. Kind 1 formats one ColumnField into one of two text columns. Kind 2 turns
 * a CacheRecord into a table row by running kind 1 over the record's fields. Kind 3 queues a
 * LookupKeySupplier, and any other kind groups a ClauseKey under a TimeSpan in a map of lists.
 */
package app.core;


import java.text.DateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.function.Consumer;

import java.util.Arrays;
public final class DispatchConsumer2 implements Consumer {
    public final int kind;

    public final Object first;

    public final Object second;

    public DispatchConsumer2(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void accept(Object value) {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0: {
                SettingsScreen2 screen = (SettingsScreen2) first;
                Widget widget = (Button3) second;
                NamedMap map = (NamedMap) value;
                // getClass() on the screen throws NullPointerException here when the screen is
                // null, before the attributes are touched.
                screen.getClass();
                map.attributes.forEach(new DispatchingBiConsumer(1, screen));
                // The widget is invalidated only after every attribute has been applied, so it
                // redraws once with the final state.
                widget.invalidate();
                break;
            }
            case 1: {
                StringBuilder firstColumn = (StringBuilder) first;
                StringBuilder secondColumn = (StringBuilder) second;
                ColumnField field = (ColumnField) value;
                int defaultIndex = BrokerWindow.DEFAULT_INDEX;
                Unit3 unit = field.unit;
                GameItem item = field.item;
                String result;
                // Text is chosen in this order: a unit gives its name plus " + item" when an item
                // exists; otherwise a count with an item gives "3x Name" for count 3; with
                // neither, only "$" joined with the count is used.
                if (unit != null) {
                    result = unit.getName(false);
                    if (item != null) {
                        result = KeyFactory.concatTwo(result, " + ").append(Strings2.get(item.nameId)).toString();
                    }
                } else {
                    int count = field.count;
                    if (item != null) {
                        result = count + "x " + Strings2.get(item.nameId);
                    } else {
                        result = ViewUtils3.concatWithInt("$", count);
                    }
                }

                // Secondary fields go to the builder passed as first and all others to the one
                // passed as second, so the caller decides which column is which by argument order.
                if (field.secondary) {
                    firstColumn.append(result).append("\n");
                } else {
                    secondColumn.append(result).append("\n");
                }
                break;
            }
            case 2: {
                Calendar calendar = (Calendar) first;
                FlexLayout layout = (FlexLayout) second;
                CacheRecord record = (CacheRecord) value;
                int defaultIndex = BrokerWindow.DEFAULT_INDEX;
                StringBuilder leftText = new StringBuilder();
                StringBuilder rightText = new StringBuilder();
                ColumnField[] fields = record.entries;
                // A record with no fields, or whose header code is 0, adds no row to the layout.
                if (fields.length != 0) {
                    DataType header = record.header;
                    if (header.code != 0) {
                        Arrays.stream(fields)
                                .forEach(new DispatchConsumer2(rightText, 1, leftText));
                        // A column left empty shows "----" so the row still has four cells.
                        if (leftText.length() == 0) {
                            leftText.append("----");
                        }

                        if (rightText.length() == 0) {
                            rightText.append("----");
                        }

                        // The shared Calendar is reused for each record; it is set to the record's
                        // timestamp and then formatted as a date only, with no time.
                        calendar.setTimeInMillis(record.timestamp);
                        String date =
                                DateFormat.getDateInstance().format(calendar.getTime());
                        Cell2 cell =
                                layout.createLabelItem(leftText.toString().trim(), "cell");
                        cell.width(250.0F);
                        cell.expandX();
                        layout.createLabelItem(rightText.toString().trim(), "cell");
                        layout.createImageItem(header.code + 8074, "cell").expandX();
                        layout.createLabelItem(date, "cell").expandX();
                        layout.row().space(3.0F);
                    }
                }
                break;
            }
            case 3: {
                ItemRecord record = (ItemRecord) first;
                ItemRecord other = (ItemRecord) second;
                String text = (String) value;
                Logger3 logger = ItemRecord.LOG;
                // getClass() throws NullPointerException for a null record before anything is
                // queued.
                record.getClass();
                DateFormats.pendingMessages.add(new LookupKeySupplier(record, other, text));
                break;
            }
            default: {
                HashMap groups = (HashMap) first;
                ClauseKey clause = (ClauseKey) second;
                ((List) groups.computeIfAbsent((TimeSpan) value,
                        new SerializerFunction(11))).add(clause);
                break;
            }
        }
    }

    /**
     * The result is the standard Consumer composition, whatever the kind.
     */
    public final Consumer andThen(Consumer consumer) {
        int kind = this.kind;
        return Consumer.super.andThen(consumer);
    }
}
