package app.core;

/**
 * A battle step posted to run later on the game thread (SideRefreshTask is one).
 */
public interface BattleTask extends Runnable {
}
