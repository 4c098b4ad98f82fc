package app.core;

public class WindowTracker {
    /**
     * Gives the stats window the focus as it joins and comes back (its release and onResume), as
     * the first commit's windows take it (BattleSetupScreen.release): the back key goes to it.
     */
    public static void update(StatsWindow arg0) {
        DialogRegistry.focus(arg0);
    }
}
