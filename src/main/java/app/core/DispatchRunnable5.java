/*
 * Pairs an opcode with two objects and, when run, dispatches on the opcode to one of many small
 * actions. The branches cover menu popups, activity recreation, a text-input overlay, task
 * continuations and callbacks, game HUD and battle screen updates, packet sends and a wardrobe
 * picker. The target and payload are cast to whatever types the chosen branch expects, so each
 * creator must pair the opcode with matching objects or a ClassCastException follows. The task
 * branches (7, 8 and 9–13) run a converter or callable and push its result, exception or
 * cancellation into a dependent task or callback. Callbacks are read while holding the holder's
 * lock.
 */
package app.core;

import android.app.Application;
import android.content.Context;
import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pokejia.client.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

public final class DispatchRunnable5 implements Runnable {
    /**
     * Selects the branch in run(); any value above 28 falls through to the wardrobe picker.
     */
    public final int opcode;
    public final Object target;
    public final Object payload;

    /**
     * The two constructors set the same three fields and differ only in argument order. Callers
     * choose a constructor by the order of the arguments they hold.
     */
    public DispatchRunnable5(Object target, int opcode, Object payload) {
        this.opcode = opcode;
        this.target = target;
        this.payload = payload;
    }

    public DispatchRunnable5(Object payload, Object target, int opcode) {
        this.opcode = opcode;
        this.payload = payload;
        this.target = target;
    }

    private final void failFuture() {
        // The holder's lock guards its callback field, so reading and invoking the callback happen
        // as one step. When no callback is set, the task's exception is dropped.
        synchronized (((CallbackHolder) this.target).lock) {
            ResultAwaiter resultAwaiter = (ResultAwaiter) ((CallbackHolder) this.target).callback;
            if (resultAwaiter != null) {
                Exception exception = ((Task) this.payload).getException();
                ErrorUtils.propagate(exception);
                resultAwaiter.onFailure(exception);
            }
        }
    }

    /**
     * An exception takes precedence over cancellation. A cancelled task without an exception
     * cancels the waiter; otherwise the result is delivered.
     */
    private final void completeResult() {
        Wrapper wrapper;
        synchronized (((CallbackHolder) this.target).lock) {
            wrapper = (Wrapper) ((CallbackHolder) this.target).callback;
            if (wrapper != null) {
                wrapper.getClass();
                Task task = (Task) this.payload;
                Exception exception = task.getException();
                if (exception == null) {
                    if (((TaskImpl) task).cancelled) {
                        wrapper.delegate.handleError(null);
                    } else {
                        wrapper.delegate.resumeWith(task.getResult());
                    }
                } else {
                    // The exception is wrapped before being resumed, so the delegate receives a
                    // failure value rather than a plain result.
                    wrapper.delegate.resumeWith(GameDataKt.wrapException(exception));
                }
            }
        }
    }

    private final void deliverResult() {
        synchronized (((CallbackHolder) this.target).lock) {
            // Delivers the task's result with no exception or cancellation check, so this branch
            // expects a successful task.
            TaskCompletionListener taskCompletionListener = (TaskCompletionListener) ((CallbackHolder) this.target).callback;
            if (taskCompletionListener != null) {
                taskCompletionListener.onResult(((Task) this.payload).getResult());
            }
        }
    }

