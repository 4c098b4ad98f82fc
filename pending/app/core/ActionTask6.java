package app.core;

/**
 * Runs one HUD panel action chosen by actionId. Actions that act directly hide the panel. Those
 * that open a popup anchored to a panel button leave it open.
 */
public final class ActionTask6 implements Runnable {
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
                MainHud.instance.showTrainerCard();
                target.hide();
                return;
            case 1:
                // With the feature off, a toast is shown and the panel stays open.
                if (!Features.trainerListEnabled) {
                    Toasts.instance.show(Strings2.get(3017));
                } else {
                    MainHud.instance.showTrainerList(true);
                    target.hide();
                }
                return;
            case 2: {
                MainHud hud = MainHud.instance;
                OptionMenu menu = new OptionMenu();
                // Each option carries a distinct task code 1 to 8, shown in this order.
                menu.addOption(Strings2.get(1117), new MainHudMenuTask(hud, 1));
                menu.addOption(Strings2.get(1111), new MainHudMenuTask(hud, 2));
                menu.addOption(Strings2.get(1112), new MainHudMenuTask(hud, 3));
                menu.addOption(Strings2.get(2807), new MainHudMenuTask(hud, 4));
                menu.addOption(Strings2.get(7900), new MainHudMenuTask(hud, 5));
                menu.addOption(Strings2.get(1124), new MainHudMenuTask(hud, 6));
                menu.addOption(Strings2.get(1159), new MainHudMenuTask(hud, 7));
                menu.addOption(Strings2.get(1114), new MainHudMenuTask(hud, 8));
                PopupMenus.show(menu, target.settingsButton);
                return;
            }
            case 3: {
                MainHud hud = MainHud.instance;
                // Toggles on when no challenge window exists, and off otherwise.
                hud.toggleChallenge(null, hud.challengeWindow == null, false);
                target.hide();
                return;
            }
            case 4: {
                MainHud hud = MainHud.instance;
                hud.toggleContest(null, hud.contestWindow == null, false);
                target.hide();
                return;
            }
            case 5:
                // While a session is active, a confirmation menu appears instead of the bag
                // opening directly.
                if (Session.current.isActive()) {
                    MainHud hud = MainHud.instance;
                    OptionMenu menu = new OptionMenu(Strings2.get(1));
                    menu.addOption(Strings2.get(1), new MainHudConfirmTask(hud, 0));
                    menu.addOption(Strings2.get(8188), new MainHudConfirmTask(hud, 1));
                    PopupMenus.show(menu, target.bagButton);
                } else {
                    MainHud.instance.openBag();
                    target.hide();
                }
                return;
            case 6:
                PopupMenus.show(MainHud.instance.createChatMenu(), target.chatButton);
                return;
            case 7:
                PopupMenus.show(MainHud.instance.createMainMenu(), target.mainMenuButton);
                return;
            // Any actionId outside 0 to 7 opens the battle menu.
            default:
                // The readiness check applies only when no battle menu exists yet, and a null
                // player skips it.
                if (MainHud.instance.battleMenu == null) {
                    PlayerState player = Session.player;
                    if (player != null && !player.ready) {
                        Toasts.instance.show(Strings2.get(6002));
                        return;
                    }
                }
                MainHud.instance.openBattleMenu();
                target.hide();
                return;
        }
    }
}
