package app.core;

/**
 * The panel of a window that shows the unit the window acts for; its unitId goes with the unit
 * actions the window sends (GameSession.sendSimple, sendFullPacket).
 */
public class UnitPanel extends Widget {
    /** The id of the unit shown; nothing sets it yet. */
    public short unitId;
}
