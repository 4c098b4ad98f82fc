/*
 * A settings row labelled by its terrain's nameKey, keeping that terrain.
 */
package app.core;

public final class NodeHolder extends SettingsRow {
  public final Terrain parent;

  public NodeHolder(Terrain parent) {
    super(parent.nameKey);
    this.parent = parent;
  }
}
