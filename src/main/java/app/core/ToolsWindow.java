package app.core;

/**
 * The HUD's help window (MainHud.helpWindow), disposed with the other windows when the session
 * ends.
 */
public class ToolsWindow extends Widget {
}
