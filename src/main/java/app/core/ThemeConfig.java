package app.core;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentStateManager;

import java.util.ArrayList;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The fragment manager: it keeps the fragments of one host (an activity, or a parent fragment for
 * a child manager), runs their committed transactions and back stack, and moves them through the
 * lifecycle states its host reaches (-1 none, 0 attached, 1 created, 4 activity created,
 * 5 started, 7 resumed).
 */
public final class ThemeConfig {

    /** The fragment that owns this manager, or null for an activity's manager. */
    public Fragment fragment;

    /** The activity bridge the fragments are attached to. */
    public ActivityDelegate host;

    /** The added and active fragments. */
    public final FragmentStore fragmentStore = new FragmentStore(6);

    /** Saved flag and ViewModel stores of the fragments, kept across configuration changes. */
    public final FragmentRetainer mNonConfig = new FragmentRetainer();

    /** Fragment lifecycle callbacks registered on this manager. */
    public final FileStore lifecycleCallbacks = new FileStore(this);

    /** Builds the views of fragments declared in a layout. */
    public final FragmentInflaterFactory mLayoutInflaterFactory = new FragmentInflaterFactory(this);

    /** The state the fragments are moved to. */
    public int mCurState = -1;

    public boolean mStateSaved;
    public boolean mStopped;

    /** Committed transactions that are on the back stack, oldest first. */
    public ArrayList pendingBackStack;

    /** Back stack indexes handed out to committed back stack transactions. */
    public final AtomicInteger nextIndex = new AtomicInteger();

    /** Committed transactions and pops still to run. */
    public final ArrayList pendingActions = new ArrayList();

    /** Whether pending actions are being run now. */
    public boolean executing;

    /** The fragments each replace operation took out, put back when it is popped. */
    private final WeakHashMap replacedFragments = new WeakHashMap();

    /**
     * Prepares the option menus of the added fragments that show one; true when any fragment has
     * a visible menu, as a host asks before it shows the menu.
     */
    public boolean prepareMenu() {
        boolean show = false;
        for (Object added : fragmentStore.getAddedFragments()) {
            Fragment fragment = (Fragment) added;
            if (fragment != null && !fragment.hidden && fragment.mHasMenu && fragment.mMenuVisible) {
                show = true;
            }
        }
        return show;
    }

    public ThemeConfig() {
        // The store drops a fragment's retained state here when it leaves.
        fragmentStore.menuCache = mNonConfig;
    }

    /** Takes the host from the parent fragment when this child manager has none yet. */
    public final void ensureStarted() {
        if (host == null && fragment != null) {
            host = fragment.mHost;
        }
    }

    /** Whether this manager's parent fragments are all added, so events reach its fragments. */
    public final boolean isActive() {
        Fragment parent = fragment;
        if (parent == null) {
            return true;
        }
        return parent.isAdded() && parent.requireFragmentManager().isActive();
    }

    /** Queues a transaction or pop and has the host's thread run it. */
    public final void enqueue(OpGenerator action, boolean allowStateLoss) {
        if (!allowStateLoss && (mStateSaved || mStopped)) {
            throw new IllegalStateException("Can not perform this action after onSaveInstanceState");
        }
        synchronized (pendingActions) {
            pendingActions.add(action);
            if (pendingActions.size() == 1 && host != null) {
                host.handler.post(new TaskRunner9(9, this));
            }
        }
    }

    /** Runs the pending transactions and pops at once. */
    public final boolean executePendingTransactions() {
        return refresh(true);
    }

    /**
     * Runs every pending transaction and pop, in the order they were queued. Returns whether any
     * ran.
     */
    public final boolean refresh(boolean allowStateLoss) {
        if (executing) {
            return false;
        }
        boolean didSomething = false;
        executing = true;
        try {
            while (true) {
                ArrayList records = new ArrayList();
                ArrayList isPop = new ArrayList();
                synchronized (pendingActions) {
                    if (pendingActions.isEmpty()) {
                        break;
                    }
                    for (Object action : pendingActions) {
                        ((OpGenerator) action).generateOps(records, isPop);
                    }
                    pendingActions.clear();
                }
                for (int i = 0; i < records.size(); i++) {
                    runRecord((BackStackEntry) records.get(i), (Boolean) isPop.get(i));
                    didSomething = true;
                }
            }
        } finally {
            executing = false;
        }
        return didSomething;
    }

