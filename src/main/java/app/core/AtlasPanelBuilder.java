/*
 * Builds one timed node from three sprite drawables, each taken from slots 0 to 2 of the same
 * catalog strip, and appends it to the inherited task list. It offsets the origin's y by 8 and
 * returns itself for chaining.
 */
package app.core;

/**
 * Adds a {@link TimedNode} made of the first three frames of frame set 161.
 */
public final class AtlasPanelBuilder extends TaskScheduler2 {
    public int originX;
    public int originY;
    public int spacing;

    public TaskScheduler2 build() {
        SpriteDrawable[] icons = new SpriteDrawable[3];
        for (int i = 0; i < 3; i++) {
            Cell strip = FrameCatalog.INSTANCE.lookup((byte) 0, 161, false);
            TextureCache drawable = strip.getSlot(i);
            icons[i] = new SpriteDrawable(drawable);
        }
        TimedNode widget = new TimedNode(
                icons,
                spacing,
                300,
                100,
                originX,
                originY + 8
        );

        tasks.add(widget);

        return this;
    }
}
