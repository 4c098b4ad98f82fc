package app.core;

/**
 * Adds nothing to ConfirmDialog4; hud and mode pass straight through.
 */
public final class TimedEntry4 extends ConfirmDialog4 {
  public TimedEntry4(MainHud hud, byte mode) {
    super(hud, mode);
  }
}
