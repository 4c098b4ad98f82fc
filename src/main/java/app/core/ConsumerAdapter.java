package app.core;

/**
 * Forwards one event to the chat state. Type 0 goes to showPokemon and every other type goes to
 * showItem.
 */
public final class ConsumerAdapter implements Callback9 {
    public final int type;
    public final ChatState sink;

    public ConsumerAdapter(ChatState sink, int type) {
        this.type = type;
        this.sink = sink;
    }

    @Override
    public final void onEvent(Object o) {
    int type = this.type;
    ChatState sink = this.sink;
        // The object must match the class for its type, or the cast throws ClassCastException.
        switch (type) {
            case 0:
                sink.showPokemon((PokemonInstance) o);
                break;
            default:
                sink.showItem((ItemEntry) o);
                break;
        }
    }
}