    /**
     * Adds to records the back stack entries to pop: the last one when id is negative, else down
     * to the entry with that index (and that entry too when flags bit 0 is set). Returns whether
     * any was added.
     */
    public final boolean applyTransition(ArrayList records, ArrayList isPop, String name, int id, int flags) {
        ArrayList backStack = pendingBackStack;
        if (backStack == null || backStack.isEmpty()) {
            return false;
        }
        int last = backStack.size() - 1;
        int keep;
        if (name == null && id < 0) {
            keep = (flags & 1) != 0 ? -1 : last - 1;
        } else {
            int at = last;
            while (at >= 0) {
                BackStackEntry entry = (BackStackEntry) backStack.get(at);
                if ((name != null && name.equals(entry.name)) || (id >= 0 && id == entry.index)) {
                    break;
                }
                at--;
            }
            if (at < 0) {
                return false;
            }
            keep = (flags & 1) != 0 ? at - 1 : at;
        }
        if (keep == last) {
            return false;
        }
        for (int i = last; i > keep; i--) {
            records.add(backStack.remove(i));
            isPop.add(true);
        }
        return true;
    }

    /** Pops the back stack now, as {@link #applyTransition} chooses. Returns whether any popped. */
    public final boolean popImmediate(int id, int flags) {
        refresh(false);
        ensureStarted();
        ArrayList records = new ArrayList();
        ArrayList isPop = new ArrayList();
        boolean popped = applyTransition(records, isPop, null, id, flags);
        for (int i = 0; i < records.size(); i++) {
            runRecord((BackStackEntry) records.get(i), (Boolean) isPop.get(i));
        }
        return popped;
    }

    /** Runs one transaction's operations, or undoes them in reverse order for a pop. */
    public final void runRecord(BackStackEntry record, boolean pop) {
        ArrayList ops = record.operations;
        record.bumpNesting(pop ? -1 : 1);
        if (pop) {
            for (int i = ops.size() - 1; i >= 0; i--) {
                FragmentRecord op = (FragmentRecord) ops.get(i);
                if (op.containerId == 2) {
                    runOp(3, op.owner);
                    ArrayList replaced = (ArrayList) replacedFragments.remove(op);
                    if (replaced != null) {
                        for (Object other : replaced) {
                            runOp(1, (Fragment) other);
                        }
                    }
                    continue;
                }
                runOp(op.containerId == 1 ? 3 : op.containerId == 3 ? 1 : op.containerId == 4 ? 5
                        : op.containerId == 5 ? 4 : op.containerId == 6 ? 7 : op.containerId == 7 ? 6
                        : op.containerId, op.owner);
            }
        } else {
            for (int i = 0; i < ops.size(); i++) {
                FragmentRecord op = (FragmentRecord) ops.get(i);
                if (op.containerId == 2 && op.owner != null) {
                    ArrayList replaced = new ArrayList();
                    for (Object other : fragmentStore.getAddedFragments()) {
                        Fragment added = (Fragment) other;
                        if (added != op.owner && added.mContainerId == op.owner.mContainerId) {
                            replaced.add(added);
                        }
                    }
                    replacedFragments.put(op, replaced);
                }
                runOp(op.containerId, op.owner);
            }
        }
    }

