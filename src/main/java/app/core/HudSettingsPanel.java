package app.core;

/**
 * The overlay the HUD shows from the server's frame data (MainHud.hudSettings, made by
 * FrameDataReader): the frames of one layer, each a box of its own size at its offset; only one
 * is attached at a time. init sizes the overlay to hold them all, so the reader can centre it.
 */
public class HudSettingsPanel extends Widget {
    public MainHud hud;
    public byte layer;
    public FrameDescriptor[] frames = new FrameDescriptor[0];

    public HudSettingsPanel(MainHud hud, byte layer, FrameDescriptor[] frames) {
        this.hud = hud;
        this.layer = layer;
        this.frames = frames;
    }

    /** Sizes the overlay to the box that holds every frame. */
    public void init() {
        int w = 0;
        int h = 0;
        for (FrameDescriptor frame : frames) {
            w = Math.max(w, frame.offsetX + frame.width);
            h = Math.max(h, frame.offsetY + frame.height);
        }
        setSize(w, h);
    }
}
