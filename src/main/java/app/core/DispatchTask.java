/*
 * A Runnable that carries one deferred action and picks it when run. Tasks made with a short and a
 * reference use op to choose a game action: sending packets, selecting cells, issuing chat
 * commands or queuing screen requests. Tasks made with (target, caseId, argument) have op -1, and
 * run() passes them to runCase whenever caseId is 0 or more. Each constructor sets the other
 * form's fields to neutral values, caseId -1 or op -1 with a null ref and val 0. Each case casts
 * target and argument to the types it expects.
 */
package app.core;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.util.Log;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import java.util.stream.IntStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicMarkableReference;

public final class DispatchTask implements java.lang.Runnable
{
    /**
     * Selects the branch of run() for the short-value form; it is never read when caseId is 0 or
     * more.
     */
    public final int op;
    public final java.lang.Object ref;
    public final short val;

    public DispatchTask(java.lang.Object ref, short s, int op)
    {
        this.op = op;
        this.ref = ref;
        this.val = s;
        this.caseId = -1;
        this.target = null;
        this.argument = null;
    }

    /**
     * Same fields as the constructor above, with the short and the reference in the other order.
     */
    public DispatchTask(short s, java.lang.Object ref, int op)
    {
        this.op = op;
        this.val = s;
        this.ref = ref;
        this.caseId = -1;
        this.target = null;
        this.argument = null;
    }

    @Override
    public final void run()
    {
        // A task made with (target, caseId, argument) runs the cases that came with it.
        if (this.caseId >= 0) {
            runCase();
            return;
        }
        short val = this.val;
        java.lang.Object ref = this.ref;
        // Any op not listed, including -1, takes the default branch, which casts ref to
        // ActionPacket.
        switch (this.op)
        {
            default:
            {
                ActionPacket packet = (ActionPacket) ref;
                int type = ActionPacket.DEFAULT_INDEX;
                GameSession session = packet.getSession();
                byte opcode = packet.opcode;
                byte slot = packet.slot;
                session.getClass();
                // Opcode 35 picks screen request type 54 and every other opcode picks 53; the
                // callback carries the session and the packet's slot.
                if (opcode == (byte) 35)
                {
                    type = 54;
                }
                else
                {
                    type = 53;
                }
                ScreenRequest request = new ScreenRequest(type, val, (short) 0);
                request.callback = new SessionCallback(session, slot, 2);
                AppState.gameLoop.push(request);
                break;
            }
            case 1:
            {
                ContextInfo dialog = (ContextInfo) ref;
                ColorValue col1 = ContextInfo.DEFAULT_LIMIT;
                dialog.selectCell(val);
                break;
            }
            case 0:
            {
                TaskRunner9 runner = (TaskRunner9) ref;
                runner.getClass();
                GameSession session = AppState.licenseState;
                ItemShopPanel panel = (ItemShopPanel) runner.target;
                // Sends the selected item's tier together with val, then sets the panel's action
                // bar to 1.
                session.connection.sendPacket(new ShortPairPacket((byte) 0, panel.selectedItem.getTier(), val));
                panel.actionBar.setValue(1);
                break;
            }
            case 2:
            {
                ActionTarget target = (ActionTarget) ref;
                target.getClass();
                GameSession session = AppState.licenseState;
                byte slotIndex = target.slotIndex;
                byte dex = ((MonsterInfo) target.holder.value).code;
                // Sends the slot index, the holder's monster code and val, then records val as the
                // expected monster id before trimming the holder's list.
                session.connection.sendPacket(new ShortBytePacket(slotIndex, dex, val));
                target.expectedMonsterId = val;
                // Removes the last entry of the owner's value list
                ShortList list = target.holder.list;
                int size = list.size;
                int last = size - 1;
                list.get(last);
                if (last >= 0)
                {
                    int count = list.size;
                    if (last < count)
                    {
                        if (last == 0)
                        {
                            short[] items = list.items;
                            System.arraycopy(items, 1, items, 0, count - 1);
                        }
                        else if (count - 1 != last)
                        {
                            short[] items = list.items;
                            System.arraycopy(items, size, items, last, count - size);
                        }
                        list.size--;
                        break;
                    }
                }
                throw new ArrayIndexOutOfBoundsException(last);
            }
            case 5:
            {
                MonsterPartyFrame frame = (MonsterPartyFrame) ref;
                frame.selectedIndex = val;
                // The chosen index is stored before the slot menu is shown with false, so the menu
                // code sees the new selection.
                frame.showSlotMenu(false);
                break;
            }
            case 3:
            {
                LineupKind kind = (LineupKind) ref;
                ColorValue[] col2 = Host.palette;
                // The command text is DuelUtils.joinWithInt of the prefix, val and a space,
                // followed by the kind's label in upper case.
                AppState.licenseState.sendChat(DuelUtils.joinWithInt("//setnature ", val, " ").append(kind.getLabel().toUpperCase()).toString());
                break;
            }
            case 4:
            {
                CardType cardType = (CardType) ref;
                ColorValue[] col3 = Host.palette;
                AppState.licenseState.sendChat(DuelUtils.joinWithInt("//addparticle ", val, " ").append(cardType.code).toString());
                break;
            }
            case 6:
            {
                Flags category = (Flags) ref;
                int flags1 = GameSession.DEFAULT_FLAGS;
                // Executes, on the game loop, the entry at index val of the session's window for
                // this category.
                AppState.gameLoop.execute(AppState.licenseState.getWindow(category).getAt(val));
                break;
            }
        }
    }

