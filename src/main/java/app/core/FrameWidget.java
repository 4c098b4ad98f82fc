package app.core;

/**
 * A frame that a dragged monster can be dropped on; MonsterPartyFrame.findFrame finds the nearest one.
 */
public abstract class FrameWidget extends Widget {
    /** Takes the monster dropped on this frame. */
    public abstract void dropMonster(PokemonInstance monster);
}
