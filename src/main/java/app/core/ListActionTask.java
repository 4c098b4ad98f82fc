/*
 * Inserts or removes one entry in a RecordTableModel, then resizes the button's cell and rebuilds
 * the state's pokemonList. Action 0 inserts a fresh ChunkState at the selected index, or appends
 * it when nothing is selected. Any other action removes the selected entry and does nothing
 * without a selection. Both paths refresh the button and refill pokemonList from scratch through a
 * QueueConsumer, with flag 1 after an insert and 0 after a removal.
 */
package app.core;

import java.util.ArrayList;
import java.util.LinkedList;

public final class ListActionTask implements Runnable {
    public final int action;
    public final SelectionModel queue;
    public final RecordTableModel list;
    public final TableWidget2 ui;
    public final TableWidget button;
    public final PokemonConfig state;

    public ListActionTask(SelectionModel queue, RecordTableModel list, TableWidget2 ui, TableWidget button, PokemonConfig state, int action) {
        this.action = action;
        this.queue = queue;
        this.list = list;
        this.ui = ui;
        this.button = button;
        this.state = state;
    }

    @Override
    public final void run() {
        int action = this.action;
        PokemonConfig state = this.state;
        TableWidget button = this.button;
        TableWidget2 ui = this.ui;
        RecordTableModel list = this.list;
        SelectionModel queue = this.queue;
        switch (action) {
            case 0:
                // The append position is list.size2(), so an empty list receives the item at index
                // 0.
                int i = queue.hasSelection() ? queue.selected : list.size2();
                Kind2 firstItem = Kind2.CODE_3;
                ChunkState newColumn = new ChunkState();
                newColumn.chunk = firstItem;
                newColumn.start = 0;
                newColumn.end = 0;
                newColumn.dirty = true;
                list.insertItem(i, newColumn);
                Cell2 c1 = ui.model.cellFor(button);
                c1.setWidth(button.getPreferredWidth());
                button.refresh();
                // Clearing first makes the list a rebuild rather than an append.
                state.pokemonList.clear();
                LinkedList queue1 = state.pokemonList;
                list.forEachItem(new QueueConsumer(queue1, 1));
                break;
            default:
                if (!queue.hasSelection()) break;
                i = queue.selected;
                ArrayList data = (ArrayList) list.data;
                data.remove(i);
                // Slot bookkeeping is adjusted after the raw data removal, at the same index and
                // by one slot.
                list.resizeSlots(i, 1);
                Cell2 c = ui.model.cellFor(button);
                c.setWidth(button.getPreferredWidth());
                button.refresh();
                state.pokemonList.clear();
                LinkedList queue2 = state.pokemonList;
                list.forEachItem(new QueueConsumer(queue2, 0));
        }
    }
}
