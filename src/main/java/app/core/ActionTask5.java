/*
 * Holds a party frame and a mode, both fixed at construction, and on run performs one of seven
 * actions on that frame. The actions are a refresh, a refresh then rebuild, a layout flip, a frame
 * style flip, or moving the selection one slot back, one slot forward, or to the first slot. Each
 * slot move calls tryDropOn from the destination slot onto the selected slot, then updates
 * selectedIndex and focuses the new slot through DialogRegistry.
 */
package app.core;

/**
 * Runs one operation on the owning party frame, chosen by mode. Modes outside 0 to 5 take the
 * default branch.
 */
public final class ActionTask5 implements Runnable {
    public final MonsterPartyFrame owner;
    public final int mode;

    public ActionTask5(MonsterPartyFrame owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int i = mode;
        MonsterPartyFrame owner = this.owner;
        switch (i) {
            case 0:
                owner.refresh();
                return;
            // Mode 1 runs refresh first and rebuild second, in that order.
            case 1:
                owner.refresh();
                owner.rebuild();
                return;
            // Toggles interactive. The slots go in a row (with the two buttons stacked beside them)
            // or in a column (with the buttons side by side under them): the horizontal and
            // vertical groups swap between sequential and parallel.
            case 2: {
                boolean z = owner.interactive;
                ResizableButton moveButton = owner.moveButton;
                ResizableButton prevButton = owner.prevButton;
                Background pane = owner.contentPane;
                BaseChildGroup action;
                BaseChildGroup target;
                if (z) {
                    owner.interactive = false;
                    BaseChildGroup group = DuelUtils.newVerticalGroup(pane, pane);
                    group.setSlots(owner.slots);
                    group.addGroup(pane.createParallelGroup(prevButton, moveButton));
                    pane.setHorizontalGroup(group);
                    action = new ParallelGroupLayout(pane);
                    action.setSlots(owner.slots);
                    target = pane.createSequentialGroup(prevButton, moveButton);
                } else {
                    owner.interactive = true;
                    BaseChildGroup group = DuelUtils.newHorizontalGroup(pane, pane);
                    group.setSlots(owner.slots);
                    group.addGroup(pane.createSequentialGroup(prevButton, moveButton));
                    pane.setHorizontalGroup(group);
                    action = new NodeB(pane);
                    action.setSlots(owner.slots);
                    target = pane.createParallelGroup(prevButton, moveButton);
                }
                // Both branches end here: the button group is appended after the slots in the new
                // vertical group, which then replaces the pane's vertical group.
                action.addGroup(target);
                pane.setVerticalGroup(action);
                return;
            }
            case 3: {
                String frame;
                // refreshPending works as a toggle. When true, it is cleared and the locked style
                // is applied. When false, it is set and the plain style is applied.
                if (owner.refreshPending) {
                    owner.refreshPending = false;
                    frame = "monster-party-frame-locked";
                } else {
                    owner.refreshPending = true;
                    frame = "monster-party-frame";
                }
                owner.setFrameStyle(frame);
                return;
            }
            case 4: {
                Unit2[] slots = owner.slots;
                int index = owner.selectedIndex;
                // selectedIndex must be at least 1, or slots[index - 1] throws. For example, index
                // 3 calls slots[2].tryDropOn(slots[3]), leaves selectedIndex at 2 and focuses
                // slots[2].
                slots[index - 1].tryDropOn(slots[index]);
                int newIndex = --owner.selectedIndex;
                DialogRegistry.focus(owner.slots[newIndex]);
                return;
            }
            case 5: {
                Unit2[] slots = owner.slots;
                int index = owner.selectedIndex;
                // selectedIndex + 1 must be within slots. For example, index 3 drops slots[4] onto
                // slots[3], sets selectedIndex to 4 and focuses slots[4].
                slots[index + 1].tryDropOn(slots[index]);
                int newIndex = ++owner.selectedIndex;
                DialogRegistry.focus(owner.slots[newIndex]);
                return;
            }
            default: {
                Unit2[] slots = owner.slots;
                // Any other mode targets slot 0, so the selection jumps to the first slot from any
                // position. If selectedIndex is already 0, slot 0 drops onto itself.
                slots[0].tryDropOn(slots[owner.selectedIndex]);
                owner.selectedIndex = 0;
                DialogRegistry.focus(owner.slots[0]);
                return;
            }
        }
    }
}
