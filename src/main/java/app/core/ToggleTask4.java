/*
 * A Runnable whose mode picks one toggle on a MainScene. Mode 0 toggles the title bar view, 1 the
 * "Player Search" frame, 2 the teleport popup, 3 the GmSearchPanel header, 4 the music volume, and
 * any other value the chat offset. Each branch checks an owner field or static setting and either
 * creates and adds the piece or removes it, keeping the matching toggle button's checked state in
 * step. Every branch except mode 2 asks the owner to update its layout. The shared state lives in
 * the owner's fields and in the static ConfigLoader.chatOffset and DateFormats.musicVolume.
 */
package app.core;

public final class ToggleTask4
        implements Runnable {
    public final int mode;
    public final MainScene owner;

    public ToggleTask4(final MainScene owner, final int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        final int n = this.mode;
        final MainScene owner = this.owner;
        switch (n) {
            default: {
                // The layout update happens before the offset changes here. The offset flips
                // between 0 and 450, and buttonC shows checked when it is 450.
                owner.updateLayout();
                if (ConfigLoader.chatOffset == 0) {
                    ConfigLoader.chatOffset = 450;
                    owner.buttonC.setChecked(true);
                    return;
                }
                ConfigLoader.chatOffset = 0;
                owner.buttonC.setChecked(false);
                return;
            }
            case 4: {
                owner.updateLayout();
                // The volume flips between 0 and 55, with buttonE checked when it is 55.
                int musicVolume = DateFormats.musicVolume;
                if (musicVolume == 0) {
                    musicVolume = 55;
                    DateFormats.musicVolume = musicVolume;
                    owner.buttonE.setChecked(true);
                } else {
                    DateFormats.musicVolume = 0;
                    owner.buttonE.setChecked(false);
                }
                // The active channel is stopped with the current player's priority and duration,
                // each falling back to 0 when there is no player.
                final BaseConfig accountStore = AppState.accountStore;
                final AudioPlayer activePlayer = accountStore.activePlayer;
                byte priority;
                if (activePlayer != null) {
                    priority = activePlayer.getPriority();
                } else {
                    priority = 0;
                }
                final AudioPlayer activePlayer2 = AppState.accountStore.activePlayer;
                short duration;
                if (activePlayer2 != null) {
                    duration = activePlayer2.getDuration();
                } else {
                    duration = 0;
                }
                accountStore.stopChannel(priority, duration, false, true);
                return;
            }
            case 3: {
                // When there is no header, a GmSearchPanel bound to the owner is created, stored
                // and added, and buttonA is checked. Otherwise the existing panel is removed and
                // buttonA is unchecked.
                GmSearchPanel holder = owner.header;
                final ToggleButtonWidget toggleButtonWidget = owner.buttonA;
                if (holder == null) {
                    if (holder == null) {
                        holder = (owner.header = new GmSearchPanel(owner));
                        owner.addChild(holder);
                    }
                    toggleButtonWidget.setChecked(true);
                } else {
                    owner.removeChild(holder);
                    toggleButtonWidget.setChecked(false);
                }
                owner.updateLayout();
                return;
            }
            case 2: {
                // The popup is added to MainHud.instance rather than to the owner, and closing
                // goes through owner.dismissPopup. This branch sets manager checked when opening
                // and does not update the layout.
                TeleportPopup popup = owner.popup;
                if (popup == null) {
                    if (popup == null) {
                        owner.manager.setChecked(true);
                        popup = (owner.popup = new TeleportPopup(owner));
                        MainHud.instance.addChild(popup);
                    }
                } else {
                    owner.dismissPopup();
                }
                return;
            }
            case 1: {
                SizedScreen sizedScreen = owner.banner;
                final ToggleButtonWidget toggleButtonWidget2 = owner.buttonB;
                if (sizedScreen == null) {
                    // Builds the "Player Search" frame on first use. It gets layout mode 4 and a
                    // FrameListener with mode 4 that is tied to the owner as its close handler.
                    final SizedScreen sizedScreen2 = sizedScreen = new SizedScreen();
                    sizedScreen2.setLayoutMode(4);
                    sizedScreen2.setStyleName("adminframe-nontab");
                    sizedScreen2.setTitle("Player Search");
                    sizedScreen2.setOnClose(new FrameListener(sizedScreen2, 4, owner));
                    final DetachableHolder detachableHolder = new DetachableHolder();
                    detachableHolder.observers = new SortableKey[0];
                    detachableHolder.setStyleName("dialoglayout");
                    // One "Inspect Player" button is created per observer entry, so the handler
                    // array always matches the observer array in length.
                    detachableHolder.handlers = new Button3[detachableHolder.observers.length];
                    for (int i = 0; i < detachableHolder.observers.length; ++i) {
                        detachableHolder.handlers[i] = new Button3("Inspect Player");
                    }
                    final RecordTableModel result = new RecordTableModel(detachableHolder, 2);
                    detachableHolder.result = result;
                    final TableWidget callbacks = new TableWidget(result);
                    detachableHolder.callbacks = callbacks;
                    // Table cells of type Button3 are drawn through RowButtonAdapter(0), and the
                    // columns are created after the header is switched on.
                    callbacks.registerCellWidget(Button3.class, new RowButtonAdapter(0));
                    callbacks.setStyleName("/table");
                    callbacks.setHeaderVisible(true);
                    callbacks.createColumns();
                    final ScrollPane scrollPane = new ScrollPane(callbacks);
                    final TextLabel3 textLabel3 = new TextLabel3("Search Player: ");
                    final EditField callback = (detachableHolder.lifecycleOwner = new EditField(null));
                    callback.editable = true;
                    // The edit field starts with the label's text, "Search Player: ", copied into
                    // it.
                    callback.text = textLabel3.text.toString();
                    final Button3 button3 = new Button3("Search");
                    // The search button runs TaskRunnable3 with mode 6 on the holder.
                    button3.addListener(new TaskRunnable3(6, detachableHolder));
                    // Each widget is placed in both the horizontal and the vertical group: the
                    // label, field and button as one row, and the scroll pane as another. The
                    // vertical rows are 5 px apart.
                    final ParallelGroupLayout bodyLayout = new ParallelGroupLayout(detachableHolder);
                    final NodeB headerGroup = new NodeB(detachableHolder);
                    headerGroup.addItems(textLabel3, callback, button3);
                    bodyLayout.addGroup(headerGroup);
                    final NodeB resultListGroup = new NodeB(detachableHolder);
                    resultListGroup.addWidget(scrollPane);
                    bodyLayout.addGroup(resultListGroup);
                    detachableHolder.setHorizontalGroup(bodyLayout);
                    final NodeB contentLayout = new NodeB(detachableHolder);
                    final ParallelGroupLayout searchRowGroup = new ParallelGroupLayout(detachableHolder);
                    searchRowGroup.addItems(textLabel3, callback, button3);
                    contentLayout.addGroup(searchRowGroup);
                    contentLayout.setSpacing(5);
                    final ParallelGroupLayout resultRowGroup = new ParallelGroupLayout(detachableHolder);
                    resultRowGroup.addItems(scrollPane);
                    contentLayout.addGroup(resultRowGroup);
                    detachableHolder.setVerticalGroup(contentLayout);
                    sizedScreen2.stage = detachableHolder;
                    sizedScreen2.addChild(detachableHolder);
                    // The frame is stored on the owner and added, and buttonB is checked. A later
                    // run removes it and unchecks buttonB.
                    owner.banner = sizedScreen2;
                    owner.addChild(sizedScreen2);
                    toggleButtonWidget2.setChecked(true);
                } else {
                    owner.removeChild(sizedScreen);
                    toggleButtonWidget2.setChecked(false);
                }
                owner.updateLayout();
                return;
            }
            case 0: {
                // When there is no title bar, a ToggleView bound to the owner is created, stored
                // and added, and buttonD is checked. Otherwise it is removed and buttonD is
                // unchecked.
                ToggleView titleBar = owner.titleBar;
                final ToggleButtonWidget toggleButtonWidget3 = owner.buttonD;
                if (titleBar == null) {
                    final ToggleView titleBar2 = owner.titleBar = new ToggleView(owner);
                    owner.addChild(titleBar2);
                    toggleButtonWidget3.setChecked(true);
                } else {
                    owner.removeChild(titleBar);
                    toggleButtonWidget3.setChecked(false);
                }
                owner.updateLayout();
                return;
            }
        }
    }
}
