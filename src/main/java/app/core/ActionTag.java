package app.core;

/**
 * The kind a queued battle action is tagged with (TileUpdate tags its level changes 1); nothing
 * reads it yet.
 */
public final class ActionTag {
    public final int kind;

    public ActionTag(int kind) {
        this.kind = kind;
    }
}
