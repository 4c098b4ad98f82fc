/*
 * Runnable for a BoardView whose kind picks the work. Kind 0 moves eligible board slots into free
 * slots of the PLAIN window through the license session. Every other kind closes the incubator and
 * refreshes the party window's current slot when that window exists.
 */
package app.core;



import java.util.Arrays;
public final class TaskRunner7 implements Runnable {

    public final int kind;
    public final BoardView owner;

    public TaskRunner7(BoardView boardView, int i) {
        this.kind = i;
        this.owner = boardView;
    }

    @Override
    public final void run() {
        Unit2[] units;
        GameSession session;
        String message;
        switch (this.kind) {
            case 0:
                BoardView boardView = this.owner;
                // getClass only dereferences owner, so a null owner throws NullPointerException
                // before any other work.
                boardView.getClass();
                SlotRegistry registry = AppState.licenseState.getWindow(Flags.PLAIN);
                // With capacity 10 and 7 items, 3 places remain and the two level filters keep at
                // most 3 slots; a full window reports message 5824 instead.
                if (registry.itemMap.size() < registry.getCapacity()) {
                    int remaining = registry.getCapacity() - registry.itemMap.size();
                    CommandElement[] elements = (CommandElement[]) ViewUtils3.toArrayOf(2,
                            DuelUtils.filterByLevel(4, DuelUtils.filterByLevel(3, Arrays.stream(boardView.slots)))
                                    .limit((long) remaining));
                    // No slot passed both filters, so message 1481 is shown.
                    if (elements.length == 0) {
                        session = AppState.licenseState;
                        message = Strings2.get(1481);
                    } else {
                        // freeSlots may return fewer indices than asked; then nothing is sent and
                        // 5824 is shown, so sendSwap gets only element and unit arrays of equal
                        // length.
                        short[] freeSlots = registry.freeSlots(elements.length);
                        if (freeSlots.length == elements.length) {
                            int cursorIndex = 0;
                            int length = freeSlots.length;
                            units = new Unit2[length];
                            while (cursorIndex < length) {
                                units[cursorIndex] = new Unit2(registry, freeSlots[cursorIndex]);
                                cursorIndex++;
                            }
                            AppState.licenseState.sendSwap(elements, units);
                            return;
                        }
                        session = AppState.licenseState;
                        message = Strings2.get(5824);
                    }
                } else {
                    session = AppState.licenseState;
                    message = Strings2.get(5824);
                }
                session.notifyGame(message);
                return;
            case 1:
                this.owner.getClass();
                MainHud.instance.toggleIncubator(false);
                if (MainHud.instance.partyWindow != null) {
                    MainHud.instance.partyWindow.currentSlot().refresh();
                    return;
                }
                return;
            default:
                this.owner.getClass();
                MainHud.instance.toggleIncubator(false);
                if (MainHud.instance.partyWindow != null) {
                    MainHud.instance.partyWindow.currentSlot().refresh();
                    return;
                }
                return;
        }
    }
}
