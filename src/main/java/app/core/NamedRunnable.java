/*
 * Named chain entry carrying an integer id and a Runnable that runAction executes on demand.
 */
package app.core;

public final class NamedRunnable extends ChainedEntry {
   public final Runnable action;
   public final int id;

   public NamedRunnable(int id, Runnable action, String name) {
      super(name);
      this.action = action;
      this.id = id;
   }

   public final void runAction() {
      this.action.run();
   }
}
