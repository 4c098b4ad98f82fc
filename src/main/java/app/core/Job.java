package app.core;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

/**
 * One object stands for many small callbacks, and kind picks which one it is; target is what
 * that callback acts on. Kinds 2 and 5 run inside the event store's critical section, 10 takes
 * the crash link once it is ready, 14 and 15 are the serial executor's continuations, 16 turns a
 * session event into its JSON payload, 17, 18 and 20 are battle scene steps and 22 ends a battle
 * screen's slide-out. Kinds a method does not list do nothing there.
 */
public final class Job implements Producer, DeferredHandler, ContinuationFunction, Transformer2, Action2, Runnable {

    public final int kind;
    public final Object target;

    public Job(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** The file the file picker chose for kind 23 (the mod library's export); null before one is chosen. */
    public UriFile file;

    /**
     * The file picker's choice: kind 23 keeps the file as the export's target and takes it
     * (true); kind 24 (a kind the code leaves free, chosen here) hands it to the document
     * picker's caller (a FileLoader, the ROM screen's install) and takes it; other kinds take no
     * file.
     */
    public boolean accept(UriFile file) {
        if (kind == 23) {
            this.file = file;
            return true;
        }
        if (kind == 24) {
            ((FileLoader) target).load(file);
            return true;
        }
        return false;
    }

    /** The store work: 2 drops events past their age, 5 schedules an upload per waiting context. */
    @Override
    public Object produce() {
        switch (kind) {
            case 2:
                return ((Store) target).cleanUp();
            case 5: {
                ExecutorBundle bundle = (ExecutorBundle) target;
                for (Object context : ((Store) bundle.mainScheduler).loadActiveContexts()) {
                    ((WorkScheduler) bundle.dataStore).schedule((DeliveryContext) context, 1, false);
                }
                return null;
            }
            default:
                return null;
        }
    }

    /** Kind 10: the crash link came up, so queries go to it from now on. */
    @Override
    public void handle(Supplier2 supplier) {
        if (kind == 10) {
            ((DeferredCrashLogger) target).delegate.set(supplier.get());
        }
    }

    /** Kinds 14 and 15: the next queued job runs once the one before it is done. */
    @Override
    public Object then(TaskImpl task) throws Exception {
        switch (kind) {
            case 14:
                return ((Callable) target).call();
            case 15:
                ((Runnable) target).run();
                return null;
            default:
                return null;
        }
    }

    /**
     * Kind 16: a session event as the UTF-8 bytes of its JSON form. Kind 28: the item picked in a
     * menu (an ItemEntry) is given to the creature (target) to hold; none picked gives nothing.
     * Kind 29: whether an item (a GameItem) is one of the ids in target (a ShortSet).
     */
    @Override
    public Object apply(Object obj) {
        if (kind == 16) {
            return SessionSerializer.ENCODER.encode((SessionEvent) obj).getBytes(StandardCharsets.UTF_8);
        }
        if (kind == 28) {
            if (obj != null) {
                new DispatchTask11(target, 18, ((ItemEntry) obj).info).run();
            }
            return null;
        }
        if (kind == 29) {
            return ((ShortSet) target).contains(((GameItem) obj).itemId);
        }
        return obj;
    }

    /** Scene steps: 18 marks the marker scene done; 17 and 20 only mark their place in the sequence. */
    @Override
    public void invoke() {
        if (kind == 18) {
            ((MarkerScene) target).finished = true;
        }
    }

    /** Kind 22: the battle controls have slid out, so their panel goes and the sequence is dropped. */
    @Override
    public void run() {
        if (kind == 22) {
            BattleScreen2 screen = (BattleScreen2) target;
            screen.sequencer = null;
            screen.backgroundPanel.setActive(false);
        }
    }
}