    @Override
    public final void run() {
        // Once a back item is seen, the row width stays at 3 for the rest of the picker.
        int perRow = 5;
        // Opcodes 9, 10 and 11 go through the private helpers above. Every other opcode is handled
        // inline.
        switch (this.opcode) {
            case 0:
                // Tells the menu's callback that the menu closed, then shows the pending overflow
                // popup only if the menu view is still attached to a window.
                MenuBuilder menu = ((ActionMenuPresenter) this.target).menu;
                if (menu != null) {
                    MenuCallback menuCallback = menu.callback;
                    if (menuCallback != null) {
                        menuCallback.onMenuClosed(menu);
                    }
                }
                View view = (View) ((ActionMenuPresenter) this.target).menuView;
                // A null window token means the view is detached, so no popup is shown. The
                // pending overflow is still cleared below.
                if (view != null && view.getWindowToken() != null) {
                    OverflowPopup overflowPopup = (OverflowPopup) this.payload;
                    if (overflowPopup.isShowing()) {
                        ((ActionMenuPresenter) this.target).overflowPopup = overflowPopup;
                    } else if (overflowPopup.anchorView != null) {
                        // A popup that is not showing and has no anchor view is neither shown nor
                        // stored.
                        overflowPopup.showAt(0, 0, false, false);
                        ((ActionMenuPresenter) this.target).overflowPopup = overflowPopup;
                    }
                }
                ((ActionMenuPresenter) this.target).pendingOverflow = null;
                return;
            case 1:
                ((ActivityRelaunchCallbacks) this.payload).currentActivity = this.target;
                return;
            case 2:
                ((Application) this.payload).unregisterActivityLifecycleCallbacks((ActivityRelaunchCallbacks) this.target);
                return;
            case 3:
                try {
                    // Prefers the stop method that takes a reason string and falls back to the
                    // older form when that hook is absent. Both are invoked by reflection on the
                    // payload with the target activity.
                    Method performStopWithReason = ActivityThreadHooks.PERFORM_STOP_WITH_REASON;
                    if (performStopWithReason != null) {
                        performStopWithReason.invoke(this.payload, this.target, false, "AppCompat recreation");
                    } else {
                        ActivityThreadHooks.PERFORM_STOP.invoke(this.payload, this.target, false);
                    }
                    return;
                } catch (RuntimeException e) {
                    // Only the framework's own "Unable to stop" failure is passed on.
                    if (e.getClass() == RuntimeException.class && e.getMessage() != null && e.getMessage().startsWith("Unable to stop")) {
                        throw e;
                    }
                    return;
                } catch (Throwable th) {
                    // Every other failure, including reflection errors, is only logged, so
                    // recreation goes on.
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", th);
                    return;
                }
            case 4:
                ViewUtils.setViewsVisibility((ArrayList) this.payload, 4);
                return;
            case 5:
                ((ActionFlusher) this.payload).flush();
                return;
            case 6:
                // The overlay container is built once and kept on the target, so later calls reuse
                // it. It is bottom-aligned (gravity 80), transparent and hidden until the field is
                // configured. The edit text is its first child.
                if (((AndroidInput) this.target).container == null) {
                    ViewGroup contentView = (FrameLayout) ((AndroidInput) this.target).hostView.getRootView().findViewById(android.R.id.content);
                    Context hostContext = ((AndroidInput) this.target).hostContext;
                    RelativeLayout container = new RelativeLayout(hostContext);
                    container.setGravity(80);
                    container.setBackgroundColor(0);
                    AnchoredAutoCompleteTextView anchoredAutoCompleteTextView = new AnchoredAutoCompleteTextView((AndroidInput) this.target, hostContext, container);
                    anchoredAutoCompleteTextView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -2));
                    container.setVisibility(4);
                    container.addView(anchoredAutoCompleteTextView);
                    container.requestLayout();
                    contentView.addView(container);
                    ((AndroidInput) this.target).container = container;
                }
                AutoCompleteTextView spannableEditText = ((AndroidInput) this.target).getEditText();
                // If the input was dismissed while the container was being built, nothing is
                // configured or shown.
                if (((AndroidInput) this.target).isDismissed()) {
                    return;
                }
                final InputMethodManager inputMethodManager = (InputMethodManager) ((AndroidInput) this.target).hostContext.getSystemService("input_method");
                // Only the edit text at index 0 is kept. Children added earlier, such as a
                // password toggle icon from a previous call, are removed so they do not pile up.
                if (((AndroidInput) this.target).container.getChildCount() > 1) {
                    ((AndroidInput) this.target).container.removeViews(1, ((AndroidInput) this.target).container.getChildCount() - 1);
                }
                spannableEditText.setOnEditorActionListener(new SearchSubmitListener());
                if (!((InputContext) this.payload).password) {
                    spannableEditText.setTransformationMethod(null);
                }
                spannableEditText.setInputType(AndroidInput.toInputType(((InputContext) this.payload).kind));
                int inputType;
                // Multiline input adds the no-suggestions flag (524288) and clears the
                // sentence-capitalisation flag (16384). Single-line input adds capitalisation and
                // auto-correct (49152). IME action 6 is Done.
                if (((InputContext) this.payload).multiline) {
                    spannableEditText.setInputType(spannableEditText.getInputType() | 524288);
                    inputType = spannableEditText.getInputType() & (-16385);
                } else {
                    inputType = spannableEditText.getInputType() | 49152;
                }
                spannableEditText.setInputType(inputType);
                spannableEditText.setImeOptions(6);
                // Large input turns on the multi-line flag (131072), takes its width from the
                // network client and shows three lines. Both paths add the no-extract-UI IME flag.
                if (((InputContext) this.payload).large) {
                    spannableEditText.setInputType(spannableEditText.getInputType() | 131072);
                    spannableEditText.setImeOptions(spannableEditText.getImeOptions() | 33554432);
                    spannableEditText.setWidth(ServiceRegistry2.networkClient.width);
                    spannableEditText.setLines(3);
                } else {
                    spannableEditText.setImeOptions(spannableEditText.getImeOptions() | 33554432);
                    spannableEditText.setSingleLine();
                }
                // Old filters are cleared before the text is restored, so a previous length limit
                // cannot cut the stored text. The new filters are installed afterwards.
                spannableEditText.setFilters(new InputFilter[0]);
                spannableEditText.setText(((EditField) ((InputContext) this.payload).binding.editField).getText());
                spannableEditText.setHint(((InputContext) this.payload).hint);
                ContentInputFilter contentInputFilter = new ContentInputFilter(this);
                // A maxLength of -1 means no limit, so only the content filter is installed.
                spannableEditText.setFilters(((InputContext) this.payload).maxLength != -1 ? new InputFilter[]{contentInputFilter, new InputFilter.LengthFilter(((InputContext) this.payload).maxLength)} : new InputFilter[]{contentInputFilter});
                spannableEditText.setAdapter(((InputContext) this.payload).suggestions != null ? new ArrayAdapter(((AndroidInput) this.target).hostContext, android.R.layout.simple_dropdown_item_1line, ((InputContext) this.payload).suggestions) : null);
                spannableEditText.setBackgroundColor(-1);
                if (((InputContext) this.payload).password) {
                    spannableEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    if (((InputContext) this.payload).showToggle) {
                        // The visibility toggle is a square as tall as the edit text, aligned to
                        // the parent's right edge (rule 11). Tapping it goes through
                        // PasswordToggleListener with both views.
                        final ImageView imageView = new ImageView(((AndroidInput) this.target).hostContext);
                        imageView.setImageResource(R.drawable.design_ic_visibility);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
                        layoutParams.addRule(11);
                        layoutParams.rightMargin = 10;
                        layoutParams.height = spannableEditText.getHeight();
                        layoutParams.width = spannableEditText.getHeight();
                        imageView.setLayoutParams(layoutParams);
                        imageView.setOnClickListener(new PasswordToggleListener(spannableEditText, imageView));
                        imageView.setAlpha(0.5f);
                        imageView.setPadding(5, 5, 5, 5);
                        ((AndroidInput) this.target).container.addView(imageView);
                    }
                }
                EditField editField = (EditField) ((InputContext) this.payload).binding.editField;
                int selStart = editField.selStart;
                // With no selection stored, the cursor goes to the default position.
                final int start = (selStart != 0 || editField.selEnd != 0) ? selStart : editField.defaultPos;
                // For example, selStart 0 with selEnd 0 and defaultPos 7 selects 7–7. A stored
                // selection of 2–5 is kept as 2–5.
                final int end = (selStart != 0 || editField.selEnd != 0) ? editField.selEnd : editField.defaultPos;
                spannableEditText.setSelection(start, end);
                ((AndroidInput) this.target).container.setVisibility(0);
                spannableEditText.requestFocus();
                inputMethodManager.showSoftInput(spannableEditText, 0);
                return;
            case 7:
                // A cancelled source task cancels the result task without calling the converter.
                if (((TaskImpl) ((Task) this.payload)).cancelled) {
                    ((TaskContinuation) this.target).resultTask.trySetCancelled();
                    return;
                }
                Object result;
                try {
                    result = ((TaskContinuation) this.target).converter.then((TaskImpl) this.payload);
                } catch (WrappedRuntimeException e) {
                    // A wrapped runtime exception is unwrapped when its cause is an Exception.
                    // Otherwise the wrapper itself becomes the result task's failure.
                    if (e.getCause() instanceof Exception) {
                        ((TaskContinuation) this.target).resultTask.setException((Exception) e.getCause());
                        return;
                    } else {
                        ((TaskContinuation) this.target).resultTask.setException(e);
                        return;
                    }
                } catch (Exception e) {
                    ((TaskContinuation) this.target).resultTask.setException(e);
                    return;
                }
                ((TaskContinuation) this.target).resultTask.setResult(result);
                return;
            case 8:
                Task task;
                try {
                    // The converter here returns a task rather than a value, so the result task
                    // completes only when that returned task does.
                    task = (Task) ((TaskContinuation) this.target).converter.then((TaskImpl) this.payload);
                } catch (WrappedRuntimeException e) {
                    if (e.getCause() instanceof Exception) {
                        ((TaskContinuation) this.target).resultTask.setException((Exception) e.getCause());
                        return;
                    } else {
                        ((TaskContinuation) this.target).resultTask.setException(e);
                        return;
                    }
                } catch (Exception e) {
                    ((TaskContinuation) this.target).resultTask.setException(e);
                    return;
                }
                if (task != null) {
                    // The chained task's result or cancellation reaches the continuation as a complete
                    // listener (continueWith), its failure as a failure listener.
                    Executor executor = SharedHolder.defaultConfig;
                    task.continueWith(executor, (TaskContinuation) this.target);
                    task.addOnSuccessListener(executor, (TaskContinuation) this.target);
                    TaskImpl taskImpl = (TaskImpl) task;
                    // Runs only after both listeners are registered, so notification happens with
                    // the continuation already attached.
                    taskImpl.notifyIfComplete();
                } else {
                    ((TaskContinuation) this.target).fail(new NullPointerException("Continuation returned null"));
                }
                return;
            case 9:
                completeResult();
                return;
            case 10:
                failFuture();
                return;
            case 11:
                deliverResult();
                return;
            case 12:
                Task task2;
                try {
                    // The holder's lock field doubles as the parser. It parses the source task's
                    // result into a follow-on task.
                    task2 = ((ResponseParser) ((CallbackHolder) this.target).lock).parse(((Task) this.payload).getResult());
                } catch (WrappedRuntimeException e) {
                    if (e.getCause() instanceof Exception) {
                        ((CallbackHolder) this.target).fail((Exception) e.getCause());
                        return;
                    } else {
                        ((CallbackHolder) this.target).fail(e);
                        return;
                    }
                } catch (CancellationException e) {
                    ((CallbackHolder) this.target).onComplete();
                    return;
                } catch (Exception e) {
                    ((CallbackHolder) this.target).fail(e);
                    return;
                }
                if (task2 != null) {
                    Executor executor2 = SharedHolder.defaultConfig;
                    // The chaining follows case 8, with the holder itself as the listener.
                    task2.continueWith(executor2, (CallbackHolder) this.target);
                    task2.addOnSuccessListener(executor2, (CallbackHolder) this.target);
                    TaskImpl taskImpl2 = (TaskImpl) task2;
                    taskImpl2.notifyIfComplete();
                } else {
                    ((CallbackHolder) this.target).fail(new NullPointerException("Continuation returned null"));
                }
                return;
            case 13:
                try {
                    ((TaskImpl) ((TaskImpl) this.payload)).setResult(((Callable) this.target).call());
                    return;
                } catch (Exception e) {
                    ((TaskImpl) ((TaskImpl) this.payload)).setException(e);
                    return;
                } catch (Throwable th) {
                    ((TaskImpl) ((TaskImpl) this.payload)).setException(new RuntimeException(th));
                    return;
                }
            case 14:
                ((LiftController) this.target).fillShorts((short[]) this.payload);
                return;
            case 15:
                ((BaseEntity2) this.payload).listenerSet.attachModel(((SequenceController) this.target).view, false);
                ((SequenceController) this.target).state = (byte) 4;
                return;
            case 16:
                // Hides the game loop's current screen, if there is one, before the battle screen
                // changes.
                if (AppState.gameLoop != null && AppState.gameLoop.screen != null) {
                    AppState.gameLoop.screen.onHide();
                }
                // The reset branch runs when the background panel is disabled, no target is
                // selected, the selected target's low is 0 or less, or no slot is occupied.
                // Otherwise the last occupied slot is cleared and a free slot becomes the target.
                if (!((BattleScreen2) this.target).backgroundPanel.enabled || ((BattleScreen2) this.target).selectedTarget == null || ((BattleScreen2) this.target).selectedTarget.low <= 0 || ((TileGameState) this.payload).findLastOccupiedIndex() < 0) {
                    if (((TileGameState) this.payload).rules == ElementType.ROTATION) {
                        BattleScreen2 battleScreen = (BattleScreen2) this.target;
                        // Only under ROTATION rules is the last target set to the player index
                        // paired with 1.
                        battleScreen.lastTarget = NibblePair.of(((TileGameState) this.payload).getPlayerIndex(), (byte) 1);
                    }
                    ((BattleScreen2) this.target).rotateButton.setActive(false);
                    ((BattleScreen2) this.target).showBackdrop();
                    ((BattleScreen2) this.target).topPanel.setActive(false);
                    ((BattleScreen2) this.target).rightPanel.setActive(false);
                    ((BattleScreen2) this.target).actionPanel.setActive(false);
                    ((BattleScreen2) this.target).ballMenu.setActive(false);
                    ((BattleScreen2) this.target).bottomPanel.setActive(false);
                    ((BattleScreen2) this.target).closeOverlay();
                    ((BattleScreen2) this.target).buildPartyButtons();
                    ((BattleScreen2) this.target).pendingTexts.clear();
                    AppState.initPlatform();
                    ((BattleScreen2) this.target).setMenuItems(((BattleScreen2) this.target).menuButtons, ((BattleScreen2) this.target).menuButtons.length);
                } else {
                    TileGameState unit = (TileGameState) this.payload;
                    int findLastOccupiedIndex = unit.findLastOccupiedIndex();
                    if (findLastOccupiedIndex >= 0 && findLastOccupiedIndex < unit.players3.length) {
                        // The slot is cleared under the array's own monitor, and only when the
                        // index is within bounds.
                        synchronized (unit.players3) {
                            unit.players3[findLastOccupiedIndex] = null;
                        }
                    }
                    ((BattleScreen2) this.target).selectedTarget = null;
                    ((BattleScreen2) this.target).setTarget(((TileGameState) this.payload).findFreeSlot());
                    // Under TRIPLE rules the shift button is on for ELEVEN; otherwise it is on only when
                    // a last target exists whose low is not 1.
                    if (((TileGameState) this.payload).rules == ElementType.TRIPLE) {
                        if (((TileGameState) this.payload).type == TileKind.ELEVEN) {
                            ((BattleScreen2) this.target).shiftButton.setActive(true);
                        } else {
                            ((BattleScreen2) this.target).shiftButton.setActive((((BattleScreen2) this.target).lastTarget == null || ((BattleScreen2) this.target).lastTarget.low == 1) ? false : true);
                        }
                    }
                }
                ((BattleScreen2) this.target).updateShiftButton();
                return;
            case 17:
                ((MainHud) this.payload).togglePoints(false);
                return;
            case 18:
                ServiceRegistry2.inputManager.openUrl((String) this.payload);
                return;
            case 19:
                ((MainHud) this.payload).toggleMenu(false);
                return;
            case 20:
                MainHud mainHud = (MainHud) this.target;
                PokemonInstance pokemonInstance = (PokemonInstance) this.payload;
                // Reopens an already-open window for this instance in place. The new window takes
                // the old one's mode, blocking flag and saved position, which is copied to the
                // HUD's map coordinates. If no window is open for the instance, nothing happens.
                Host existingWindow = (Host) mainHud.openWindows.get((TimeSpan) pokemonInstance.cache);
                if (existingWindow != null) {
                    boolean blocking = existingWindow.isBlocking();
                    mainHud.mapX = existingWindow.savedX;
                    mainHud.mapY = existingWindow.savedY;
                    ColorMode windowMode = existingWindow.mode;
                    existingWindow.dispose();
                    Host replacementWindow = new Host(mainHud, pokemonInstance, windowMode, blocking, true);
                    AppState.initPlatform();
                    // The map is keyed by the instance's cache value, so the replacement takes
                    // over the old window's entry.
                    mainHud.openWindows.put((TimeSpan) pokemonInstance.cache, replacementWindow);
                    mainHud.addChild(replacementWindow);
                    return;
                }
                return;
            case 21:
                // Any existing dialog, pending operation and customizer are torn down before a new
                // character selection screen is created for the payload session. Only the pending
                // operation is also cleared to null.
                if (((App) this.target).dialog != null) {
                    ((App) this.target).dialog.dispose();
                }
                if (((App) this.target).pending != null) {
                    ((App) this.target).pending.cancel();
                    ((App) this.target).pending = null;
                }
                if (((App) this.target).customizer != null) {
                    ((App) this.target).customizer.dispose();
                }
                App app = (App) this.target;
                app.dialog = new CharacterSelectScreen(app, (GameSession) this.payload);
                ((App) this.target).addChild(((App) this.target).dialog);
                ((App) this.target).dialog.refreshSelection();
                return;
            case 22:
                // Sends the ticks of the instance's cached time span with type 1.
                AppState.licenseState.sendTimestamp((byte) 1, (((TimeSpan) ((PokemonInstance) this.payload).cache)).ticks);
                return;
            case 23:
                // Only checks the target's type and loads the panel class; nothing else happens.
                AbstractPanel panel = (AbstractPanel) this.target;
                int defaultLevel = AbstractPanel.DEFAULT_LEVEL;
                panel.getClass();
                return;
            case 24:
                // Acts only when the board has no picks and its state is 0.
                if (((BoardFrame) this.target).picks == 0 && ((BoardFrame) this.target).state == 0) {
                    ((MainHud) this.payload).toggleEvent(false);
                    AppState.licenseState.sendMove(Tier5.LEVEL_1, (byte) -1, (short) 0);
                    return;
                }
                return;
            case 25:
                ((MainHud) this.payload).toggleTrainerCard();
                return;
            case 26:
                // The packet is sent before the preview panel is disposed.
                AppState.licenseState.sendTargetedPacket(((UnitStats) this.payload).entity, (short) 1);
                ((PreviewPanel) this.target).dispose();
                return;
            case 27:
                AppState.licenseState.sendAckPacket((ItemStack) this.payload, (byte) 0);
                ((PreviewWindow) this.target).parent.removeChild((PreviewWindow) this.target);
                return;
            case 28:
                ((MainScene) this.payload).removeChild((Widget) this.target);
                return;
            default:
                // Builds the wardrobe picker for one avatar part. It collects that part's items,
                // lays them out in rows of item renderers and shows them in a list. With no items,
                // it shows a message instead.
                final AvatarPart inventorySlot = (AvatarPart) this.payload;
                final VehicleView vehicleView = (VehicleView) this.target;
                ArrayList arrayList = new ArrayList<>();
                // The items map is walked through a key-set view, and each element is cast to an
                // item definition.
                Iterator it = (new KeySetView((ShortKeyHashMap) inventorySlot.items)).iterator();
                while (((IterCursor) it).hasNext()) {
                    arrayList.add((ItemDef) ((ArrayIterator3) it).next());
                }
                final DetailScreen detailScreen = new DetailScreen((VehicleView) this.target);
                detailScreen.setName("wardrobe-picker");
                detailScreen.panel = new Background();
                ParallelGroupLayout parallelGroupLayout = new ParallelGroupLayout(detailScreen.panel);
                NodeB nodeB = new NodeB(detailScreen.panel);
                // This first row is only a placeholder. Index 0 always starts a new row, so it is
                // replaced before any item is added.
                BoxLayout boxLayout = new BoxLayout(1);
                int size = arrayList.size();
                Iterator it2 = arrayList.iterator();
                int index = 0;
                while (it2.hasNext()) {
                    ItemDef ItemDef = (ItemDef) it2.next();
                    if (ItemDef.category == AvatarPart.BACK) {
                        perRow = 3;
                    }
                    // The modulo uses the row width in force after the current item is checked.
                    // For example, with five non-back items at indices 0–4 and a back item at
                    // index 5, index 0 starts one row, then 5 % 3 == 0 starts a second, so later
                    // rows hold three items.
                    if (index % perRow == 0) {
                        boxLayout = new BoxLayout(1);
                        parallelGroupLayout.add(boxLayout);
                        nodeB.add(boxLayout);
                    }
                    AvatarSlotRenderer avatarSlotRenderer = new AvatarSlotRenderer();
                    avatarSlotRenderer.slots = new SpriteLabel[0];
                    avatarSlotRenderer.avatar = ItemDef;
                    AvatarPart category = ItemDef.category;
                    // Back items, head items (hat, hair, facial hair, eyes) and every other
                    // category get different renderer names.
                    avatarSlotRenderer.setName(category == AvatarPart.BACK ? "wardrobe-addon-item-back" : category == AvatarPart.HAT || category == AvatarPart.HAIR || category == AvatarPart.FACIAL_HAIR || category == AvatarPart.EYES ? "wardrobe-addon-item" : "wardrobe-addon-item-body");
                    Previewer avatarRendererLabelVariant = new Previewer(avatarSlotRenderer);
                    avatarSlotRenderer.sprite = avatarRendererLabelVariant;
                    AvatarPart hairSlot = AvatarPart.HAIR;
                    // Default hair and eyes layers are set unless the item itself fills that slot.
                    // The item's own code then goes on layer 3, drawn at scale 2.
                    if (category != hairSlot) {
                        avatarRendererLabelVariant.setSlot((byte) 30, (byte) 0, hairSlot, (short) 0);
                    }
                    AvatarPart eyesSlot = AvatarPart.EYES;
                    if (category != eyesSlot) {
                        avatarRendererLabelVariant.setSlot((byte) 0, (byte) 0, eyesSlot, (short) 2);
                    }
                    avatarRendererLabelVariant.setSlot((byte) 3, (byte) 0, category, ItemDef.code);
                    avatarRendererLabelVariant.scale = (byte) 2;
                    avatarSlotRenderer.addListener(new DispatchTask12(avatarSlotRenderer, vehicleView, detailScreen, 9));
                    // Only items with a positive slot id get buttons for their linked game item.
                    // The renderer starts with an empty slot array, so items without a link add no
                    // children below.
                    if (ItemDef.slotId > 0) {
                        GameItem linkedItem = ItemRegistry2.INSTANCE.getOrCreate(ItemDef.slotId);
                        avatarSlotRenderer.slots = ItemTooltipUtil.createItemButtons(linkedItem);
                        ItemTooltipUtil.buildTooltipLines(linkedItem);
                    }
                    for (SpriteLabel SpriteLabel : avatarSlotRenderer.slots) {
                        avatarSlotRenderer.addChild(SpriteLabel);
                    }
                    boxLayout.addChild(avatarSlotRenderer);
                    index++;
                }
                detailScreen.panel.setHorizontalGroup(nodeB);
                detailScreen.panel.setVerticalGroup(parallelGroupLayout);
                // An empty list names the screen "wardrobe-picker-empty", adds a text label and
                // adds the panel directly. A non-empty list wraps the panel in an activated list
                // widget.
                if (size == 0) {
                    detailScreen.setName("wardrobe-picker-empty");
                    TextLabel3 TextLabel3 = new TextLabel3(Strings2.get(3205));
                    TextLabel3.setName("label");
                    nodeB.add(TextLabel3);
                    parallelGroupLayout.add(TextLabel3);
                    detailScreen.addChild(detailScreen.panel);
                } else {
                    ListWidget listWidget = new ListWidget(detailScreen.panel);
                    detailScreen.addChild(listWidget);
                    listWidget.activate();
                }
                if (detailScreen.isAttached()) {
                    detailScreen.activate();
                    // Places the picker 10 past the frame's bottom on the first coordinate and
                    // centres it on the frame along the second. For example, frame yPos 100, frame
                    // height 40 and picker height 200 give 100 − 100 + 20 = 20.
                    detailScreen.setPosition(vehicleView.frames[inventorySlot.id].getBottom() + 10, (vehicleView.frames[inventorySlot.id].yPos - (detailScreen.height / 2)) + (vehicleView.frames[inventorySlot.id].height / 2));
                    return;
                }
                return;
        }
    }
}
