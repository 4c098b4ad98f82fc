package app.core;

/**
 * Adds nothing to CountdownDialog; hud and mode pass straight through.
 */
public final class TimedEntry4 extends CountdownDialog {
  public TimedEntry4(MainHud hud, byte mode) {
    super(hud, mode);
  }
}
