/*
 * Holds one shared instance in a static field, with references to the game's windows, its options
 * panel and its minimap.
 */
package app.core;

public class AppContext {
    public static AppContext instance;

    public Object incubatorWindow;

    public BrokerWindow guideWindow;

    public Object mailWindow;

    public BreedPanel optionsWindow;

    public void postRunnable(BreedPanel arg0, boolean arg1) {
    }

    public MonsterPartyFrame minimap;

    public void toggleOptions(byte arg0, boolean arg1) {
    }
}
