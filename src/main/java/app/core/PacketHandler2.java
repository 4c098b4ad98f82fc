package app.core;

public interface PacketHandler2 {
    void reset();

    void sendPacket(short arg0, TimeSpan arg1, TimeSpan arg2, short arg3, byte arg4);

    boolean isReady();

    void dispatch(GameItem arg0, TimeSpan arg1, PokemonInstance arg2);

    /** Signals the use of an item on a creature (by its stats), as BattleListener does. */
    void handleSignal(short code, PetStats stats);
}
