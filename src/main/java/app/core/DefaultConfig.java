package app.core;

/**
 * Adds nothing to BaseConfig and only gives it a distinct concrete type.
 */
public final class DefaultConfig extends BaseConfig {
    /**
     * Plays sound id of kind type once: the side's sound for the level's phase when a move changed
     * the local side (ActionHandler2). One already playing is not started twice.
     */
    public void record(byte type, int id) {
        queueVolume(type, (short) id, false);
    }

    /** Plays sound id of kind type once (SpriteSortTask: the round's end). */
    public void dispatch(byte type, short id) {
        queueVolume(type, id, false);
    }
}
