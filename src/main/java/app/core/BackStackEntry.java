/*
 * Records a batch of fragment operations that share animation settings and hands the batch to a
 * ThemeConfig to run. Callers add work with addOperation, which stamps the current four animation
 * ids onto each FragmentRecord, and then call commit once. commit assigns a back-stack index and
 * enqueues the entry on the manager. When the manager later gathers pending work through
 * generateOps, the entry adds itself to the operation list and, if addToBackStack is set, to the
 * manager's pendingBackStack. bumpNesting adjusts each affected fragment's nesting count, and dump
 * writes the entry's state for diagnostics.
 */
package app.core;

import android.util.Log;

import java.util.Objects;

import java.io.PrintWriter;
import java.util.ArrayList;

public final class BackStackEntry implements OpGenerator {

    /** Fields **/
    // region

    public final ArrayList operations;

    /**
     * Animation resource ids, where 0 means none. dump skips an enter/exit or pop pair only when
     * both of its values are 0.
     */
    public int enterAnim;

    public int exitAnim;

    public int popEnterAnim;

    public int popExitAnim;

    public int transition;

    public String name;

    public final ThemeConfig manager;

    public boolean reorderingAllowed;

    public boolean addToBackStack;

    public int breadCrumbShortTitleRes;

    public CharSequence breadCrumbShortTitle;

    public int breadCrumbTitleRes;

    public CharSequence breadCrumbTitle;

    public ArrayList sharedElementNames;

    public ArrayList removedFragments;

    /**
     * Set by commit, so a second commit throws IllegalStateException.
     */
    public boolean committed;

    /**
     * Stays -1 until commit. Commit then sets it to the manager's next counter value when
     * addToBackStack is set, and to -1 otherwise. toString shows it only when it is not negative.
     */
    public int index;

    /**
     * ensureStarted runs before anything else. A new entry starts with reorderingAllowed false and
     * index -1.
     */
    public BackStackEntry(ThemeConfig manager) {
        manager.ensureStarted();
        final ActivityDelegate delegate = manager.host;

        if (delegate != null) {
            delegate.context.getClassLoader();
        }

        operations = new ArrayList();
        reorderingAllowed = false;
        index = -1;
        this.manager = manager;
    }

    // endregion



    /** Main **/
    // region

    @Override
    public final boolean generateOps(ArrayList opList, ArrayList booleanList) {
        if (Log.isLoggable("FragmentManager", 2)) {
            this.toString();
        }

        // opList and booleanList are kept parallel: the entry added here is paired with false at
        // the same position.
        opList.add(this);
        booleanList.add(false);
        if (addToBackStack) {
            final ThemeConfig themeConfig = manager;

            // pendingBackStack is created lazily, so it stays null until the first entry that
            // joins the back stack generates its ops.
            if (themeConfig.pendingBackStack == null) {
                themeConfig.pendingBackStack = new ArrayList();
            }

            themeConfig.pendingBackStack.add(this);
        }

        return true;
    }

    /**
     * Does nothing unless addToBackStack is set. Otherwise it adds value to mBackStackNesting of
     * the owner of each operation and skips records with no owner. A fragment that owns two
     * operations is bumped twice, so bumpNesting(1) takes its nesting from 0 to 2.
     */
    public final void bumpNesting(int value) {
        if (!addToBackStack) {
            return;
        }

        if (Log.isLoggable("FragmentManager", 2)) {
            this.toString();
        }

        for (int i = 0, v = operations.size(); i < v; ++i) {
            final FragmentRecord op = (FragmentRecord) operations.get(i);
            final Fragment owner = op.owner;

            if (owner != null) {
                owner.mBackStackNesting += value;

                if (Log.isLoggable("FragmentManager", 2)) {
                    Objects.toString(op.owner);
                    final int n3 = op.owner.mBackStackNesting;
                }
            }
        }
    }

