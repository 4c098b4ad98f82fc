/*
 * Runs one HUD action chosen by actionId against the shared MainHud.instance. Actions that open or
 * toggle a window then hide the target panel. Actions that open a popup menu anchor it to one of
 * the target's buttons and leave the panel showing. Two actions check a condition first: action 1
 * shows a toast instead of opening the menu when GameConfig.flagF is false, and the encounter
 * action shows a toast when the active controller is not active.
 */
package app.core;

public final class ActionTask6 implements Runnable {
    /**
     * The panel whose buttons anchor popup menus and which window-opening actions hide afterwards.
     */
    public final HudPanel target;
    public final int actionId;

    public ActionTask6(HudPanel target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public void run() {
        HudPanel target = this.target;
        switch (this.actionId) {
            case 0:
                MainHud.instance.toggleTrainerCard();
                target.hide();
                return;
            case 1:
                // When the flag is off the panel stays visible, so the user still sees the panel
                // behind the toast.
                if (!GameConfig.flagF) {
                    App.instance.showToast(Strings2.get(3017));
                } else {
                    MainHud.instance.toggleMenu(true);
                    target.hide();
                }
                return;
            case 2: {
                MainHud hud = MainHud.instance;
                // Eight entries share the same hud, and each ActionRunner3 gets index 1 to 8 in
                // the order the items are added. Inserting an item here shifts which index each
                // label runs.
                WrappingFilter menu = new WrappingFilter();
                menu.addItem(Strings2.get(1117), new ActionRunner3(hud, 1));
                menu.addItem(Strings2.get(1111), new ActionRunner3(hud, 2));
                menu.addItem(Strings2.get(1112), new ActionRunner3(hud, 3));
                menu.addItem(Strings2.get(2807), new ActionRunner3(hud, 4));
                menu.addItem(Strings2.get(7900), new ActionRunner3(hud, 5));
                menu.addItem(Strings2.get(1124), new ActionRunner3(hud, 6));
                menu.addItem(Strings2.get(1159), new ActionRunner3(hud, 7));
                menu.addItem(Strings2.get(1114), new ActionRunner3(hud, 8));
                KeyboardMenuManager.openMenu(menu, target.shopButton);
                return;
            }
            case 3: {
                MainHud hud = MainHud.instance;
                // The second argument is true only while no guide window exists yet, so the call
                // opens on the first press and closes on the next.
                hud.openGuide(null, hud.guideWindow == null, false);
                target.hide();
                return;
            }
            case 4: {
                MainHud hud = MainHud.instance;
                // The second argument is true only when no mail window exists yet, in the same way
                // as the guide action.
                hud.toggleMailWindow(null, hud.mailWindow == null, false);
                target.hide();
                return;
            }
            case 5:
                // With an active license a two-item menu is shown and the panel stays open.
                // Without one, the profile toggles directly and the panel hides.
                if (AppState.licenseState.isActive()) {
                    MainHud hud = MainHud.instance;
                    WrappingFilter menu = new WrappingFilter(Strings2.get(1));
                    menu.addItem(Strings2.get(1), new ActionTask13(hud, 0));
                    menu.addItem(Strings2.get(8188), new ActionTask13(hud, 1));
                    KeyboardMenuManager.openMenu(menu, target.backButton);
                } else {
                    MainHud.instance.toggleProfile();
                    target.hide();
                }
                return;
            case 6:
                KeyboardMenuManager.openMenu(MainHud.instance.buildChatMenu(), target.helpButton);
                return;
            case 7:
                KeyboardMenuManager.openMenu(MainHud.instance.buildMenu(), target.menuButton);
                return;
            // Any actionId outside 0 to 7 toggles the encounter window.
            default:
                // The readiness check applies only when no encounter window exists yet, and a null
                // controller skips it.
                if (MainHud.instance.encounterWindow == null) {
                    TileGameState player = AppState.activeController;
                    if (player != null && !player.active) {
                        App.instance.showToast(Strings2.get(6002));
                        return;
                    }
                }
                MainHud.instance.toggleEncounter();
                target.hide();
                return;
        }
    }
}
