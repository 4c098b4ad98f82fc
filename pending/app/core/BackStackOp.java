package app.core;

/**
 * One operation of a fragment transaction: its command (containerId holds it: 1 add, 2 replace,
 * 3 remove, and so on), the fragment it acts on, and its four animations (enter, exit, pop
 * enter and pop exit, kept in requestCode, index, flags and priority).
 */
public final class BackStackOp {
    public int containerId;
    public Fragment2 owner;
    public int requestCode;
    public int index;
    public int flags;
    public int priority;
}
