/*
 * Deferred jobs posted as Runnables: each instance carries a kind that selects one action and a
 * target that the action casts to the type it expects. run switches on kind and works directly on
 * the target's fields, covering UI widget tweaks, controller event pumping, timer flushing, a file
 * chooser dialog, and battle and shop actions. Kind 13 always reposts the same instance and kind 5
 * reposts while scrolling continues; the other kinds run once. Unlisted kinds such as 10 and 11
 * treat the target as a widget and detach it from its parent. A target of the wrong type fails
 * with ClassCastException at the cast.
 */
package app.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.SearchAutoComplete;
import androidx.appcompat.widget.Toolbar;

import com.badlogic.gdx.controllers.android.AndroidControllers;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.pokejia.client.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.WeakHashMap;

public final class TaskRunner9 implements Runnable {

    /**
     * Selects the branch in run; it must match the target's class, or that branch's cast throws.
     */
    public final int kind;
    /**
     * Object the chosen branch acts on; the type it must have depends on kind.
     */
    public final Object target;

    public TaskRunner9(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override public final void run() {
        switch (this.kind) {
            case 0:
                // Two known failures of the platform back press are matched by their exact message
                // (one raised after onSaveInstanceState, one from a null fragment host callback)
                // and swallowed, so the back press is dropped; any other message is rethrown.
                try {
                    ComponentActivity.callPlatformBackPressed((ComponentActivity) this.target);
                    return;
                } catch (IllegalStateException e) {
                    if (!TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        throw e;
                    }
                    return;
                } catch (NullPointerException e2) {
                    if (!TextUtils.equals(e2.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        throw e2;
                    }
                    return;
                }
            case 1:
                ContainerDrawable t = (ContainerDrawable) this.target;
                // Fades are recomputed before invalidating, so the redraw uses the new values.
                t.updateFades(true);
                t.invalidateSelf();
                return;
            case 2:
                PopupListView t2 = (PopupListView) this.target;
                // The backdrop is cleared first, so the drawable state refresh runs without it.
                t2.selectionBackdrop = null;
                t2.drawableStateChanged();
                return;
            case 3:
                SearchAutoComplete t3 = (SearchAutoComplete) this.target;
                // Acts only on a pending request, and clears the flag after showing the keyboard,
                // so a repeated run does nothing.
                if (t3.mHasPendingShowSoftInputRequest) {
                    InputMethodManager inputMethodManager = (InputMethodManager) t3.getContext().getSystemService("input_method");
                    inputMethodManager.showSoftInput(t3, 0);
                    t3.mHasPendingShowSoftInputRequest = false;
                    return;
                }
                return;
            case 4:
                // The menu view or its presenter may be absent; in either case nothing is hidden.
                ActionMenuView actionMenuView = ((Toolbar) this.target).mMenuView;
                if (actionMenuView != null) {
                    ActionMenuPresenter presenter = actionMenuView.mPresenter;
                    if (presenter != null) {
                        presenter.hidePopup();
                        return;
                    }
                    return;
                }
                return;
            case 5:
                ListViewAutoScroller t4 = (ListViewAutoScroller) this.target;
                // Auto-scroll loop: it runs only while animating and reposts itself each frame
                // until the scroller leaves its end window or the list cannot scroll further.
                if (t4.animating) {
                    // After an end, the scroller restarts from now with endTime -1 and velocity
                    // 0.5; the negative endTime keeps the window check below open.
                    if (t4.ended) {
                        t4.ended = false;
                        ScrollState scrollController = t4.scroller;
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        scrollController.startTime = currentAnimationTimeMillis;
                        scrollController.endTime = -1L;
                        scrollController.lastTime = currentAnimationTimeMillis;
                        scrollController.velocity = 0.5f;
                    }
                    ScrollState scrollController2 = t4.scroller;
                    // Scrolling continues while endTime is unset (0 or less) or the current time
                    // is still within endTime plus duration; otherwise animating is turned off.
                    if (scrollController2.endTime <= 0 || AnimationUtils.currentAnimationTimeMillis() <= scrollController2.endTime + scrollController2.duration) {
                        if (t4.canScroll()) {
                            // The first scrolling frame sends the host view a cancel event (action
                            // 3), so its ongoing press is abandoned.
                            if (t4.pressed) {
                                t4.pressed = false;
                                long uptimeMillis = SystemClock.uptimeMillis();
                                MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                                t4.hostView.onTouchEvent(obtain);
                                obtain.recycle();
                            }
                            ScrollState scrollController3 = t4.scroller;
                            // A lastTime of 0 means the scroller was never started, and the throw
                            // below guards against that.
                            long j = scrollController3.lastTime;
                            if (j != 0) {
                                long currentAnimationTimeMillis2 = AnimationUtils.currentAnimationTimeMillis();
                                float interpolate = scrollController3.interpolate(currentAnimationTimeMillis2);
                                long j2 = currentAnimationTimeMillis2 - scrollController3.lastTime;
                                scrollController3.lastTime = currentAnimationTimeMillis2;
                                // Delta = (4t − 4t²) × elapsed ms × deltaY, truncated to int. For
                                // example, t=0.5 gives a factor of 1, and 16 ms with deltaY 2
                                // scrolls 32 pixels; at t=0 or t=1 the factor is 0 and nothing
                                // moves.
                                int i = (int) (((((interpolate * 4.0f) + ((-4.0f) * interpolate * interpolate)) * ((float) j2)) * scrollController3.deltaY));
                                t4.listView.scrollListBy(i);
                                WeakHashMap map = ViewHelper.sViewPropertyCache;
                                // Posting this same instance schedules the next frame of the loop.
                                t4.hostView.postOnAnimation(this);
                                return;
                            }
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                        t4.animating = false;
                        return;
                    }
                    t4.animating = false;
                    return;
                }
                return;
            case 6:
                DragHelper dragHelper = (DragHelper) this.target;
                dragHelper.reset(0);
                return;
            case 7:
                FragmentAnimationListener fragmentAnimationListener = (FragmentAnimationListener) this.target;
                // The view transition is ended before the transition info is detached.
                fragmentAnimationListener.container.endViewTransition(fragmentAnimationListener.view);
                fragmentAnimationListener.transitionInfo.detach();
                return;
            case 8:
                DismissTask dismissTask = (DismissTask) this.target;
                // Forwards the dismissal to the stored listener with the stored dialog.
                dismissTask.dismissListener.onDismiss(dismissTask.dialog);
                return;
            case 9:
                ((ThemeConfig) this.target).refresh(true);
                return;
            case 12:
                ((GameActivity) ((SystemUiVisibilityListener) this.target).activity).applyImmersiveMode(true);
                return;
            case 13:
                // The queue lock is held for the whole drain, so listener callbacks run while any
                // other code synchronizing on the queue waits.
                synchronized (((AndroidControllers) this.target).eventQueue) {
                    ArrayBaseIterator it2 = ((AndroidControllers) this.target).eventQueue.iterator();
                    while (it2.hasNext()) {
                        AndroidControllerEvent next = (AndroidControllerEvent) it2.next();
                        switch (next.type) {
                            case 0:
                                // Type 0 stores the code as both key and value, then fires
                                // buttonDown. Every type notifies global listeners before the
                                // controller's own observers.
                                IntIntMap intIntMap = next.controller.buttons;
                                int i2 = next.code;
                                intIntMap.put(i2, i2);
                                ArrayBaseIterator it3 = ((AndroidControllers) this.target).listeners.iterator();
                                while (it3.hasNext()) {
                                    ((ControllerListener) it3.next()).buttonDown(next.controller, next.code);
                                }
                                ArrayBaseIterator it4 = next.controller.buttonState.iterator();
                                while (it4.hasNext()) {
                                    ((ControllerListener) it4.next()).buttonDown(next.controller, next.code);
                                }
                                break;
                            case 1:
                                // Type 1 drops the key, then fires buttonUp.
                                next.controller.buttons.removeKey(next.code);
                                ArrayBaseIterator it5 = ((AndroidControllers) this.target).listeners.iterator();
                                while (it5.hasNext()) {
                                    ((ControllerListener) it5.next()).buttonUp(next.controller, next.code);
                                }
                                ArrayBaseIterator it6 = next.controller.buttonState.iterator();
                                while (it6.hasNext()) {
                                    ((ControllerListener) it6.next()).buttonUp(next.controller, next.code);
                                }
                                break;
                            case 2:
                                // code must be a valid index into values.
                                next.controller.axisValues[next.code] = next.value;
                                ArrayBaseIterator it7 = ((AndroidControllers) this.target).listeners.iterator();
                                while (it7.hasNext()) {
                                    ((ControllerListener) it7.next()).axisMoved(next.controller, next.code, next.value);
                                }
                                ArrayBaseIterator it8 = next.controller.buttonState.iterator();
                                while (it8.hasNext()) {
                                    ((ControllerListener) it8.next()).axisMoved(next.controller, next.code, next.value);
                                }
                                break;
                            case 3:
                            // Type 3 and unknown types change nothing, but the event is still
                            // freed below.
                            default:
                                break;
                            // A connected controller is added to the list first and then announced
                            // only to the global listeners.
                            case 4:
                                ((AndroidControllers) this.target).controllers.add(next.controller);
                                ArrayBaseIterator it9 = ((AndroidControllers) this.target).listeners.iterator();
                                while (it9.hasNext()) {
                                    ((ControllerListener) it9.next()).connected(next.controller);
                                }
                                break;
                            // Removal matches by identity; both the global listeners and the
                            // controller's own observers hear about the disconnect.
                            case 5:
                                ((AndroidControllers) this.target).controllers.removeValue(next.controller, true);
                                ArrayBaseIterator it10 = ((AndroidControllers) this.target).listeners.iterator();
                                while (it10.hasNext()) {
                                    ((ControllerListener) it10.next()).disconnected(next.controller);
                                }
                                ArrayBaseIterator it11 = next.controller.buttonState.iterator();
                                while (it11.hasNext()) {
                                    ((ControllerListener) it11.next()).disconnected(next.controller);
                                }
                                break;
                        }
                    }
                    ((AndroidControllers) this.target).eventPool.freeAll(((AndroidControllers) this.target).eventQueue);
                    ((AndroidControllers) this.target).eventQueue.clear();
                }
                // Events return to the pool only after all of them have been dispatched, and the
                // queue is then emptied, both under the lock. Reposting makes the drain repeat for
                // as long as the posting service keeps running it.
                ServiceRegistry2.soundPool.post(this);
                return;
            case 14:
                GameTimer t5 = (GameTimer) this.target;
                // Pending listeners are moved into waiting under the lock and run outside it, so
                // code adding listeners meanwhile waits only for the move; entries added during
                // the loop wait for the next run.
                synchronized (t5.listeners) {
                    t5.waiting.addAll(t5.listeners);
                    t5.listeners.clear();
                }
                Object[] objArr = t5.waiting.items;
                // Size is read once, and the loop walks the backing array directly.
                int i3 = t5.waiting.size;
                for (int i4 = 0; i4 < i3; i4++) {
                    ((ScheduledTask2) objArr[i4]).run();
                }
                // Clearing after the loop keeps these tasks from running twice.
                t5.waiting.clear();
                return;
            case 15:
                // Any Exception is logged and swallowed, so the calling thread carries on; Errors
                // still propagate.
                try {
                    ((Runnable) this.target).run();
                    return;
                } catch (Exception e3) {
                    CommonUtils.logError("Executor", "Background execution failure.", e3);
                    return;
                }
            case 16:
                SheetSettleHelper t6 = (SheetSettleHelper) this.target;
                // The posted flag is cleared first, whichever branch follows.
                t6.postPending = false;
                DragHelper dragHelper2 = ((BottomSheetBehavior) t6.behavior).viewDragHelper;
                // While a drag is in progress, the pending state goes through updateState;
                // otherwise it is applied only if the behavior's state is 2 and is dropped in any
                // other state.
                if (dragHelper2 != null && dragHelper2.isDragging()) {
                    t6.updateState(t6.pendingState);
                    return;
                }
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) t6.behavior;
                if (bottomSheetBehavior.state == 2) {
                    bottomSheetBehavior.setStateInternal(t6.pendingState);
                    return;
                }
                return;
            case 17:
                View view = ((TextInputLayout) this.target).endLayout.endIconView;
                view.performClick();
                // Drawables jump to their final state after the click, so no state animation is
                // shown.
                view.jumpDrawablesToCurrentState();
                return;
            case 18:
                ((Lifecycle3) this.target).close();
                return;
            case 19:
                // Builds a file browser with no callback and layout -1, then fills it in from the
                // owner's activity and the payload.
                FileBrowserDialog fileBrowserDialog = new FileBrowserDialog();
                fileBrowserDialog.entries = new ArrayList<>();
                fileBrowserDialog.callback = null;
                fileBrowserDialog.layoutResId = -1;
                DispatchTask12 t7 = (DispatchTask12) this.target;
                fileBrowserDialog.context = ((AndroidPlatform) t7.owner).activity;
                String directory = AppState.dataManager.getExternalStorageHandle().getDirectory().getAbsolutePath();
                // Start directory: the storage handle's directory, replaced by its parent when it
                // is not a directory, then by external storage when there is no parent. A file
                // path therefore becomes its folder.
                if (directory != null) {
                    fileBrowserDialog.currentDir = new File(directory);
                } else {
                    fileBrowserDialog.currentDir = Environment.getExternalStorageDirectory();
                }
                if (!fileBrowserDialog.currentDir.isDirectory()) {
                    fileBrowserDialog.currentDir = fileBrowserDialog.currentDir.getParentFile();
                }
                if (fileBrowserDialog.currentDir == null) {
                    fileBrowserDialog.currentDir = Environment.getExternalStorageDirectory();
                }
                String[] fileExtensions = (String[]) t7.payload;
                // A non-empty extension list installs a filter for those extensions, with hidden
                // files and directory-only mode off; an empty list keeps the default filter.
                if (fileExtensions.length > 0) {
                    fileBrowserDialog.selectFilesOnly = false;
                    if (fileExtensions == null) {
                        fileBrowserDialog.fileFilter = FileBrowserDialog.ORDER_NONE;
                    } else {
                        ExtensionFileFilter extensionFileFilter = new ExtensionFileFilter();
                        extensionFileFilter.showHidden = false;
                        extensionFileFilter.directoriesOnly = false;
                        extensionFileFilter.extensions = fileExtensions;
                        fileBrowserDialog.fileFilter = extensionFileFilter;
                    }
                }
                // The same class serves as both the selection callback and the directory
                // validator, each holding this runner.
                fileBrowserDialog.callback = new AcceptAllFileFilter(this);
                fileBrowserDialog.dirValidator = new AcceptAllFileFilter(this);
                FileListAdapter fileListAdapter = fileBrowserDialog.refreshList();
                AlertDialog.Builder builder = new AlertDialog.Builder(fileBrowserDialog.context);
                builder.setTitle(R.string.choose_file);
                builder.setAdapter(fileListAdapter, fileBrowserDialog);
                if (fileBrowserDialog.selectFilesOnly) {
                    builder.setPositiveButton(R.string.title_choose, new FileDeleteListener(fileBrowserDialog, 0));
                }
                // The cancel listener is created once and kept in sortOrder, so later builds reuse
                // it.
                if (fileBrowserDialog.sortOrder == null) {
                    fileBrowserDialog.sortOrder = new FileDeleteListener(fileBrowserDialog, 1);
                }
                builder.setNegativeButton(R.string.dialog_cancel, fileBrowserDialog.sortOrder);
                fileBrowserDialog.dialog = builder.create();
                fileBrowserDialog.listView = fileBrowserDialog.dialog.getListView();
                fileBrowserDialog.listView.setOnItemClickListener(fileBrowserDialog);
                Dialog dialog = fileBrowserDialog.dialog;
                // Building must have produced both the dialog and its list view before it can be
                // shown.
                if (dialog == null || fileBrowserDialog.listView == null) {
                    throw new RuntimeException("call build() before show().");
                }
                // From API 23 on, read permission is requested, and the dialog is shown only when
                // the permission check returns 0; otherwise this run shows nothing.
                if (Build.VERSION.SDK_INT >= 23) {
                    Activity activity = (Activity) fileBrowserDialog.context;
                    String[] strArr = {"android.permission.READ_EXTERNAL_STORAGE"};
                    PermissionHelper.requestPermissions(0, activity, strArr);
                    if (Clock2.checkPermission(fileBrowserDialog.context, "android.permission.READ_EXTERNAL_STORAGE") == 0) {
                        fileBrowserDialog.dialog.show();
                        return;
                    }
                    return;
                }
                dialog.show();
                return;
            case 20:
                ((PuzzleScene) this.target).collapsePillars(false);
                return;
            case 21:
                ((SequenceController) this.target).state = 0;
                return;
            case 22:
                CharacterSelectScreen characterSelectScreen = (CharacterSelectScreen) this.target;
                // Auto-login presses the selected button, as its key would.
                characterSelectScreen.currentSelection().state.activate();
                return;
            case 23:
                Battle battle = (Battle) this.target;
                NibblePair nibblePair = battle.pendingActor;
                // The pending actor's high and low nibbles address the battle tile; nothing
                // happens if the actor or the tile is missing.
                if (nibblePair != null) {
                    BattleUnit tile = battle.battle.getTile(nibblePair.high, nibblePair.low);
                    if (tile != null) {
                        battle.hideOverlay();
                        battle.updateMoves(tile);
                        battle.panel.setActive(true);
                        battle.setMenuItems(battle.moveButtons, 2);
                        // The low nibble also indexes ppCounts, and that entry becomes both the
                        // selected index and the highlighted button. For example, low 1 with
                        // ppCounts[1]=3 highlights moveButtons[3].
                        short s = (short) (battle.selectedIndex = battle.ppCounts[nibblePair.low]);
                        DialogRegistry.highlight(battle.moveButtons[s]);
                        return;
                    }
                    return;
                }
                return;
            case 24:
                MarketScreen marketScreen = (MarketScreen) this.target;
                MainHud mainHud = marketScreen.owner;
                Widget widget = mainHud.overlay;
                // Any overlay is released and cleared before the packet is sent.
                if (widget != null) {
                    widget.release();
                    mainHud.overlay = null;
                }
                // The byte sent is one more than the number of item widgets; for example, 4
                // widgets send 5.
                AppState.licenseState.sendFacing(marketScreen.slot, (byte) (marketScreen.itemWidgets.length + 1));
                return;
            case 25:
                ServiceRegistry2.soundPool.requestRender();
                return;
            case 26:
                ServiceRegistry2.soundPool.requestRender();
                return;
            case 27:
                AppState.cacheManager.startUpdate();
                return;
            case 28:
                ItemShopPanel itemShopPanel = (ItemShopPanel) this.target;
                // Requires a selected item; the quantity is the action bar's value cast to short.
                if (itemShopPanel.selectedItem != null) {
                    short quantity = (short) itemShopPanel.actionBar.value;
                    // Index 0 leads to buying or previewing; any other index sends a record built
                    // from unsupportedCreate with the quantity, then resets the button and clears
                    // the selection.
                    if (itemShopPanel.quantityBox.getSelectedIndex() == 0) {
                        ItemState itemState = itemShopPanel.selectedItem;
                        // Items whose type has an owner get a preview page instead of a purchase.
                        if (itemState.itemType == null || itemState.itemType.owner == null) {
                            Category category = itemState.owner;
                            // For Category.THREE, each effect's secondary id times the quantity
                            // must fit in a short and within the active job's capacity. Other
                            // categories compare the currency balance against getQuantity() times
                            // the quantity.
                            if (category == Category.THREE) {
                                Iterator iterator = itemState.effects.iterator();
                                while (iterator.hasNext()) {
                                    TileRef tileRef = (TileRef) iterator.next();
                                    short s2 = (short) (((int) tileRef.secondaryId) * quantity);
                                    // The short cast loses bits when the product exceeds 32767.
                                    // For example, 400 × 100 = 40000 casts to −25536; the two
                                    // values differ, so the purchase is refused.
                                    if (s2 != ((int) tileRef.secondaryId) * quantity) {
                                        AppState.licenseState.notifyGame(Strings2.format(itemShopPanel.selectedItem.owner.pathRes));
                                        return;
                                    } else if (!AppState.licenseState.getJob(AppState.licenseState.activeSlot).hasCapacity((byte) -1, tileRef.primaryId, s2)) {
                                        AppState.licenseState.notifyGame(Strings2.format(itemShopPanel.selectedItem.owner.pathRes));
                                        return;
                                    }
                                }
                            } else if (ItemShopPanel.currencyBalance(category) < itemShopPanel.selectedItem.getQuantity() * quantity) {
                                AppState.licenseState.notifyGame(Strings2.format(itemShopPanel.selectedItem.owner.pathRes));
                                return;
                            }
                            // Above 99 units, a confirmation dialog with a 2000 countdown and a
                            // DispatchTask carrying the quantity takes over, and no packet is sent
                            // here.
                            if (quantity > 99) {
                                App app = App.instance;
                                ItemState itemState2 = itemShopPanel.selectedItem;
                                ConfirmDialog8 confirmDialog8 = new ConfirmDialog8(Strings2.format(1938, String.valueOf(quantity), itemState2.getDisplayName()), new DispatchTask(this, quantity, 0), itemShopPanel.buyButton);
                                confirmDialog8.startCountdown(2000);
                                app.showDialog(confirmDialog8);
                                return;
                            }
                            GameSession gameSession = AppState.licenseState;
                            short size = itemShopPanel.selectedItem.getTier();
                            gameSession.connection.sendPacket(new ShortPairPacket((byte) 0, size, quantity));
                            // The count goes back to 1 once the packet is sent (as DispatchTask's confirmed buy).
                            itemShopPanel.actionBar.setValue(1);
                            return;
                        }
                        PreviewPage previewPage = new PreviewPage(itemState.itemType.owner.category, itemState.itemType.owner.code);
                        previewPage.leftButton.addListener(new PreviewListener(previewPage, itemShopPanel.selectedItem, 0));
                        previewPage.buildPreview(itemShopPanel.selectedItem);
                        // The preview is attached only when no control has focus; otherwise it is
                        // built but never added.
                        if (itemShopPanel.focusedControl == null) {
                            itemShopPanel.focusedControl = previewPage;
                            itemShopPanel.addChild(previewPage);
                            return;
                        }
                        return;
                    }
                    GameSession gameSession2 = AppState.licenseState;
                    TimeSpan timeSpanunsupportedCreate = itemShopPanel.selectedItem.unsupportedCreate();
                    ClientConnection2 clientConnection2 = gameSession2.connection;
                    SerializedRecord newEntry = new SerializedRecord();
                    newEntry.payload = timeSpanunsupportedCreate;
                    newEntry.code = quantity;
                    clientConnection2.sendPacket(newEntry);
                    itemShopPanel.buyButton.reset();
                    itemShopPanel.setSelectedItem(null);
                    return;
                }
                return;
            default:
                // Handles kinds 10, 11 and any kind above 28: the target must be a widget that has
                // a parent.
                Widget childHolder = (Widget) this.target;
                childHolder.parent.removeChild(childHolder);
                return;
        }
    }

}
