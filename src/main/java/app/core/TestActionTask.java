/*
 * Runnable that performs one test-panel operation, picked by kind, on the given host. Kind 0
 * starts the host and kind 1 shows a confirmation dialog. Kind 2 builds and shows a modal
 * accept/reject window holding a collapsible menu. Kind 3 flips the host's root toggle and pushes
 * it to the app, and any other kind flips the host's minimized flag and pushes it to the main HUD.
 */
package app.core;

public final class TestActionTask implements Runnable {
    public final int kind;
    public final TestPanelHost action;

    public TestActionTask(TestPanelHost launchUrlAction, int kind) {
        this.kind = kind;
        this.action = launchUrlAction;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.action.start();
                return;
            case 1:
                TestPanelHost subscribeAction = this.action;
                App.instance.show(new ConfirmDialog8("Test confirmation", new CommandTask(25), subscribeAction));
                return;
            case 2:
                Widget hostingWindow = App.instance;
                GameScreen3 window = new GameScreen3(false, true);
                window.label = new Button3("Accept");
                window.badge = new Button3("Reject");
                // One listener instance, built with code 0, is shared by both buttons.
                ButtonAction closeExecutor = new ButtonAction(window, 0);
                window.label.addListener(closeExecutor);
                if (window.badge != null) {
                    window.badge.addListener(closeExecutor);
                }
                window.setStyleName("confirm-widget");
                window.table = new TableWidget2();
                window.table.model.defaults.pad(15.0f);
                window.table.setStyleName("confirm-panel");
                CollapsibleMenu menu = new CollapsibleMenu("CollapsibleMenuTestWidget", true);
                TextLabel3 existing = new TextLabel3("Test Label");
                // The four labels go into the menu's header table, each followed by a row break
                // except the last.
                TableWidget2 headerTable = menu.headerToggle;
                headerTable.model.add(existing);
                headerTable.model.row();
                TextLabel3 existing2 = new TextLabel3("Test Label2");
                headerTable.model.add(existing2);
                headerTable.model.row();
                TextLabel3 existing3 = new TextLabel3("Test Label3");
                headerTable.model.add(existing3);
                headerTable.model.row();
                TextLabel3 existing4 = new TextLabel3("Test Label4");
                headerTable.model.add(existing4);
                // The menu cell spans two columns, and the two buttons are then laid out as cells
                // after currentLayout.
                Cell2 cell = window.table.model.add(menu);
                cell.expand();
                cell.colspan = 2;
                window.table.currentLayout();
                window.table.layoutCell(window.label);
                window.table.layoutCell(window.badge);
                window.add(window.table);
                // The window is registered globally and given the host as overlay before it is
                // made modal and added to the app.
                DialogRegistry.windows.add(window);
                window.overlay = this.action;
                AppState.initPlatform();
                window.modal = true;
                // Navigation chains the accept and reject buttons and schedules a close action
                // built with code 1.
                TaskGraph action = new TaskGraph(window);
                action.setSupplier(new LazySupplier2(6, window));
                action.scheduleRunnable(new ButtonAction(window, 1));
                action.chainOf(window.label, window.badge);
                window.setNavigation(action);
                hostingWindow.add(window);
                return;
            case 3:
                TestPanelHost expandableMenuAction = this.action;
                // The host keeps the flag; each run inverts it and passes the new value on, so
                // repeated runs alternate.
                boolean z = !expandableMenuAction.rootToggled;
                expandableMenuAction.rootToggled = z;
                App.instance.setToggled(z);
                return;
            default:
                TestPanelHost toggleMinimizeAction = this.action;
                boolean z2 = !toggleMinimizeAction.minimized;
                toggleMinimizeAction.minimized = z2;
                MainHud.instance.toggleSharedMinimized(z2);
                return;
        }
    }
}
