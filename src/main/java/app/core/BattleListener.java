/*
 * Contract of five callbacks: reset, packet sending, signal handling, item dispatch and a
 * readiness check.
 */
package app.core;

public interface BattleListener {
    void reset();
    void sendPacket(short code, TimeSpan first, TimeSpan second, short count, byte flags);
    void handleSignal(short code, PetStats stats);
    void dispatch(GameItem item, TimeSpan time, PokemonInstance instance);
    boolean isReady();
}
