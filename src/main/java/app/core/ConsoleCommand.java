/*
 * Runnable that, when run, sends one chat command through AppState.licenseState, built from the
 * current levelInfo.primaryKey plus the level and index fixed at construction.
 */
package app.core;

public final class ConsoleCommand implements Runnable {

  public ConsoleCommand(int index, int kind, short level) {
    this.kind = kind;
    this.level = level;
    this.index = index;
  }

  @Override
  public final void run() {
    int kind = this.kind;
    int index = this.index;
    short level = this.level;

    // Kind 0 selects setballtype; every other kind, negative values included, falls through to
    // setability.
    switch (kind) {
    case 0:
      AppState.licenseState.sendChat("//setballtype " +
        AppState.levelInfo.primaryKey + ' ' + level + ' ' + index);
      return;
    default:
      AppState.licenseState.sendChat("//setability " +
        AppState.levelInfo.primaryKey + ' ' + level + ' ' + index);
    }
  }


  public final int kind;
  public final short level;
  public final int index;
}
