/*
 * Closes the main HUD's open popup, if any, and clears the reference so a later run does nothing;
 * both mode branches do the same and owner is not read.
 */
package app.core;

public final class ResetTask implements Runnable {
  public final int mode;
  public final DefaultConstants owner;

  public ResetTask(DefaultConstants owner, int mode) {
    this.mode = mode;
    this.owner = owner;
  }

  @Override public final void run() {
    if (mode == 0) {
      MainHud hud = MainHud.instance;
      Widget popup = hud.popup;
      if (popup != null) {
        popup.dismiss();
        hud.popup = null;
      }
    } else {
      MainHud hud = MainHud.instance;
      Widget popup = hud.popup;
      if (popup != null) {
        popup.dismiss();
        hud.popup = null;
      }
    }
  }
}
