/*
 * Runnable that performs one selection or navigation step on a TextSource, chosen by an integer
 * opcode. Most opcodes move by one item, by one page (getPageCount) or to the first or last item,
 * each with a mode argument of 1, 2 or 3 passed to moveSelection or applySelection. Opcodes 9, 10
 * and 12 act on the source's store as an IterCursor instead.
 */
package app.core;

// Task for cursor movement
public final class CursorMoveTask implements Runnable {
    public final int opcode;
    public final TextSource target;

    public CursorMoveTask(TextSource target, int opcode) {
        this.opcode = opcode;
        this.target = target;
    }

    @Override
    public final void run() {
        int op = opcode;
        TextSource t = target;
        // Any opcode outside 0 to 19 falls to the default case and moves back one page in mode 1.
        switch (op) {
            case 0: t.moveSelection(1, 2); break;
            // Jumps to the first or last item are skipped when getCount is 0, so an empty source
            // never sees index -1.
            case 1: { if (t.getCount() > 0) t.applySelection(0, 1); break; }
            case 2: { int n = t.getCount(); if (n > 0) t.moveSelection(n - 1, 1); break; }
            case 3: t.moveSelection(1, 3); break;
            case 4: t.moveSelection(-1, 3); break;
            case 5: t.moveSelection(t.getPageCount(), 3); break;
            case 6: t.moveSelection(-t.getPageCount(), 3); break;
            case 7: { if (t.getCount() > 0) t.applySelection(0, 3); break; }
            case 8: { int n = t.getCount(); if (n > 0) t.applySelection(n - 1, 3); break; }
            // This and opcodes 10 and 12 cast the store to IterCursor, so the source's store must
            // be of that type or the cast throws ClassCastException.
            case 9: { IterCursor c = (IterCursor) t.store; int idx = c.expectedModCount; if (idx > 0) c.onRangeRemoved(idx, idx); break; }
            case 10: { int n = t.getCount(); if (n > 0) ((IterCursor) t.store).onRangeMoved(0, n - 1); break; }
            case 11: t.moveSelection(-1, 2); break;
            case 12: ((IterCursor) t.store).onReset(); break;
            case 13: t.moveSelection(t.getPageCount(), 2); break;
            case 14: t.moveSelection(-t.getPageCount(), 2); break;
            case 15: { if (t.getCount() > 0) t.applySelection(0, 2); break; }
            case 16: { int n = t.getCount(); if (n > 0) t.moveSelection(n - 1, 2); break; }
            case 17: t.moveSelection(1, 1); break;
            case 18: t.moveSelection(-1, 1); break;
            case 19: t.moveSelection(t.getPageCount(), 1); break;
            default: t.moveSelection(-t.getPageCount(), 1); break;
        }
    }
}
