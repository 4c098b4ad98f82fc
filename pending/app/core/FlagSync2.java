package app.core;

public final class FlagSync2 extends Message2 {
  public boolean enabled;

  @Override
  public final void readFlag() {
    // Only a value of exactly 1 enables. Any other value disables.
    this.enabled = readValue() == 1;
  }

  @Override
  public final void applyFlag() {
    boolean enabled = this.enabled;
    MainHud hud = ((GameEventHandler) getSession()).session.hud;
    if (hud != null) {
      hud.openGuide(null, enabled, true);
    }
  }
}
