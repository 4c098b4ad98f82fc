package app.core;

/** A decoded multi-frame image (the non-GIF owner SideSheetCallback reads frames from); nothing sets its frames yet. */
public final class AnimationSet {
    public DecodedFrame[] entries;
}
