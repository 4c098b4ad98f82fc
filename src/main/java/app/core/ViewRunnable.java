/*
 * A deferred action that uses one item on a party screen. When run, it either opens the HUD item
 * chooser or sends the item through the packet handler, passing along the callback, the Pokémon
 * instance and the mode.
 */
package app.core;

public final class ViewRunnable implements Runnable {

    public final PartyScreen host;
    public final GameItem request;
    public final PacketHandler2 target;
    public final TimeSpan callback;
    public final PokemonInstance params;
    public final byte mode;

    public ViewRunnable(PartyScreen host, GameItem request, PacketHandler2 target, TimeSpan callback, PokemonInstance params, byte mode) {
        this.host = host;
        this.request = request;
        this.target = target;
        this.callback = callback;
        this.params = params;
        this.mode = mode;
    }

    @Override
    public final void run() {
        PacketHandler2 handler = target;
        TimeSpan callback = this.callback;
        byte mode = this.mode;
        PartyScreen host = this.host;
        // Throws NullPointerException right away if host is null, before any other work is done.
        host.getClass();
        GameItem request = this.request;
        PokemonInstance params = this.params;
        // A locked item on a screen in the frame mode opens the chooser instead of sending.
        if (request.locked && host.mode == AppHelper.frameDefault) {
            MainHud.instance.openItemChooser(handler, callback, params, mode);
        } else {
            // Sends the item id with the callback, the instance's cache cast to TimeSpan, a fixed
            // short value of 1 and the mode.
            handler.sendPacket(request.itemId, callback, (TimeSpan) params.cache, (short) 1, mode);
        }
    }
}
