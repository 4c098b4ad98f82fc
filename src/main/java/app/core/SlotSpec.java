/*
 * Holds a slot's level, status and index; both getters return null.
 */
package app.core;

public class SlotSpec {
    public Object getHotkey() {
        return null;
    }

    public short level;

    public TimeSpan status;

    public int index;

    public Object getKind() {
        return null;
    }
}
