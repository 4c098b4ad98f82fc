package app.core;

import java.util.ArrayDeque;

/**
 * The game loop's screen stack: screens are added at the head and the head is the one shown. It
 * also holds the scene that runs and the battle screen while a battle is open.
 */
public final class ScreenStack extends ArrayDeque<BaseScreen> {
    public Scene current;
    public BattleScreen2 battleScreen;

}
