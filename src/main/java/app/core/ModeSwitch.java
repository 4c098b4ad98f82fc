package app.core;

/**
 * Resolve a 5751 vs fallback based on active TileGameState.
 */
public final class ModeSwitch {

  /** Pick 5751 if mode active, else fallback. */
  public static int pick(int fallback) {
      TileGameState controller = AppState.activeController;
      // A missing controller counts as not ready, so fallback is returned.
      return (controller != null && controller.allReady) ? 5751 : fallback;
  }

}
