/*
 * Defines a fixed set of seven seasonal events, each with a position index and an optional Season.
 * isAvailable decides whether an event can be offered now. It first requires license state and,
 * when a season is set, an active TimeWindow for that season. It then applies an event-specific
 * check, chosen by looking up the index in the SwitchMaps table. The checks read job sums for
 * fixed ids in the active slot, the kind of the pending event, or the unlocked count for the
 * current level phase.
 */
package app.core;

public final class SeasonalEvent {
    public final int index;
    public final static SeasonalEvent XMAS;
    public final static SeasonalEvent HALLOWEEN;
    public final static SeasonalEvent HALLOWEEN_2;
    public final static SeasonalEvent HALLOWEEN_3;
    public final static SeasonalEvent CNY;
    public final static SeasonalEvent[] VALUES_COPY;
    public final static SeasonalEvent[] VALUES;
    public final static SeasonalEvent XMAS_2;
    public final static SeasonalEvent CNY_2;
    public final Season season;

    static {
        XMAS_2 = new SeasonalEvent(5, Season.XMAS);
        CNY_2 = new SeasonalEvent(6, Season.CNY);
        HALLOWEEN_3 = new SeasonalEvent(3, Season.HALLOWEEN);
        HALLOWEEN_2 = new SeasonalEvent(2, Season.HALLOWEEN);
        HALLOWEEN = new SeasonalEvent(1, Season.HALLOWEEN);
        CNY = new SeasonalEvent(4, Season.CNY);
        XMAS = new SeasonalEvent(0, Season.XMAS);
        VALUES = new SeasonalEvent[]{
                XMAS, HALLOWEEN, HALLOWEEN_2, HALLOWEEN_3, CNY, XMAS_2, CNY_2
        };
        // VALUES_COPY is a separate array holding the same events, so reordering one array leaves
        // the other as built.
        VALUES_COPY = (SeasonalEvent[]) VALUES.clone();
    }


    public SeasonalEvent(int index2, Season period) {
        this.index = index2;
        this.season = period;
    }


    public final boolean isAvailable() {
        GameSession state = AppState.licenseState;
        if (state == null) {
            return false;
        }
        Season period = season;
        // The handler map needs a TimeWindow for each season used; a missing entry throws
        // NullPointerException here.
        if (period != null && !((TimeWindow) HandlerRegistry.INSTANCE.handlersByKey.get(period)).isActive()) {
            return false;
        }
        PendingEvent pending = AppState.licenseState.peekPending();
        switch (SwitchMaps.seasonalEvent[index]) {
            case 1:
                return AppState.licenseState.getJob(AppState.licenseState.activeSlot).sumOf((short) 1044) > 0;
            case 2: {
                // For example, a sum of 12 makes the event available, while 0 or 31 does not.
                int left = AppState.licenseState.getJob(AppState.licenseState.activeSlot).sumOf((short) 1010);
                return left > 0 && left <= 30;
            }
            case 3:
            case 5:
                return true;
            case 4:
                return pending == null || pending.kind != 3;
            case 6: {
                EntityRegistry cached = AppState.levelInfo;
                if (cached == null) {
                    return false;
                }
                return StatusPanel.countUnlocked(cached.phase) > 0;
            }
            case 7:
                return pending != null && pending.kind == 3;
            default:
                // Any mapped value outside 1 to 7 ends here.
                throw new IllegalStateException();
        }
    }
}
