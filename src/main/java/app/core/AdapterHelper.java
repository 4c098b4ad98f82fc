package app.core;

import java.util.ArrayList;

/**
 * Adapter changes waiting for the next layout: each a CellKey (type 1 add, 2 remove, 4 update,
 * 8 move; row the start position, col the count or the target position).
 */
public final class AdapterHelper {
    public final RecyclerViewUpdater callback;
    public final ArrayList<CellKey> pendingUpdates = new ArrayList<>();

    public AdapterHelper(RecyclerViewUpdater callback) {
        this.callback = callback;
    }

    public boolean hasPendingUpdates() {
        return !this.pendingUpdates.isEmpty();
    }

    /** Queues a change; true when it is the first one waiting. */
    public boolean addUpdate(int type, int positionStart, int count, Object payload) {
        CellKey op = new CellKey();
        op.type = type;
        op.row = positionStart;
        op.col = count;
        op.payload = payload;
        this.pendingUpdates.add(op);
        return this.pendingUpdates.size() == 1;
    }

    /** Applies the waiting changes to the laid-out holders and tells the layout manager. */
    public void consumeUpdates() {
        for (CellKey op : this.pendingUpdates) {
            switch (op.type) {
                case 1:
                    this.callback.offsetPositionsFrom(op.row, op.col);
                    break;
                case 2:
                    this.callback.offsetPositionsFrom(op.row, -op.col);
                    break;
                case 4:
                    this.callback.markRangeUpdated(op.row, op.col, op.payload);
                    break;
                case 8:
                    this.callback.moveItems(op.row, op.col);
                    break;
                default:
                    break;
            }
            this.callback.dispatchUpdate(op);
        }
        this.pendingUpdates.clear();
    }

    /** Where position will be once the waiting changes apply; -1 when it is removed. */
    public int applyPendingUpdatesToPosition(int position) {
        for (CellKey op : this.pendingUpdates) {
            switch (op.type) {
                case 1:
                    if (op.row <= position) {
                        position += op.col;
                    }
                    break;
                case 2:
                    if (op.row <= position) {
                        if (op.row + op.col > position) {
                            return -1;
                        }
                        position -= op.col;
                    }
                    break;
                case 8:
                    if (op.row == position) {
                        position = op.col;
                    } else {
                        if (op.row < position) {
                            position--;
                        }
                        if (op.col <= position) {
                            position++;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        return position;
    }

    public void reset() {
        this.pendingUpdates.clear();
    }
}
