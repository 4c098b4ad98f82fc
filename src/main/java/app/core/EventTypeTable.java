package app.core;

/**
 * The HUD's event tracker kind for each event index (MainHud.rebuildEvents): the same cases as
 * SeasonalEvent.isAvailable's (SwitchMaps.seasonalEvent, 1 to 7), so 6 is the unlock counter and
 * 7 the co-op progress of a pending kind-3 event.
 */
public class EventTypeTable {
    public static int[] indices = SwitchMaps.seasonalEvent;
}
