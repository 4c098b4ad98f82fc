/*
 * Reads one unsigned byte, where only 1 means enabled, and passes that flag to the HUD's guide if
 * a HUD exists.
 */
package app.core;

public final class OpenBrokerMessage extends Message2 {
  public boolean enabled;

  @Override
  public final void readFields() {
    this.enabled = readUnsignedByte() == 1;
  }

  @Override
  public final void apply() {
    boolean enabled = this.enabled;
    MainHud hud = ((GameSession) getSession()).session.hud;
    if (hud != null) {
      hud.openGuide(null, enabled, true);
    }
  }
}