    // The tasks made with (target, caseId, argument), which stood in a second DispatchTask.

    public final int caseId;
    public final Object target;
    public final Object argument;

    public DispatchTask(Object target, int caseId, Object argument) {
        this.caseId = caseId;
        this.target = target;
        this.argument = argument;
        this.op = -1;
        this.ref = null;
        this.val = 0;
    }

    /**
     * Dispatches the target/argument form on caseId. There is no case 2, so 2, any number above 28
     * and any other unlisted value all run onDefault.
     */
    public final void runCase() {
        switch (caseId) {
            case 0:
                onCase0();
                break;
            case 1:
                onCase1();
                break;
            case 3:
                onCase3();
                break;
            case 4:
                onCase4();
                break;
            case 5:
                onCase5();
                break;
            case 6:
                onCase6();
                break;
            case 7:
                onCase7();
                break;
            case 8:
                onCase8();
                break;
            case 9:
                onCase9();
                break;
            case 10:
                onCase10();
                break;
            case 11:
                onCase11();
                break;
            case 12:
                onCase12();
                break;
            case 13:
                onCase13();
                break;
            case 14:
                onCase14();
                break;
            case 15:
                onCase15();
                break;
            case 16:
                onCase16();
                break;
            case 17:
                onCase17();
                break;
            case 18:
                onCase18();
                break;
            case 19:
                onCase19();
                break;
            case 20:
                onCase20();
                break;
            case 21:
                onCase21();
                break;
            case 22:
                onCase22();
                break;
            case 23:
                onCase23();
                break;
            case 24:
                onCase24();
                break;
            case 25:
                onCase25();
                break;
            case 26:
                onCase26();
                break;
            case 27:
                onCase27();
                break;
            case 28:
                onCase28();
                break;
            default:
                onDefault();
                break;
        }
    }

    /**
     * scheduleNext sits in finally, so it is called even when the runnable throws.
     */
    private void onCase0() {
        SerialExecutor2 executor = (SerialExecutor2) this.target;
        Runnable runnable = (Runnable) this.argument;
        try {
            runnable.run();
        } finally {
            executor.scheduleNext();
        }
    }

    private void onCase1() {
        ((TypefaceCallback) this.target).applyFont((Typeface) this.argument, false);
    }

