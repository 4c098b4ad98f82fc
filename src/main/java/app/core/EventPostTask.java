/*
 * When run, sends one PairSerializer over the session connection. It pairs a lead key taken from
 * the widget's slot with the packet's owner key as tail. The session and keys are read when the
 * task runs, not when it is built.
 */
package app.core;

public final class EventPostTask implements Runnable {

    public final Packet3 packet;
    public final LinkSlotWidget widget;

    public EventPostTask(final LinkSlotWidget widget, final Packet3 packet) {
        this.widget = widget;
        this.packet = packet;
    }

    @Override
    public final void run() {
        final LinkSlotWidget widget = this.widget;
        final GameSession session = AppState.licenseState;
        final TimeSpan slotKey = widget.slot.key;
        final TimeSpan ownerKey = this.packet.owner;
        TimeSpan key;
        // An unset (zero) slot key falls back to the player's own key, so leadKey is never the
        // unset key.
        if (slotKey.isZero()) {
            key = session.entityManager.primaryKey;
        } else {
            key = slotKey;
        }
        final ClientConnection2 connection = session.connection;
        final PairSerializer message = new PairSerializer();
        // Lead is the slot's key or the player's primary key, and tail is always the packet owner.
        message.leadKey = key;
        message.tailKey = ownerKey;
        connection.sendPacket(message);
    }
}
