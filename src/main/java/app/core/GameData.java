package app.core;

import java.util.HashMap;

/** The game data kept by id for the whole client: each move's extra data (MoveInfo) by move id. */
public final class GameData {
    public static final GameData INSTANCE = new GameData();

    /** Move id to its MoveInfo; nothing fills it yet, so lookups give null. */
    public final HashMap<Short, MoveInfo> moves = new HashMap<>();
}
