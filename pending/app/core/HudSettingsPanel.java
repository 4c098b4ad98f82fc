package app.core;

/**
 * The overlay the HUD shows from the server's frame data (MainHud.hudSettings; FrameDataReader
 * makes an OverlayWidget of it); only one is attached at a time.
 */
public class HudSettingsPanel extends Widget {
}