    /**
     * With bl false, only the operation lines are written. With bl true, the header, any non-zero
     * transition and animation ids and the breadcrumb titles come first, and each operation also
     * shows its animations. Ids print in hex, so 255 appears as #ff.
     */
    public final void dump(String string, PrintWriter printWriter, boolean bl) {
        if (bl) {
            printWriter.print(string);
            printWriter.print("mName=");
            printWriter.print(this.name);
            printWriter.print(" mIndex=");
            printWriter.print(this.index);
            printWriter.print(" mCommitted=");
            printWriter.println(this.committed);

            if (this.transition != 0) {
                printWriter.print(string);
                printWriter.print("mTransition=#");
                printWriter.print(Integer.toHexString(this.transition));
            }

            if (this.enterAnim != 0 || this.exitAnim != 0) {
                printWriter.print(string);
                printWriter.print("mEnterAnim=#");
                printWriter.print(Integer.toHexString(this.enterAnim));
                printWriter.print(" mExitAnim=#");
                printWriter.println(Integer.toHexString(this.exitAnim));
            }

            if (this.popEnterAnim != 0 || this.popExitAnim != 0) {
                printWriter.print(string);
                printWriter.print("mPopEnterAnim=#");
                printWriter.print(Integer.toHexString(this.popEnterAnim));
                printWriter.print(" mPopExitAnim=#");
                printWriter.println(Integer.toHexString(this.popExitAnim));
            }

            if (this.breadCrumbTitleRes != 0 || this.breadCrumbTitle != null) {
                printWriter.print(string);
                printWriter.print("mBreadCrumbTitleRes=#");
                printWriter.print(Integer.toHexString(this.breadCrumbTitleRes));
                printWriter.print(" mBreadCrumbTitleText=");
                printWriter.println(this.breadCrumbTitle);
            }

            if (this.breadCrumbShortTitleRes != 0 || this.breadCrumbShortTitle != null) {
                printWriter.print(string);
                printWriter.print("mBreadCrumbShortTitleRes=#");
                printWriter.print(Integer.toHexString(this.breadCrumbShortTitleRes));
                printWriter.print(" mBreadCrumbShortTitleText=");
                printWriter.println(this.breadCrumbShortTitle);
            }
        }

        if (!this.operations.isEmpty()) {
            printWriter.print(string);
            printWriter.println("Operations:");
            for (int i = 0, v = this.operations.size(); i < v; ++i) {
                final FragmentRecord op = (FragmentRecord) this.operations.get(i);
                final String cmd;

                // containerId carries the command code. For example 1 prints ADD, 7 prints ATTACH,
                // and an unlisted value such as 12 prints cmd=12.
                switch (op.containerId) {
                    case 0:
                        cmd = "NULL";
                        break;
                    case 1:
                        cmd = "ADD";
                        break;
                    case 2:
                        cmd = "REPLACE";
                        break;
                    case 3:
                        cmd = "REMOVE";
                        break;
                    case 4:
                        cmd = "HIDE";
                        break;
                    case 5:
                        cmd = "SHOW";
                        break;
                    case 6:
                        cmd = "DETACH";
                        break;
                    case 7:
                        cmd = "ATTACH";
                        break;
                    case 8:
                        cmd = "SET_PRIMARY_NAV";
                        break;
                    case 9:
                        cmd = "UNSET_PRIMARY_NAV";
                        break;
                    case 10:
                        cmd = "OP_SET_MAX_LIFECYCLE";
                        break;
                    default:
                        cmd = "cmd=" + op.containerId;
                        break;
                }

                printWriter.print(string);
                printWriter.print("  Op #");
                printWriter.print(i);
                printWriter.print(": ");
                printWriter.print(cmd);
                printWriter.print(" ");
                printWriter.println(op.owner);

                if (bl) {
                    // requestCode, index, flags and priority hold the enter, exit, pop-enter and
                    // pop-exit animations copied in by addOperation, which is why they print under
                    // those names.
                    if (op.requestCode != 0 || op.index != 0) {
                        printWriter.print(string);
                        printWriter.print("enterAnim=#");
                        printWriter.print(Integer.toHexString(op.requestCode));
                        printWriter.print(" exitAnim=#");
                        printWriter.println(Integer.toHexString(op.index));
                    }

                    if (op.flags != 0 || op.priority != 0) {
                        printWriter.print(string);
                        printWriter.print("popEnterAnim=#");
                        printWriter.print(Integer.toHexString(op.flags));
                        printWriter.print(" popExitAnim=#");
                        printWriter.println(Integer.toHexString(op.priority));
                    }
                }
            }
        }
    }

    /**
     * Entries that do not join the back stack get index -1. Entries that do join take the
     * manager's counter value, which advances by one for each such commit. bl is passed to enqueue
     * unchanged, and the return value is the index just assigned.
     */
    public final int commit(boolean bl) {
        if (this.committed) {
            throw new IllegalStateException("commit already called");
        }

        // The dump goes to a LineBufferWriter only when verbose FragmentManager logging is on, and
        // it happens before any state changes.
        if (Log.isLoggable("FragmentManager", 2)) {
            this.toString();
            final LineBufferWriter lineBufferWriter = new LineBufferWriter();
            final PrintWriter printWriter = new PrintWriter(lineBufferWriter);
            this.dump("  ", printWriter, true);
            printWriter.close();
        }

        // committed is set before enqueue, so a second commit fails even if enqueue throws.
        this.committed = true;
        final boolean addToBackStack = this.addToBackStack;
        final ThemeConfig themeConfig = this.manager;

        if (addToBackStack) {
            this.index = themeConfig.nextIndex.getAndIncrement();
        } else {
            this.index = -1;
        }

        themeConfig.enqueue(this, bl);

        return this.index;
    }

    @Override
    public final String toString() {
        // Produces text such as BackStackEntry{1a2b3c #4 home}: the identity hash in hex, then the
        // index when it is not negative, then the name when it is set.
        final StringBuilder sb = new StringBuilder(128);
        sb.append("BackStackEntry{");
        sb.append(Integer.toHexString(System.identityHashCode(this)));

        if (this.index >= 0) {
            sb.append(" #");
            sb.append(this.index);
        }

        if (this.name != null) {
            sb.append(" ");
            sb.append(this.name);
        }

        sb.append("}");

        return sb.toString();
    }

    /**
     * The record takes the animation ids current at this call. Setting enterAnim later leaves
     * records added earlier unchanged.
     */
    public final void addOperation(FragmentRecord record) {
        this.operations.add(record);
        record.requestCode = this.enterAnim;
        record.index = this.exitAnim;
        record.flags = this.popEnterAnim;
        record.priority = this.popExitAnim;
    }

    // endregion

}
