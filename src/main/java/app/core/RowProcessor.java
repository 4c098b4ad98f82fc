/*
 * Reads the values of a ReaderValue's table into a target picked by constructor: a Holder2 keeps
 * the largest parsed integer in state, and a LabelTable gains a LabelCount per new numeric index.
 * mode records which constructor ran, and processEntries casts target by it.
 */
package app.core;

public final class RowProcessor extends ResourceSink {
    public final Object target;
    public int mode;

    public RowProcessor(Holder2 state) {
        mode = 0;
        target = state;
    }

    public RowProcessor(Holder2 state, int variant) {
        this(state);
    }

    public RowProcessor(LabelTable table) {
        mode = 1;
        target = table;
    }

    public RowProcessor(LabelTable table, int variant) {
        this(table);
    }

    @Override
    public void processEntries(CStringView view, ReaderValue reader, boolean last) {
        if (mode == 0) {
            final TextTrie children = reader.getTable();
            // copyValue fills view with value i and returns false past the last one; here a
            // non-numeric value throws NumberFormatException, unlike the other branch.
            for (int i = 0; children.copyValue(i, view, reader); i++) {
                int state = Integer.parseInt(view.toString());
                Holder2 s = (Holder2) target;
                if (state > s.state) {
                    s.state = state;
                }
            }
        } else if (reader.getType() != 3) {
            final TextTrie children = reader.getTable();
            for (int i = 0; children.copyValue(i, view, reader); i++) {
                int index;
                try {
                    index = Integer.parseInt(view.toString());
                } catch (NumberFormatException ignored) {
                    // The first non-numeric value ends the whole call, keeping entries already
                    // added; findEntry below keeps one entry per index, so repeats add nothing.
                    return;
                }
                LabelTable dict = (LabelTable) target;
                LabelCount entry = dict.findEntry(index);
                if (entry == null) {
                    String label = reader.getString();
                    entry = new LabelCount();
                    entry.count = index;
                    entry.label = label;
                    ((LabelTable) target).entries.add(entry);
                }
            }
        }
    }

}
