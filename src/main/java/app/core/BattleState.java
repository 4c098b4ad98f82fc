package app.core;

public class BattleState {
}
