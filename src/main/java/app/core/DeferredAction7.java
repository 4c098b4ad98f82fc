/*
 * Runs one UI action on a MainScene, chosen by the id given at construction, so the work can be
 * queued and run later. Most branches create a widget only if the matching scene field is still
 * null, store it there and add it as a child, so repeated runs add it only once. Other branches
 * build a fresh dialog or filler on every run, or dismiss the scene's popup. Ids with no case of
 * their own remove the footer.
 */
package app.core;

public final class DeferredAction7 implements Runnable {

    /**
     * Chooses the branch in run: 0 to 5 and 7 to 16 have their own cases, and any other value,
     * such as 6, goes to the default branch.
     */
    public final int actionId;
    public final MainScene owner;

    public DeferredAction7(MainScene owner, int actionId) {
        this.actionId = actionId;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int actionId = this.actionId;
        MainScene owner = this.owner;
        switch (actionId) {
            case 0: {
                // The null check means repeated runs add the sidebar only once; ids 1, 4, 9, 10
                // and 12 follow the same pattern for their own fields.
                if (owner.sidebar == null) {
                    SidebarWidget sidebar = new SidebarWidget(owner);
                    owner.sidebar = sidebar;
                    owner.addChild(sidebar);
                }
                return;
            }
            case 1: {
                if (owner.progress == null) {
                    ProgressWidget progressWidget = new ProgressWidget(owner);
                    owner.progress = progressWidget;
                    owner.addChild(progressWidget);
                }
                return;
            }
            case 2: {
                // With no field to check, each run adds one more filler widget.
                FillerWidget fillerWidget = new FillerWidget();
                owner.addChild(fillerWidget);
                return;
            }
            case 3: {
                // The bulk-commands dialog is built only while owner.dialog is null, so later runs
                // leave the existing dialog alone.
                if (owner.dialog == null) {
                    DefaultFlagSet bulkDialog = new DefaultFlagSet(true);
                    bulkDialog.setMode(1);
                    bulkDialog.setId("bulk-commands");
                    bulkDialog.setTitle("Bulk Commands");
                    bulkDialog.setHandler(new ResultHandler(bulkDialog, 17, owner));

                    EditField editField = new EditField(null);
                    editField.multiline = true;
                    // Integer.MAX_VALUE sets no practical cap on how much text can be entered.
                    editField.maxLength = Integer.MAX_VALUE;

                    Button3 button = new Button3("Submit");
                    FieldAction listener = new FieldAction(editField, 1);
                    button.addListener(listener);

                    ScrollPane pane = new ScrollPane(editField);
                    TableWidget2 content = new TableWidget2();
                    // The scroll pane is added first, currentLayout is called between the two
                    // cells, and then the button is added, so the table holds the pane before the
                    // button.
                    content.layoutCell(pane);
                    content.currentLayout();
                    content.layoutCell(button);
                    bulkDialog.addChild(content);

                    // owner.dialog must be set before registering, because register is handed
                    // owner.dialog and would otherwise receive null.
                    owner.dialog = bulkDialog;
                    owner.addChild(bulkDialog);
                    DialogRegistry.register(owner.dialog);
                }
                return;
            }
            case 4: {
                if (owner.listView == null) {
                    ListViewWidget listViewWidget = new ListViewWidget(owner);
                    owner.listView = listViewWidget;
                    owner.addChild(listViewWidget);
                }
                return;
            }
            case 5: {
                // Builds a new battle simulation dialog on every run; no scene field guards it.
                BattleDialogs dialogs = new BattleDialogs();
                TableWidget2 layout = new TableWidget2();
                dialogs.table = layout;

                BattleRecord record = new BattleRecord();
                record.battleType = ElementType.DEFAULT;
                record.participants = new PokemonConfig[2];
                // The starting record has two participant slots and a turn limit of -1.
                record.turnLimit = -1;

                int pokemonLength = record.participants.length;
                PokemonConfig[] array = record.participants;
                // A new array holds only nulls, so every slot gets its own empty PokemonConfig.
                for (int i = 0; i < pokemonLength; i++) {
                    PokemonConfig pokemonConfig = new PokemonConfig();
                    array[i] = pokemonConfig;
                }
                dialogs.record = record;

                // The layout must be set before buildLayout and before it is added as a child.
                TableWidget2 layoutX = dialogs.table;
                // Both fixed-size flags are set before the layout model is reset and sized.
                layoutX.useFixedHeight = true;
                layoutX.useFixedWidth = true;

                FlexLayout model = layoutX.model;
                model.reset();
                model.computeSize();

                dialogs.setMode(1);
                dialogs.setId("adminframe");
                dialogs.setTitle("Battle Simulation");
                dialogs.setHandler(new BattleClipboardTask(dialogs, 0));
                dialogs.buildLayout();
                dialogs.addChild(dialogs.table);
                owner.addChild(dialogs);
                return;
            }
            case 7: {
                // The name field is cleared on every run, but the toolbar is created and added
                // only the first time.
                PlayerActionsFrame toolbar = owner.toolbar;
                if (toolbar != null) {
                    EditField nameField = toolbar.nameField;
                    nameField.setText("");
                } else {
                    PlayerActionsFrame newToolbar = new PlayerActionsFrame(owner);
                    owner.toolbar = newToolbar;
                    EditField nameField2 = newToolbar.nameField;
                    nameField2.setText("");
                    PlayerActionsFrame toolbar2 = owner.toolbar;
                    owner.addChild(toolbar2);
                }
                return;
            }
            case 8: {
                if (owner.popup == null) {
                    // The manager toggle is checked before the popup is created, and the popup goes on MainHud, not
                    // owner.
                    owner.manager.setChecked(true);
                    TeleportPopup actionDialog = new TeleportPopup(owner);
                    owner.popup = actionDialog;
                    MainHud.instance.addChild(actionDialog);
                }
                return;
            }
            case 9: {
                if (owner.header == null) {
                    GmSearchPanel header = new GmSearchPanel(owner);
                    owner.header = header;
                    owner.addChild(header);
                }
                return;
            }
            case 10: {
                if (owner.panel == null) {
                    PanelWidget panel = new PanelWidget(owner);
                    owner.panel = panel;
                    owner.addChild(panel);
                }
                return;
            }
            case 11: {
                // Ids 11, 13, 14, 15 and 16 all do the same thing and dismiss the scene's popup.
                MainScene mainScene = owner;
                mainScene.dismissPopup();
                return;
            }
            case 12: {
                if (owner.footer == null) {
                    FooterWidget footer = new FooterWidget(owner);
                    owner.footer = footer;
                    owner.addChild(footer);
                }
                return;
            }
            case 14: {
                MainScene mainScene3 = owner;
                mainScene3.dismissPopup();
                return;
            }
            case 13: {
                MainScene mainScene = owner;
                mainScene.dismissPopup();
                return;
            }
            case 15: {
                MainScene mainScene6 = owner;
                mainScene6.dismissPopup();
                return;
            }
            case 16: {
                MainScene mainScene2 = owner;
                mainScene2.dismissPopup();
                return;
            }
            default: {
                // Reached by 6 and by any id outside 0 to 16; it removes the footer only when one
                // exists.
                FooterWidget footer2 = owner.footer;
                if (footer2 != null) {
                    MainScene mainScene7 = owner;
                    mainScene7.removeChild(footer2);
                }
                return;
            }
        }
    }
}
