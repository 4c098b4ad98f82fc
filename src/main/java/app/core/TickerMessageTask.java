/*
 * Timed task that runs its stored action on timeout, before the parent's own timeout handling.
 */
package app.core;

public final class TickerMessageTask extends ChessMoveTask {
   public final Runnable onDone;

   public TickerMessageTask(String name, BattleText ticker, CommandRunnable command, ButtonAction action) {
      super(name, ticker, command);
      this.onDone = action;
   }

   public final void onTimeout() {
      this.onDone.run();
      super.onTimeout();
   }
}
