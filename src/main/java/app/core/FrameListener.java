/*
 * Packs a deferred action into one Runnable. kind picks the action, target is the object acted on
 * and arg is its input; each case casts both to the types it expects, so a mismatched pair fails
 * with ClassCastException when run. Most kinds make a single call and return. Kind 2 fans out by
 * posting a fresh kind-3 instance per entry to the sound pool, so the list inserts happen later,
 * one task each. Any kind without its own case treats target as a ThreadPoolExecutorLite and arg
 * as its first task, then keeps draining that executor's queue.
 */
package app.core;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class FrameListener implements Runnable {

    /**
     * arg is the only mutable field because the worker loop in the default case replaces it with
     * each task it takes. That lets this same instance be handed back to the dispatcher already
     * holding the next task.
     */
    public Object arg;
    public final Object target;
    public final int kind;

    public FrameListener(Object target, int kind, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        int i;
        switch (kind) {
            case 0:
                VehicleView vv = (VehicleView) target;
                byte flags = ((ColorSet) arg).tint;
                // The item is looked up in physicsBody by the view's vehicleType; when none is
                // found nothing is drawn and the tint read above goes unused.
                ItemDef item = (ItemDef) vv.physicsBody.get(vv.vehicleType);
                if (item != null) {
                    vv.labelDrawer.setSlot(flags, (byte) 0, vv.vehicleType, item.code);
                }
                return;
            case 1:
                ((MainScene) arg).removeChild((ListOwner) target);
                return;
            case 2:
                ChannelEntry[] entries = (ChannelEntry[]) arg;
                // Each entry is copied into a new ProfileData2 (channel, label, index, text) and
                // posted as its own kind-3 task rather than inserted here; an empty array posts
                // nothing.
                for (int i2 = 0, length = entries.length; i2 < length; i2++) {
                    ChannelEntry entry = entries[i2];
                    ItemListPanel list = ((ListOwner) target).list;
                    TimeSpan time = entry.channel;
                    String str = entry.label;
                    int index = entry.index;
                    String str2 = entry.text;
                    ProfileData2 data = new ProfileData2();
                    data.position = time;
                    data.subtitle = str;
                    data.count = index;
                    data.title = str2;
                    ServiceRegistry2.soundPool.post(new FrameListener(list, 3, data));
                }
                return;
            case 3:
                ItemListPanel list2 = (ItemListPanel) target;
                ArrayList<ProfileData2> arrayList = list2.items;
                ProfileData2 data2 = (ProfileData2) arg;
                // Inserting at index 0 puts the item that runs last on top. For example, if the
                // kind-3 tasks for A and then B run in that order, the list reads B, A. The layout
                // refresh, delete buttons and state refresh then follow in that order.
                arrayList.add(0, data2);
                list2.sizeLayout.refresh(list2.header);
                list2.buildDeleteButtons();
                list2.refreshState();
                return;
            case 4:
                ((Widget) arg).removeChild((SizedScreen) target);
                return;
            // Kind 5 does nothing.
            case 5:
                return;
            case 6:
                ((GameView) target).onDrop((ItemEntry) arg);
                return;
            case 7:
                ((InventoryTabbedFrame) arg).reset();
                return;
            case 8:
                ((SeedPlantDialog2) target).itemSlotWidget.onDrop((ItemEntry) arg);
                return;
            case 9:
                ((ItemSlot) ((SlotOwner) target).slot).onDrop((ItemEntry) arg);
                return;
            case 10:
                MainHud.instance.showItem((PokemonInstance) arg, (RentalWindow) target);
                return;
            case 11:
                // Does nothing without a HUD. When the trainer window is absent, the incubator
                // frame is toggled open first, and then the trainer window is asked for stats.
                if (MainHud.instance != null) {
                    if (MainHud.instance.trainerWindow == null) {
                        MainHud.instance.toggleIncubatorFrame(true);
                    }
                    MainHud.instance.trainerWindow.requestStats((TimeSpan) arg);
                }
                return;
            case 12:
                SignupForm form = (SignupForm) target;
                EpisodeType episode = (EpisodeType) arg;
                // Controls are enabled only for an active episode with one of the checkboxes set
                if (episode.active && (form.startCheckbox.state.hasPendingWork() || form.endCheckbox.state.hasPendingWork())) {
                    form.dropdown.setActive(true);
                    for (byte b = 0;
                         b < form.slots.length;
                         b = (byte) (b + 1)) {
                        form.slots[b].setActive(true);
                    }
                } else {
                    form.dropdown.setActive(false);
                    for (byte b = 0;
                         b < form.slots.length;
                         b = (byte) (b + 1)) {
                        form.slots[b].setActive(false);
                    }
                }
                // The end checkbox state is stored as 1 or 0 under the episode's code, replacing
                // any earlier value, and the whole map is saved through ClientSettings on every
                // run.
                IntIntHashMap history = AppState.licenseState.selectionHistory;
                history.put(episode.code, form.endCheckbox.state.hasPendingWork() ? 1 : 0);
                ClientSettings.setGameModeSelectionHistory(history);
                return;
            case 13:
                ((MainHud) arg).toggleIncubatorFrame(false);
                return;
            case 14:
                StateItem tab = (StateItem) arg;
                StatsWindow statsWindow = (StatsWindow) target;
                CardPanel panel = statsWindow.tree;
                StateItem selected = panel.selected;
                // A null tab, or one whose listener is already cleared, returns with no change.
                if (tab == null || tab.currentListener == null) {
                    return;
                }
                Widget store = tab.store;
                Widget container = panel.tabBar;
                // This check comes before any state change, so a tab from another bar throws and
                // leaves the panel untouched.
                if (store.parent != container) {
                    throw new IllegalArgumentException("Invalid tab");
                }
                ArrayList<StateItem> tabs = panel.tabs;
                int indexOf;
                // Only a selected tab keeps its position. After removal, the tab now at that
                // index, clamped to the last one, is selected. For example, with tabs A, B, C and
                // C selected at index 2, min(1, 2) selects B. Removing the only tab selects
                // nothing.
                if (tab == selected) {
                    indexOf = tabs.indexOf(tab);
                } else {
                    indexOf = -1;
                }
                tab.setListener(null);
                container.removeChild(store);
                tabs.remove(tab);
                if (indexOf >= 0 && !tabs.isEmpty()) {
                    panel.select(tabs.get(Math.min(tabs.size() - 1, indexOf)));
                }
                panel.rebuild();
                // After the rebuild, more than two remaining tabs makes the first tab selected,
                // overriding the choice made above.
                if (statsWindow.tree.tabCount() > 2) {
                    statsWindow.tree.select(statsWindow.tree.tabAt(0));
                    return;
                }
                return;
            case 15:
                ((TournamentTableScreen) ((TournamentListAdapter) target).screen).tournament.requestStats(((EpisodeInfo) arg).timeSpan);
                return;
            case 16:
                ((ChannelSwitchMenu) target).switchChannel(((TitledItem) arg).rank);
                return;
            case 17:
                SocialWindow owner = ((EntryTableModel) target).owner;
                ChannelInfo e = (ChannelInfo) arg;
                // The confirm text is string 1664 formatted with the channel's label; the confirm
                // action receives the owner, the channel and the value 1.
                App.instance.show(new ConfirmDialog8(Strings2.format(1664, e.label), new ActionRunnable7(owner, e, 1), owner));
                return;
            case 18:
                ((MainHud) arg).toggleOkWindow();
                return;
            case 19:
                SocialWindow socialWindow = (SocialWindow) target;
                SortedListController memberList = socialWindow.memberList;
                // The toggle's state is read twice: once for the filter, together with the current
                // search text, before the list is rebuilt, and once for searchFocused.
                boolean z = ((ToggleButtonWidget) arg).state.hasPendingWork();
                String str3 = socialWindow.searchField.getText();
                ItemSlot2 filter = memberList.filter;
                switch (filter.index) {
                    case 0:
                        filter.enabled = z;
                        filter.label = str3;
                        break;
                    default:
                        filter.enabled = z;
                        filter.label = str3;
                        break;
                }
                memberList.rebuildList();
                socialWindow.searchFocused = ((ToggleButtonWidget) arg).state.hasPendingWork();
                return;
            case 20:
                AppState.licenseState.connection.sendPacket(new BufferWriterStep(((RankedEntry) arg).key));
                return;
            case 21:
                ShopScreen shopScreen = MainHud.instance.menuWindow;
                ItemStack stack = (ItemStack) arg;
                // Builds a preview for the stack's icon. The left button's listener gets the
                // preview, the stack and the icon; the right button gets a DispatchTask24 with
                // code 14.
                CenterAlignedWidget preview = new CenterAlignedWidget(stack.getIcon().category, stack.getIcon().code);
                preview.setTag("previewwidget");
                ItemDef icon = stack.getIcon();
                preview.titleBar = new Background();
                preview.leftButton.addListener(new DispatchRunnable2(preview, stack, icon, 14));
                preview.rightButton.addListener(new DispatchTask24(14, preview));
                preview.addChild(preview.titleBar);
                Background layoutOwner;
                BaseChildGroup layout;
                // The two branches differ only in the colour dialog. When it is visible, it leads
                // the vertical sequence and forms its own column left of the rows; otherwise there
                // is a single column. Both use spacing 300.
                if (preview.colorDialog.visible) {
                    Background rootOwner = preview.titleBar;
                    BaseChildGroup root = DuelUtils.newVerticalGroup(rootOwner, rootOwner);
                    root.setChildren(preview.titleBar.wrap(preview.colorDialog), preview.titleBar.wrap(preview.labelView, preview.iconGroup), preview.titleBar.wrap(preview.extraButton), preview.titleBar.wrap(preview.variantLabel), preview.titleBar.wrap(preview.variantList), preview.titleBar.wrap(preview.itemList), preview.titleBar.place(preview.leftButton, preview.rightButton));
                    rootOwner.setHorizontalGroup(root);
                    layoutOwner = preview.titleBar;
                    layout = DuelUtils.newHorizontalGroup(layoutOwner, layoutOwner);
                    BaseChildGroup[] columns = new BaseChildGroup[2];
                    Background colorOwner = preview.titleBar;
                    BaseChildGroup colorColumn = new NodeB(colorOwner);
                    colorColumn.warnUselessGap();
                    colorColumn.add(preview.colorDialog);
                    colorColumn.warnUselessGap();
                    columns[0] = colorColumn;
                    Background spacedOwner = preview.titleBar;
                    BaseChildGroup spaced = new NodeB(spacedOwner);
                    spaced.setSpacing(300);
                    Background rowsOwner = preview.titleBar;
                    BaseChildGroup rows = DuelUtils.newHorizontalGroup(rowsOwner, rowsOwner);
                    BaseChildGroup[] rowItems = new BaseChildGroup[6];
                    BaseChildGroup labelRow = preview.titleBar.place(preview.labelView);
                    labelRow.warnUselessGap();
                    labelRow.add(preview.iconGroup);
                    rowItems[0] = labelRow;
                    rowItems[1] = preview.titleBar.place(preview.extraButton);
                    rowItems[2] = preview.titleBar.place(preview.variantLabel);
                    rowItems[3] = preview.titleBar.place(preview.variantList);
                    rowItems[4] = preview.titleBar.place(preview.itemList);
                    rowItems[5] = preview.titleBar.wrap(preview.leftButton, preview.rightButton);
                    rows.setChildren(rowItems);
                    spaced.addGroup(rows);
                    columns[1] = spaced;
                    layout.setChildren(columns);
                } else {
                    Background rootOwner = preview.titleBar;
                    BaseChildGroup root = DuelUtils.newVerticalGroup(rootOwner, rootOwner);
                    root.setChildren(preview.titleBar.wrap(preview.labelView, preview.iconGroup), preview.titleBar.wrap(preview.extraButton), preview.titleBar.wrap(preview.variantLabel), preview.titleBar.wrap(preview.variantList), preview.titleBar.wrap(preview.itemList), preview.titleBar.place(preview.leftButton, preview.rightButton));
                    rootOwner.setHorizontalGroup(root);
                    layoutOwner = preview.titleBar;
                    layout = DuelUtils.newHorizontalGroup(layoutOwner, layoutOwner);
                    BaseChildGroup[] columns = new BaseChildGroup[1];
                    Background spacedOwner = preview.titleBar;
                    BaseChildGroup spaced = new NodeB(spacedOwner);
                    spaced.setSpacing(300);
                    Background rowsOwner = preview.titleBar;
                    BaseChildGroup rows = DuelUtils.newHorizontalGroup(rowsOwner, rowsOwner);
                    BaseChildGroup[] rowItems = new BaseChildGroup[6];
                    BaseChildGroup labelRow = preview.titleBar.place(preview.labelView);
                    labelRow.warnUselessGap();
                    labelRow.add(preview.iconGroup);
                    rowItems[0] = labelRow;
                    rowItems[1] = preview.titleBar.place(preview.extraButton);
                    rowItems[2] = preview.titleBar.place(preview.variantLabel);
                    rowItems[3] = preview.titleBar.place(preview.variantList);
                    rowItems[4] = preview.titleBar.place(preview.itemList);
                    rowItems[5] = preview.titleBar.wrap(preview.leftButton, preview.rightButton);
                    rows.setChildren(rowItems);
                    spaced.addGroup(rows);
                    columns[0] = spaced;
                    layout.setChildren(columns);
                }
                layoutOwner.setLayout(layout);
                // The preview is attached and focused only when the shop screen has no focused
                // view; otherwise it is built and then dropped.
                if (shopScreen.focusedView == null) {
                    shopScreen.focusedView = preview;
                    shopScreen.addChild(preview);
                }
                return;
            case 22:
                // Any exception from switching the language is logged with the error and
                // swallowed, so the task still returns normally.
                try {
                    AssetBank.getInstance().setLanguage((String) arg);
                    return;
                } catch (Exception e2) {
                    LocaleConfig.logger.error("Error loading language images", (Throwable) e2);
                    return;
                }
            case 23:
                DrawContext dh = (DrawContext) target;
                Widget widget = (Widget) arg;
                // Popups are also registered through attachPopup; every widget then goes to
                // attachWidget and attachLayer in that order.
                if (widget instanceof PopupWindowBase) {
                    dh.attachPopup((PopupWindowBase) widget);
                }
                dh.attachWidget((Widget) arg);
                dh.attachLayer((Widget) arg);
                return;
            default:
                ThreadPoolExecutorLite executor;
                AbstractKeyedContext dispatcher;
                i = 0;
                while (true) {
                    // A Throwable from a task goes to Clock2's handler and the loop carries on to
                    // the next task.
                    try {
                        Runnable runnable = (Runnable) this.arg;
                        runnable.run();
                    } catch (Throwable th) {
                        Clock2.handleException(EmptyContext.INSTANCE, th);
                    }
                    executor = (ThreadPoolExecutorLite) target;
                    AtomicIntegerFieldUpdater updater = ThreadPoolExecutorLite.RUNNING_WORKERS_UPDATER;
                    Runnable next = executor.takeNextTask();
                    // An empty queue ends the worker here without any redispatch.
                    if (next == null) {
                        return;
                    }
                    this.arg = next;
                    // After 16 tasks in a row, hand the worker back to the dispatcher if it asks for it
                    if (++i < 16) {
                        continue;
                    }
                    // i is never reset, so from the 16th task on, every task checks
                    // isDispatchNeeded. When it is true, the loop breaks and this instance,
                    // holding the next task in arg, is dispatched on the executor to run later.
                    dispatcher = executor.delegate;
                    if (dispatcher.isDispatchNeeded()) {
                        break;
                    }
                }
                dispatcher.dispatch(executor, this);
                return;
        }
    }
}
