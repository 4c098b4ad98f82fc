/*
 * Holds a payload object together with count and flags fields.
 */
package app.core;

public final class Pool {
    public Object payload;
    public int count;
    public short flags;

    /**
     * Mode 1 leaves payload null; any other mode gives it a new StateRecord2.
     */
    public Pool(int mode) {
        if (mode == 1) return;
        payload = new StateRecord2();
    }

}
