package app.core;

public class BattleRow {
}
