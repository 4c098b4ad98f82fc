/*
 * Runnable whose actionId selects one deferred step for App: 1 hides the active panel, 2 detaches
 * and releases it, 3 sets Quality.ONE, and 4, 5 and any other id send an EYES map action with
 * argument 0, 1 or -1. Cases 1 and 2 remove this runnable from the panel fader's endRunnables
 * after acting.
 */
package app.core;

public final class DeferredAction11 implements Runnable {

  public final int actionId;
  public final App owner;

  public DeferredAction11(App owner, int actionId) {
    this.actionId = actionId;
    this.owner = owner;
  }

  @Override
  public final void run() {
    // Every timed call here gets TimeSpan.ZERO.
    TimeSpan zero = TimeSpan.ZERO;
    switch (this.actionId) {
      case 1:
        App app = this.owner;
        app.activePanel.setShown(false);
        ColorFader fader = ((Widget)app.activePanel).fader;
        fader.endRunnables = (Runnable[])CompatHelpers.removeFromArray(this, fader.endRunnables);
        break;
      case 2:
        App target = this.owner;
        target.detachChild(target.activePanel);
        DialogRegistry.release(target.activePanel);
        ColorFader targetFader = ((Widget)target.activePanel).fader;
        targetFader.endRunnables = (Runnable[])CompatHelpers.removeFromArray(this, targetFader.endRunnables);
        break;
      case 3:
        this.owner.setQuality(Quality.ONE, zero, (byte)0);
        break;
      case 4:
        AppState.licenseState.sendMapAction(AvatarPart.EYES, zero, (short)0, (byte)0, true);
        break;
      case 5:
        AppState.licenseState.sendMapAction(AvatarPart.EYES, zero, (short)1, (byte)0, true);
        break;
      default:
        AppState.licenseState.sendMapAction(AvatarPart.EYES, zero, (short)-1, (byte)0, true);
    }
  }
}
