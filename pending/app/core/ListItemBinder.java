package app.core;

public class ListItemBinder {
    public BattleSetupScreen owner;
}
