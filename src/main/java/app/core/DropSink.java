package app.core;

import java.util.function.Consumer;

/**
 * Takes a monster dropped onto the children of its container, handing it to its receiver.
 */
public class DropSink {
    /** The widget whose children accept the drop. */
    public Widget container;
    public Consumer<PokemonInstance> receiver;

    public DropSink(Widget container, Consumer<PokemonInstance> receiver) {
        this.container = container;
        this.receiver = receiver;
    }

    /** Hands the dropped monster to the receiver, if there is one. */
    public void offer(PokemonInstance monster) {
        if (this.receiver != null) {
            this.receiver.accept(monster);
        }
    }
}