    /**
     * Logs the violation with the fragment's name and then throws it, so the task never returns
     * normally.
     */
    private void onCase3() {
        String fragmentName = (String) this.target;
        FragmentViolation violation = (FragmentViolation) this.argument;
        Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + fragmentName, violation);
        throw violation;
    }

    private void onCase4() {
        Context context = (Context) this.argument;
        // API 28 and later get an async main-looper handler from AsyncHandlers, and older versions
        // get a plain main-looper Handler.
        Handler handler = Build.VERSION.SDK_INT >= 28 ? AsyncHandlers.createAsync(Looper.getMainLooper())
                : new Handler(Looper.getMainLooper());
        // Math.max(1000, 1) is 1000, so the random part is 0 to 999 and the total delay is 5000 to
        // 5999 milliseconds.
        int delay = new Random().nextInt(Math.max(1000, 1));
        handler.postDelayed(new LocaleSyncTask(context, 1), delay + 5000);
    }

    private void onCase5() {
        JobService service = (JobInfoSchedulerService) this.target;
        JobParameters parameters = (JobParameters) this.argument;
        // Reports the job as finished with wantsReschedule false.
        service.jobFinished(parameters, false);
    }

    private void onCase6() {
        DeferredProvider provider = (DeferredProvider) this.target;
        ValueProvider value = (ValueProvider) this.argument;
        // A second provide is refused once the delegate is no longer EMPTY. Under the lock, the
        // pending handler is taken and cleared and the delegate is set; the handler is called
        // after the lock is released.
        if (provider.delegate != DeferredProvider.EMPTY) {
            throw new IllegalStateException("provide() can be called only once.");
        }
        ProviderHandler handler;
        synchronized (provider) {
            handler = provider.pendingHandler;
            provider.pendingHandler = null;
            provider.delegate = value;
        }
        handler.handle(value);
    }

    private void onCase7() {
        LazySet lazySet = (LazySet) this.target;
        ValueProvider provider = (ValueProvider) this.argument;
        Object element = provider;
        synchronized (lazySet) {
            // Before the values are resolved the provider itself is kept, afterwards its value
            Set destination;
            if (lazySet.set == null) {
                destination = lazySet.pending;
            } else {
                destination = lazySet.set;
                // provider.get() runs while the set's lock is held, and only after the set exists.
                element = provider.get();
            }
            destination.add(element);
        }
    }

    private void onCase8() {
        // The listener type has no implementation in this build, so after the null check of the
        // key, throw null raises a NullPointerException: this branch never returns normally.
        ((Map.Entry) this.target).getKey().getClass();
        throw null;
    }

    private void onCase9() {
        CustomThreadFactory factory = (CustomThreadFactory) this.target;
        Runnable runnable = (Runnable) this.argument;
        // The factory's priority, and its StrictMode thread policy if one is set, are applied to
        // the current thread before the runnable runs; with no policy the current one stays.
        android.os.Process.setThreadPriority(factory.priority);
        StrictMode.ThreadPolicy threadPolicy = factory.threadPolicy;
        if (threadPolicy != null) {
            StrictMode.setThreadPolicy(threadPolicy);
        }
        runnable.run();
    }

    private void onCase10() {
        Callable callable = (Callable) this.target;
        DataHub completer = (DataHub) this.argument;
        try {
            // A null result is stored as StateNode.NULL so it stays distinct from the unset null.
            // compareAndSet from null lets only the first completion signal waiters, and a thrown
            // Exception goes to recordException instead.
            Object result = callable.call();
            ScheduledFutureTask future = (ScheduledFutureTask) completer.payload;
            Object value = result == null ? StateNode.NULL : result;
            if (StateNode.UPDATER.compareAndSet(future, null, value)) {
                StateNode.signalWaiters(future);
            }
        } catch (Exception e) {
            completer.recordException(e);
        }
    }

    private void onCase11() {
        FlagStore store = (FlagStore) this.target;
        String key = (String) this.argument;
        // Records the key as FALSE in the flag store.
        store.setFlag(key, Boolean.FALSE);
    }

    private void onCase12() {
        CrashlyticsCore core = (CrashlyticsCore) this.target;
        Map map = (Map) this.argument;
        // The map is merged into the custom keys and the reference's mark is set under the
        // holder's lock; the flush is scheduled after the lock is released.
        SyncMapStore holder = (SyncMapStore) core.sessionController.userMetadata.customKeys;
        synchronized (holder) {
            ((Dictionary) ((AtomicMarkableReference) holder.mapRef).getReference()).putAll(map);
            AtomicMarkableReference keys = (AtomicMarkableReference) holder.mapRef;
            keys.set(keys.getReference(), true);
        }
        holder.scheduleFlush();
    }

    private void onCase13() {
        CrashlyticsCore core = (CrashlyticsCore) this.target;
        String value = (String) this.argument;
        FileStore metadata = core.sessionController.userMetadata;
        // The value goes through Dictionary.sanitize with 1024. An equal value returns early
        // without posting; otherwise it is stored with the mark set, and a case 16 action is
        // posted to the worker's bus outside the lock.
        String sanitized = Dictionary.sanitize(1024, value);
        AtomicMarkableReference reference;
        reference = (AtomicMarkableReference) metadata.valueRef;
        synchronized (reference) {
            String current = (String) ((AtomicMarkableReference) metadata.valueRef).getReference();
            if (sanitized == null ? current == null : sanitized.equals(current)) {
                return;
            }
            ((AtomicMarkableReference) metadata.valueRef).set(sanitized, true);
        }
        ((WorkerContext) metadata.context).bus.post(new DeferredAction10(16, metadata));
    }

    private void onCase14() {
        ThrottledSender task = (ThrottledSender) this.target;
        CountDownLatch latch = (CountDownLatch) this.argument;
        try {
            Object transport = task.dispatcher;
            TransportPriority priority = TransportPriority.HIGHEST;
            // Only a transport of the runtime's own kind (an Encoder) can be flushed; any other,
            // or none, is logged.
            if (transport instanceof Encoder) {
                DeliveryContext context = ((Encoder) transport).context.withPriority(priority);
                TransportRegistry.getInstance().storage.dispatchTo(context, 1);
            } else {
                String tag = "ForcedSender";
                if (Log.isLoggable(tag, 5)) {
                    Log.w(tag, String.format("Expected instance of `TransportImpl`, got `%s`.", transport));
                }
            }
        } catch (Exception e) {
            // Failures are ignored; the latch is released regardless
        }
        // Counted down after the try, so a waiter is released whether the flush ran, was skipped
        // with a log, or threw an Exception.
        latch.countDown();
    }

    private void onCase15() {
        FileLoader loader = (FileLoader) this.target;
        File file = (File) this.argument;
        // Wraps the file in an AssetKey and passes it to the loader.
        loader.load(new AssetKey(file));
    }

    private void onCase16() {
        PlayerUnit panel = (PlayerUnit) this.target;
        Job2 holder = (Job2) this.argument;
        // facing cycles 0, 1, 2, 3, 0. targetAngle is not wrapped and falls by 90 on every
        // call, so four calls subtract 360.
        if (++panel.facing > 3) {
            panel.facing = 0;
        }
        panel.targetAngle -= 90.0F;
        // The job's carried item turns with the unit, measured from the angle it stands at now.
        panel.activeMove = holder.parent;
        panel.baseAngle = panel.currentAngle;
        AppState.accountStore.queueVolume((byte) 4, (short) 1627, false);
    }

    private void onCase17() {
        ((WorldScene) this.target).fillShorts((short[]) this.argument);
    }

    private void onCase18() {
        SpanHolder dialog = (SpanHolder) this.target;
        TimeSpan request = (TimeSpan) this.argument;
        // Only an active dialog acts. It closes, sends its request when a session exists, and
        // removes queued entries that match FilterPredicate4 case 3 with that request.
        if (dialog.active) {
            dialog.close();
            GameSession session = AppState.licenseState;
            if (session != null) {
                session.connection.sendPacket(new PayloadWriter2(request));
                App ui = session.session;
                ArrayList queue = ui.queue;
                queue.removeIf(new FilterPredicate4(3, request));
                // Show the next queued dialog unless one is already open
                if (!queue.isEmpty()) {
                    SpanHolder next = (SpanHolder) queue.get(0);
                    if (ItemTooltipUtil.findChildOfType(ui, SpanHolder.class) == null) {
                        ui.addChild(next);
                        DialogRegistry.focus(next);
                    }
                }
                // The overlay is refreshed whether or not a next dialog was shown.
                Widget overlay = App.overlay;
                if (overlay != null) {
                    overlay.refresh();
                }
            }
        }
    }

    private void onCase19() {
        Widget panel = (CharacterSelectScreen) this.target;
        GameSession session = (GameSession) this.argument;
        // The prompt's input is limited to 16 characters with the allowed pattern [a-zA-Z] and
        // requires a value; confirming goes to ChannelFilterStep case 13 with the panel and the
        // session.
        TextPromptDialog dialog = new TextPromptDialog(1066, 16, new ChannelFilterStep(panel, 13, session));
        EditField input = dialog.body;
        input.maxLength = 16;
        input.setAllowedPattern("[a-zA-Z]");
        input.required = true;
        panel.addChild(dialog);
    }

    private void onCase20() {
        SlotTracker tracker = (SlotTracker) this.target;
        SlotEvent event = (SlotEvent) this.argument;
        // Tracking stops only when the event's slot is empty and is not the owner's selected
        // index.
        if (tracker.tracking && tracker.slots[event.slot].content.isEmpty()) {
            int selected = tracker.owner.states.index;
            if (event.slot != selected) {
                tracker.tracking = false;
            }
        }
    }

    private void onCase21() {
        DisconnectDialog dialog = (DisconnectDialog) this.target;
        DisconnectReason reason = (DisconnectReason) this.argument;
        if (dialog.active) {
            dialog.close();
            // Kicked, banned, server-full, maintenance and outdated reasons log out; any other
            // reason tries to reconnect if a session exists.
            if (reason != DisconnectReason.KICKED && reason != DisconnectReason.BANNED
                    && reason != DisconnectReason.SERVER_FULL && reason != DisconnectReason.MAINTENANCE
                    && reason != DisconnectReason.OUTDATED) {
                GameSession session = AppState.licenseState;
                if (session != null) {
                    session.tryConnect();
                }
            } else {
                App.instance.logout();
            }
        }
    }

    private void onCase22() {
        MainHud screen = (MainHud) this.target;
        SlotPair3 info = (SlotPair3) this.argument;
        MultiSelection popup = screen.tradeScreen;
        // This acts as a toggle: an open trade window is closed. Otherwise a window opens for
        // non-null info, and null info with no window does nothing.
        if (popup != null) {
            popup.close();
            screen.tradeScreen = null;
        } else if (info != null) {
            screen.addChild(screen.tradeScreen = new MultiSelection(info));
            // pack() runs before centring so that width and height are known. For example, a
            // screen 800 wide and a window 200 wide give x = 400 - 100 = 300.
            screen.tradeScreen.pack();
            // Centre the window on the screen
            Widget shown = screen.tradeScreen;
            DisplaySettings viewport = AppState.gameLoop.screenSize;
            shown.setPosition((int) viewport.width / 2 - shown.width / 2, (int) viewport.height / 2 - shown.height / 2);
        }
    }

    private void onCase23() {
        InventoryTabbedFrame panel = (InventoryTabbedFrame) this.target;
        // The title is refreshed right after the type changes, so it reflects the new direction.
        panel.type = (Direction2) this.argument;
        panel.updateTitle();
    }

    private void onCase24() {
        BaseEntity2 entry = (BaseEntity2) this.target;
        Widget anchor = (Widget) this.argument;
        MainHud.instance.showItem(entry.sender, anchor);
    }

    private void onCase25() {
        App ui = (App) this.target;
        StringBuilder builder = (StringBuilder) this.argument;
        // Task 24 does nothing more once the message is acknowledged.
        ui.showMessage(builder.toString(), new DeferredAction4(24));
    }

    private void onCase26() {
        StepHost dialog = (StepHost) this.target;
        ResourceEntry mode = (ResourceEntry) this.argument;
        ResourceEntry found = null;
        // 0 = joined, anything else selects the error text shown
        int result = 2;
        byte modeId = mode.kind;
        ConnectionContext lobby = AppState.loginState;
        // Without a login state nothing happens and the screen stays as it is.
        if (lobby != null) {
            if (lobby.state == SessionState.RECEIVED) {
                for (ResourceEntry candidate : lobby.sections) {
                    if (candidate.kind == modeId) {
                        found = candidate;
                        break;
                    }
                }
                if (found != null) {
                    // An entry whose path is PTS, compared ignoring case, is refused without
                    // sending a join request.
                    if ("PTS".equalsIgnoreCase(found.path)) {
                        result = 4;
                    } else {
                        // The state becomes WAITING (for the section's game server, SyncPacket)
                        // before the request is sent, so a repeat while joining takes the
                        // not-received path.
                        lobby.tail = found;
                        lobby.state = SessionState.WAITING;
                        ClientSession connection = lobby.listener;
                        BytePacket request = new BytePacket();
                        request.value = modeId;
                        connection.enqueue(request);
                        result = 0;
                    }
                }
            } else {
                result = 1;
            }
            // On success the login screen follows the new state; only a refusal is shown here.
            if (result != 0) {
                // Result 1 (state not RECEIVED) and 2 (no section of that kind) both show text
                // 1016, and 4 (the PTS path) shows 1015.
                App.instance.showToast(Strings2.get(result != 3 ? result != 4 ? 1016 : 1015 : 1014));
            }
        }
    }

    private void onCase27() {
        Inventory inventory = (Inventory) this.target;
        ItemStack[] stacks = (ItemStack[]) this.argument;
        ItemStack selected = inventory.selectedItem();
        if (selected == null) {
            App.instance.showToast(Strings2.get(2305));
        } else {
            // available is the slot count minus the selected stack's size, and the incoming stacks
            // are cut to that many. For example, 10 slots and size 7 give 3, so 5 stacks shrink to
            // 3.
            int available = inventory.slots.length - selected.size();
            if (stacks.length > available) {
                stacks = Arrays.copyOf(stacks, available);
            }
            ItemStack[] incoming = new ItemStack[stacks.length];
            ItemStack[] outgoing = new ItemStack[stacks.length];
            for (int index = 0; index < stacks.length; index++) {
                incoming[index] = stacks[index];
                ItemStack[] slots = inventory.slots;
                // Outgoing entries start at slots.length minus available, so with 10 slots and 3
                // free they come from slots 7, 8 and 9.
                int slotIndex = slots.length - available + index;
                outgoing[index] = slotIndex >= 0 && slotIndex <= slots.length ? slots[slotIndex] : null;
            }
            AppState.licenseState.swapItems(incoming, outgoing);
        }
    }

    private void onCase28() {
        ItemStack[] stacks = (ItemStack[]) this.target;
        ItemLookup lookup = (ItemLookup) this.argument;
        if (MainHud.instance != null) {
            // Each index is mapped through StackIndexMapper case 2 with the lookup and collected
            // into an array. If fewer come back, a toast reports it and the input is cut to the
            // same length before the swap; without a MainHud nothing happens.
            IntStream stream = IntStream.range(0, stacks.length);
            ItemStack[] found = (ItemStack[]) CompatUtils.toArray(10,
                    CompatUtils.adapt(11, stream.mapToObj(new StackIndexMapper(2, lookup))));
            if (found.length != stacks.length) {
                App.instance.showToast(Strings2.format(2306, Strings2.get(2365)));
                stacks = Arrays.copyOfRange(stacks, 0, found.length);
            }
            AppState.licenseState.swapItems(stacks, found);
        }
    }

    private void onDefault() {
        BreedPanel view = (BreedPanel) this.target;
        Unit2[] stacks = (Unit2[]) this.argument;
        // stacks[1] goes to parentSlots[2], and parentSlots[1] is left untouched. At least two
        // stacks are needed.
        view.parentSlots[0].tryDropOn(stacks[0]);
        view.parentSlots[2].tryDropOn(stacks[1]);
    }
}
