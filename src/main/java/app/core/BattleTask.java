package app.core;

/**
 * A battle step posted to run later on the game thread (ActionTask10 is one).
 */
public interface BattleTask extends Runnable {
}
