/*
 * Carries out one command of a GameMenuPanel's menu, picked by the actionId fixed at construction.
 * Most cases hide the panel's menu first and then open a dialog, a window or a URL, or toggle a
 * HUD element through the App and MainHud singletons. Case 10 is the one exception: it only
 * relabels a button and leaves the menu open. Case 0 runs a fresh instance with code 21, which has
 * no case of its own and so takes the default encounter branch.
 */
package app.core;

import java.util.ArrayList;

public final class ActionRunnable3 implements Runnable {
    /**
     * Values 0 to 20 each have a case in run; any other value runs the default branch.
     */
    public final int actionId;
    public final GameMenuPanel dialog;

    public ActionRunnable3(GameMenuPanel hudPanel2, int i) {
        this.actionId = i;
        this.dialog = hudPanel2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.actionId) {
            case 0:
                this.dialog.setMenuVisible(false);
                // The menu is already hidden here, and the default branch hides it again after
                // toggling.
                new ActionRunnable3(this.dialog, 21).run();
                return;
            case 1:
                this.dialog.setMenuVisible(false);
                // The dialog gets string 1160, a ClickAction with code 22 and null as its third
                // argument.
                App.instance.showDialog(new ConfirmDialog8(Strings2.get(1160), new ClickAction(22), null));
                return;
            case 2:
                this.dialog.setMenuVisible(false);
                // When ConfigLoader.enabled is false a dialog with string 1115 and ClickAction 23
                // is shown; otherwise the sound pool's requestRender is called directly.
                if (!ConfigLoader.enabled) {
                    App.instance.showDialog(new ConfirmDialog8(Strings2.get(1115), new ClickAction(23), null));
                    return;
                } else {
                    ServiceRegistry2.soundPool.requestRender();
                    return;
                }
            case 3:
                this.dialog.setMenuVisible(false);
                // Without GameConfig.flagF only toast 3017 is shown, and the HUD menu is not
                // opened.
                if (!GameConfig.flagF) {
                    App.instance.showToast(Strings2.get(3017));
                    return;
                } else {
                    MainHud.instance.toggleMenu(true);
                    return;
                }
            case 4:
                this.dialog.setMenuVisible(false);
                App.instance.openSettings();
                return;
            case 5:
                this.dialog.setMenuVisible(false);
                App.instance.exitGame();
                return;
            case 6:
                this.dialog.setMenuVisible(false);
                // The URL is the base from Clock2.getBaseUrl, a path, and a local query parameter
                // set to DateFormats.language; cases 7 and 8 differ only in the path.
                ServiceRegistry2.inputManager.openUrl(Clock2.getBaseUrl() + "/account/?local=" + DateFormats.language);
                return;
            case 7:
                this.dialog.setMenuVisible(false);
                ServiceRegistry2.inputManager.openUrl(Clock2.getBaseUrl() + "/account_forgot_username/?local=" + DateFormats.language);
                return;
            case 8:
                this.dialog.setMenuVisible(false);
                ServiceRegistry2.inputManager.openUrl(Clock2.getBaseUrl() + "/account_forgot_password/?local=" + DateFormats.language);
                return;
            case 9:
                this.dialog.setMenuVisible(false);
                MainHud.instance.toggleProfile();
                return;
            case 10:
                // The text of string 8188 is ellipsized to the button's maxWidth, measured with
                // its renderer, so a long translation still fits the label.
                String shortName = Strings2.get(8188);
                ItemButton button = this.dialog.hudButton20;
                button.setLabel(TextWrapUtils.ellipsize(shortName, button.renderer, button.maxWidth()));
                return;
            case 11:
                this.dialog.setMenuVisible(false);
                return;
            case 12:
                this.dialog.setMenuVisible(false);
                App.instance.logout();
                return;
            case 13:
                this.dialog.setMenuVisible(false);
                MainHud.instance.toggleTrainerCard();
                return;
            case 14:
                this.dialog.setMenuVisible(false);
                KeyboardMenuManager.openMenu(MainHud.instance.buildChatMenu(), this.dialog.parent);
                return;
            case 15:
                this.dialog.setMenuVisible(false);
                MainHud hud = MainHud.instance;
                // The second argument is true exactly when no guide window is open, so the call
                // depends on the current state; case 16 does the same with mailWindow.
                hud.openGuide(null, hud.guideWindow == null, false);
                return;
            case 16:
                this.dialog.setMenuVisible(false);
                MainHud hud2 = MainHud.instance;
                hud2.toggleMailWindow(null, hud2.mailWindow == null, false);
                return;
            case 17:
                this.dialog.setMenuVisible(false);
                KeyboardMenuManager.openMenu(MainHud.instance.buildMenu(), this.dialog.parent);
                return;
            case 18:
                this.dialog.setMenuVisible(false);
                App app = App.instance;
                // Gathers entries with collectNearby(10) and posts a TouchPickTask carrying them,
                // with -1 for its last two arguments, to the sound pool.
                ArrayList entries = AppState.levelInfo.collectNearby(10);
                ServiceRegistry2.soundPool.post(new TouchPickTask(app, false, entries, -1, -1));
                return;
            case 19:
                this.dialog.setMenuVisible(false);
                MainHud.instance.toggleList();
                return;
            case 20:
                this.dialog.setMenuVisible(false);
                // Sets quality ONE with a zero TimeSpan and a zero byte.
                App.instance.setQuality(Quality.ONE, TimeSpan.ZERO, (byte) 0);
                return;
            default:
                // The encounter toggles when its window is already open, when there is no active
                // controller, or when that controller's active flag is set; a controller that
                // exists but is inactive gets toast 6002 instead and the menu stays visible.
                if (MainHud.instance.encounterWindow == null) {
                    TileGameState controller = AppState.activeController;
                    if (controller != null && !controller.active) {
                        App.instance.showToast(Strings2.get(6002));
                        return;
                    }
                }
                MainHud.instance.toggleEncounter();
                // Unlike the other cases, the menu is hidden only after the toggle.
                this.dialog.setMenuVisible(false);
                return;
        }
    }
}
