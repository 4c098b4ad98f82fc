/*
 * Runs one of three item-stack actions for an item details widget, chosen by taskId. Task 0 builds
 * a preview window for the item and attaches it to the shop menu if that menu has no focused view.
 * Task 1 shows one of two dialogs whose callbacks wrap this same runnable with ids 0 and 1. Any
 * other id starts a session configured from the item's session spec and makes it the active
 * controller.
 */
package app.core;

public final class TaskRunnable4 implements Runnable {

    public TaskRunnable4(ItemDetailsWidget mainContext, ItemStack focusEntry, int mIndex) {
        this.taskId = mIndex;
        this.context = mainContext;
        this.entry = focusEntry;
    }

    @Override
    public final void run() {
        int mIndex = this.taskId;
        ItemStack focusEntry = this.entry;
        switch (mIndex) {
            case 0:
                ShopScreen mShopWindow = MainHud.instance.menuWindow;
                PreviewWindow previewWindow = new PreviewWindow(null, (short) 0);
                previewWindow.leftButton.setText(Strings2.get(56));
                // The left button's handler receives the window, mode 0 and the same item stack.
                previewWindow.leftButton.setOnClick(new ResultHandler(previewWindow, 0, focusEntry));
                // Item data comes from the registry by the stack's item id, created there if
                // absent.
                previewWindow.buildPreview(ItemRegistry2.INSTANCE.getOrCreate(focusEntry.itemId));
                // When the shop already has a focused view, the preview is built but never
                // attached, so nothing appears.
                if (mShopWindow.focusedView == null) {
                    mShopWindow.focusedView = previewWindow;
                    mShopWindow.addChild(previewWindow);
                }
                break;
            case 1:
                // When the points are below the entry's level, only a notice dialog appears;
                // otherwise a confirmation names the context and the level.
                if (AppState.licenseState.renderer.tick < focusEntry.level) {
                    String title = Strings2.get(3011);
                    String description = Strings2.get(3012);
                    String buttonLabel = Strings2.get(TextIds.buttonLabelId);
                    // Callback id 0 goes with the notice dialog; id 1 goes with the confirmation
                    // below.
                    DeferredCall2 callback = new DeferredCall2(this, 0);
                    App.instance.showDialog(new ConfirmDialog8(title, description, buttonLabel, callback, null));
                } else {
                    ItemDetailsWidget mainContext2 = this.context;
                    // Format 3005 receives the widget's name text and the level appended to an
                    // empty builder, followed by an empty suffix.
                    ConfirmDialog8 confirmation = new ConfirmDialog8(Strings2.format(3005, mainContext2.nameLabel.text.toString(), ConversionUtils.appendIntAndTextInPlace(new StringBuilder(), focusEntry.level, "")), new DeferredCall2(this, 1), mainContext2);
                    App.instance.showDialog(confirmation);
                }
                break;
            default:
                TileGameState session = CompatHelpers.createConfiguredSession(ItemRegistry2.INSTANCE.getOrCreate(focusEntry.itemId).sessionSpec);
                // A null session means the spec produced nothing, and the menu and controller stay
                // as they were.
                if (session != null) {
                    MainHud.instance.toggleMenu(false);
                    session.addAction(new ScreenTransition());
                    // The transition is queued on the session before the session becomes the
                    // active controller.
                    AppState.activeController = session;
                    break;
                }
                break;
        }
    }

    public final ItemStack entry;
    /**
     * 0 opens the preview, 1 shows a dialog, and any other value starts the session.
     */
    public final int taskId;
    public final ItemDetailsWidget context;
}
