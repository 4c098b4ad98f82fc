/*
 * Holds nothing: hasKey is always false; put and remove change nothing.
 */
package app.core;

public class SlotMap {
    public boolean hasKey(AvatarPart arg0) {
        return false;
    }

    public void remove(AvatarPart arg0) {
    }

    public void put(AvatarPart arg0, ItemDef arg1) {
    }
}
