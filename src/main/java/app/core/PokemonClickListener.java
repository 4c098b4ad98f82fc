package app.core;

/**
 * A creature menu item's action: hands the creature picked to the consumer waiting for the pick.
 */
public final class PokemonClickListener implements Runnable {
    public final Callback9 consumer;
    public final PokemonInstance pokemon;
    public final int kind;

    public PokemonClickListener(Callback9 consumer, PokemonInstance pokemon, int kind) {
        this.consumer = consumer;
        this.pokemon = pokemon;
        this.kind = kind;
    }

    @Override
    public void run() {
        consumer.onEvent(pokemon);
    }
}
