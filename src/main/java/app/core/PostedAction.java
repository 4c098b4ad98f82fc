/*
 * Runs on the target activity: type 0 starts its `displayHelper`, and any other type finishes it.
 */
package app.core;

public final class PostedAction implements Runnable {
  public final int type;
  public final GameActivity target;

  public PostedAction(GameActivity t, int type) {
    this.type = type;
    this.target = t;
  }
  @Override
  public final void run() {
    switch (type) {
      case 0:
        target.displayHelper.start();
        break;
      default:
        target.finish();
    }
  }
}
