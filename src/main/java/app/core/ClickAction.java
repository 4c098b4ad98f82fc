package app.core;

public class ClickAction implements Runnable {
    public ClickAction() {
    }

    /** Which of the actions this is. */
    public int kind;

    public ClickAction(int kind) {
        this.kind = kind;
    }

    /** The ROM screen, its language codes and its language combo, for kind 10's language pick. */
    public Object[] args;

    public ClickAction(RomSelectScreen arg0, String[] arg1, ComboBox arg2, int arg3) {
        this.kind = arg3;
        this.args = new Object[]{arg0, arg1, arg2};
    }

    /**
     * Kind 14 restarts the game, as settings that take effect on a restart are confirmed. Kinds 15
     * to 17 are the login screen's update buttons: 15 and 17, labelled as the prompt's update
     * button, start the updater as that button does; 16, the prompt's other button while the
     * update is required (the running revision is below the minimum), ends the game, which cannot
     * go on without it. Kind 18 is the login screen's update check: it reads the update server's
     * configuration off the GUI thread while the screen, in state 0, waits for it and then
     * compares the revisions.
     * Kinds 19 to 21 are the game menu's entries 1124 (the website), 1471 (the incubator) and 8188
     * (the encounter counter), and 22 and 23 the confirmed 1159 (logout: the session closes) and
     * 1114 (the game ends): the actions the first commit gives the same entries (ActionRunner3 6,
     * 7 and its default, HudPanel's CommandTask2 21, ActionRunnable3's default). Kind 26 is the
     * login code window's cancel: the window closes and the attempt ends, as the login's other ends
     * do (StepRunnable), the form taking a new login. Kinds 2 to 4 are a mod install's failures
     * (ModInstaller: the copy failed, or the mod's info.xml is not valid; DispatchTask20 6: the
     * store took no mod from the copy), shown as a toast of the code's text for a load that failed
     * (MessageKeys.LOAD_FAILED; the code names no text of the install's own, a choice).
     */
    @Override
    public void run() {
        if (args != null) {
            // The ROM screen's language pick (DispatchRunnable2 case 10).
            new DispatchRunnable2(args[0], args[1], args[2], kind).run();
            return;
        }
        switch (kind) {
            case 2:
            case 3:
            case 4:
                App.instance.showToast(Strings2.get(MessageKeys.LOAD_FAILED));
                break;
            case 14:
                AppState.dataManager.reload();
                break;
            case 15:
            case 17:
                new ActionRunner2(App.instance.loginScreen, 1).run();
                break;
            case 16:
                App.instance.exitGame();
                break;
            case 18:
                UpdateConfig.load();
                break;
            case 19:
                App.instance.menuPanel.setMenuVisible(false);
                AppState.openWebsite();
                break;
            case 20:
                App.instance.menuPanel.setMenuVisible(false);
                new CommandTask2(21).run();
                break;
            case 21:
                new ActionRunnable3(App.instance.menuPanel, 21).run();
                break;
            case 22:
                new DeferredAction4(10).run();
                break;
            case 23:
                new TaskRunner9(26, this).run();
                break;
            case 26: {
                ConnectionContext login = AppState.loginState;
                if (login != null) {
                    login.releaseListener();
                    AppState.loginState = null;
                }
                StepHost form = (StepHost) App.instance.loginWidget;
                form.loginWindow.setVisible(false);
                form.statusButton.setText2(Strings2.get(1000));
                form.setBusy(true);
                break;
            }
            default:
                break;
        }
    }
}
