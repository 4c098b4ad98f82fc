/*
 * Runs one MainHud command chosen by the action code given at construction, so one Runnable class
 * can be posted for any of them. Codes 0 to 7 each map to one call on the HUD, its client or
 * AppState, and every other code falls to the default branch.
 */
package app.core;

public final class ActionRunner3 implements Runnable {
    public final int action;
    public final MainHud owner;

    public ActionRunner3(MainHud mainHud, int action) {
        this.action = action;
        this.owner = mainHud;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int action = this.action;
        MainHud mainHud = this.owner;
        switch (action) {
            case 0:
                mainHud.setChatVisible(mainHud.chatPanel.collapsed);
                break;
            case 1:
                MonsterPartyFrame monsterPartyFrame = mainHud.minimap;
                // The slot pick only happens while DialogRegistry reports the frame open;
                // otherwise this case does nothing.
                if (DialogRegistry.isOpen(monsterPartyFrame)) {
                    // pickMode is set before selectSlot(true) is called, so that call runs with it
                    // already on.
                    monsterPartyFrame.pickMode = true;
                    monsterPartyFrame.selectSlot(true);
                }
                break;
            case 2:
                mainHud.client.refresh();
                break;
            case 3:
                mainHud.togglePoints(true);
                break;
            case 4:
                mainHud.client.setQuality(Quality.ONE, TimeSpan.ZERO, (byte) 0);
                break;
            case 5:
                mainHud.toggleList();
                break;
            case 6:
                AppState.openWebsite();
                break;
            case 7:
                // The dialog's confirm action is a DeferredAction4 built with code 10, and no
                // cancel action is given.
                mainHud.client.showDialog(new ConfirmDialog8(Strings2.get(1160), new DeferredAction4(10), null));
                break;
            // Any action outside 0..7. Without ConfigLoader.enabled, a confirmation dialog is
            // shown first, whose confirm (TaskRunner9 26) asks for the same render.
            default:
                if (!ConfigLoader.enabled) {
                    mainHud.client.showDialog(new ConfirmDialog8(Strings2.get(1115), new TaskRunner9(26, this), null));
                    break;
                } else {
                    ServiceRegistry2.soundPool.requestRender();
                    break;
                }
        }
    }
}
