/*
 * Runs one entry-adding step chosen by mode, reading the text of an EditField. Mode 0 looks the
 * text up as a species name, mode 1 matches it against item names, and any other mode parses it as
 * an integer. On success a ChunkState is inserted into the sender at requestId, the owner's table
 * cell is resized and relaid out, and the queue holder's pokemonList is rebuilt from the sender's
 * items; on failure an error is logged and nothing changes.
 */
package app.core;

import java.util.Iterator;
import java.util.LinkedList;

public final class ItemGrantTask implements Runnable {
    public final RecordTableModel sender;
    public final int requestId;
    public final EditField request;
    public final TableWidget2 session;
    public final TableWidget owner;
    public final PokemonConfig queueHolder;
    public final int mode;

    /**
     * This constructor fixes mode to 2, which falls to the integer-parsing default branch.
     */
    public ItemGrantTask(int requestId, TableWidget2 session, RecordTableModel sender, PokemonConfig rr, EditField dialog, TableWidget o) {
        this.mode = 2;
        this.sender = sender;
        this.requestId = requestId;
        this.request = dialog;
        this.session = session;
        this.owner = o;
        this.queueHolder = rr;
    }

    /**
     * Takes its arguments in a different order from the other constructor; id becomes the mode.
     */
    public ItemGrantTask(EditField request, RecordTableModel sender, int requestId, TableWidget2 session, TableWidget owner, PokemonConfig queueHolder, int id) {
        this.mode = id;
        this.request = request;
        this.sender = sender;
        this.requestId = requestId;
        this.session = session;
        this.owner = owner;
        this.queueHolder = queueHolder;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        PokemonConfig queueHolder = this.queueHolder;
        Widget widget = this.owner;
        TableWidget2 session = this.session;
        int requestId = this.requestId;
        RecordTableModel sender = this.sender;
        EditField request = this.request;
        switch(mode) {
            case 0: {
                String text = request.getText();
                PokemonSpecies species = ItemRegistry.getInstance().findByName(text);
                if (species == null) {
                    App.logger.error("Skill could not be found");
                    return;
                }

                ChunkState item = new ChunkState(Kind2.CODE_0, species.id, 0);
                sender.insertItem(requestId, item);
                // The owner's cell is set to the owner's max height and relaid out before the list
                // is rebuilt.
                session.model.cellFor(widget).setHeight(widget.getMaxHeight());
                widget.relayout();
                // The list is cleared first so that forEachItem refills it from the sender's items
                // through a QueueConsumer tagged 3.
                queueHolder.pokemonList.clear();
                LinkedList list = queueHolder.pokemonList;
                sender.forEachItem(new QueueConsumer(list, 3));
                return;
            }
            case 1: {
                ItemRegistry2 itemRegistry = ItemRegistry2.INSTANCE;
                String text = request.getText();
                GameItem found = null;
                // Scans every registered item and compares its resolved name case-insensitively;
                // the first match in the map's iteration order wins, so duplicate names resolve to
                // whichever comes first.
                Iterator iterator = itemRegistry.allItems.values().iterator();

                while(iterator.hasNext()) {
                    GameItem candidate = (GameItem)iterator.next();
                    if (Strings2.get(candidate.nameId).toLowerCase().equals(text.toLowerCase())) {
                        found = candidate;
                        break;
                    }
                }

                if (found == null) {
                    App.logger.error("Item could not be found");
                    return;
                }

                ChunkState item = new ChunkState(Kind2.CODE_1, found.itemId, 0);
                sender.insertItem(requestId, item);
                session.model.cellFor(widget).setHeight(widget.getMaxHeight());
                widget.relayout();
                queueHolder.pokemonList.clear();
                LinkedList list = queueHolder.pokemonList;
                sender.forEachItem(new QueueConsumer(list, 2));
                return;
            }
            default: {
                // Non-numeric text is logged and returns here, before anything is inserted.
                int value;
                try {
                    // Text such as "12" becomes 12, while "12a", empty text or a value outside the
                    // int range throws NumberFormatException.
                    value = Integer.parseInt(request.getText());
                } catch (NumberFormatException e) {
                    App.logger.error("Value could not be parsed");
                    return;
                }
                Kind2 kind = Kind2.CODE_2;
                ChunkState item = new ChunkState(kind, value, -1);
                sender.insertItem(requestId, item);
                session.model.cellFor(widget).setHeight(widget.getMaxHeight());
                widget.relayout();
                queueHolder.pokemonList.clear();
                LinkedList list = queueHolder.pokemonList;
                sender.forEachItem(new QueueConsumer(list, 4));
            }
        }
    }
}