    /** Runs one command (1 add, 2 replace, 3 remove, 4 hide, 5 show, 6 detach, 7 attach). */
    public final void runOp(int command, Fragment f) {
        if (f == null) {
            return;
        }
        switch (command) {
            case 2:
                for (Object other : fragmentStore.getAddedFragments()) {
                    Fragment added = (Fragment) other;
                    if (added != f && added.mContainerId == f.mContainerId) {
                        runOp(3, added);
                    }
                }
                // fall through: the replacing fragment is then added
            case 1:
            case 7:
                f.removing = false;
                f.mDetached = false;
                if (f.mFragmentManager == null) {
                    f.mFragmentManager = this;
                    f.mHost = host;
                    f.mParentFragment = fragment;
                }
                fragmentStore.addActive(new FragmentStateManager(this, f));
                fragmentStore.addFragment(f);
                moveToExpectedState(f);
                return;
            case 3:
            case 6:
                f.removing = command == 3;
                f.mDetached = command == 6;
                fragmentStore.removeAdded(f);
                moveToExpectedState(f);
                return;
            case 4:
                f.mHidden = true;
                if (f.mView != null) {
                    f.mView.setVisibility(android.view.View.GONE);
                }
                return;
            case 5:
                f.mHidden = false;
                if (f.mView != null) {
                    f.mView.setVisibility(android.view.View.VISIBLE);
                }
                return;
            default:
                return;
        }
    }

    /** Moves one fragment to the state its manager and its own flags allow. */
    public final void moveToExpectedState(Fragment f) {
        for (Object entry : fragmentStore.getActiveStateList()) {
            if (((FragmentStateManager) entry).mFragment == f) {
                ((FragmentStateManager) entry).moveToExpectedState();
                return;
            }
        }
    }

    /** Moves every active fragment to the given state. */
    public final void dispatchStateChange(int state) {
        mCurState = state;
        for (Object entry : fragmentStore.getActiveStateList()) {
            ((FragmentStateManager) entry).moveToExpectedState();
        }
        refresh(true);
    }

    /** Clears the saved and stopped flags again, here and in every child manager. */
    public final void noteStateNotSaved() {
        mStateSaved = false;
        mStopped = false;
        mNonConfig.mIsStateSaved = false;
        for (Object added : fragmentStore.getAddedFragments()) {
            ((Fragment) added).mChildFragmentManager.noteStateNotSaved();
        }
    }

    /**
     * Takes back the fragments' saved states (a Bundle of FragmentState by who); each fragment
     * reads its own when it is created again.
     */
    public final void restoreSaveState(Parcelable state) {
        if (!(state instanceof Bundle)) {
            return;
        }
        Bundle bundle = (Bundle) state;
        bundle.setClassLoader(FragmentState.class.getClassLoader());
        for (String who : bundle.keySet()) {
            Object saved = bundle.getParcelable(who);
            if (saved instanceof FragmentState) {
                fragmentStore.putTag(who, (FragmentState) saved);
            }
        }
    }

    public final void dispatchConfigurationChanged(boolean recursive, Configuration configuration) {
        for (Object added : fragmentStore.getAddedFragments()) {
            Fragment f = (Fragment) added;
            f.onConfigurationChanged(configuration);
            f.mChildFragmentManager.dispatchConfigurationChanged(true, configuration);
        }
    }

    public final void dispatchLowMemory(boolean recursive) {
        for (Object added : fragmentStore.getAddedFragments()) {
            Fragment f = (Fragment) added;
            f.onLowMemory();
            f.mChildFragmentManager.dispatchLowMemory(true);
        }
    }

    /** Multi-window mode changed: the fragments have no handler of their own, so it goes on down. */
    public final void dispatchEnabledChanged(boolean enabled, boolean recursive) {
        for (Object added : fragmentStore.getAddedFragments()) {
            ((Fragment) added).mChildFragmentManager.dispatchEnabledChanged(enabled, true);
        }
    }

    /** Picture-in-picture mode changed: passed down to the child managers. */
    public final void dispatchFinalChanged(boolean isFinal, boolean recursive) {
        for (Object added : fragmentStore.getAddedFragments()) {
            ((Fragment) added).mChildFragmentManager.dispatchFinalChanged(isFinal, true);
        }
    }

    /** The container a fragment's view goes into, or null when it has none. */
    public final ViewGroup findContainer(Fragment f) {
        if (f.mContainerId == 0 || host == null) {
            return null;
        }
        android.view.View view = fragment != null && fragment.mView != null
                ? fragment.mView.findViewById(f.mContainerId)
                : host.findView(f.mContainerId);
        return view instanceof ViewGroup ? (ViewGroup) view : null;
    }
}
