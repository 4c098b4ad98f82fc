package com.pokeemu.agbplayj;

/**
 * Stand-in for the native GBA music player: it allocates no player, so callers fall back to silence.
 */
public final class Agbplayj {
    /** Returns 0: no player could be allocated. */
    public static long newPlayer() {
        return 0L;
    }

    /** Returns 0: the song could not be loaded. */
    public static int loadSong(long player, int type, int id) {
        return 0;
    }
}
