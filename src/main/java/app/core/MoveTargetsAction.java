/*
 * Decodes a source TimeSpan, a virtual flag, a count and one byte per target, looking up each byte
 * as an AnimationType; apply then sends the targets by source.ticks: -1 to the SmoothScroller
 * singleton, -2 to the primary entity's parent, and any other value to the entity found for the
 * source, or nowhere if none is found.
 */
package app.core;

import java.util.ArrayList;

public final class MoveTargetsAction extends Message2 {
    public AnimationType[] targets;
    public TimeSpan source;

    @Override
    public final void readFields() {
        this.source = this.readTimeSpan();
        // Only the value 1 counts as virtual; any other int means non-virtual.
        boolean isVirtual = this.readInt() == 1;
        int count = this.readInt();
        // A count of zero is allowed and gives an empty targets array.
        if (count < 0) {
            throw new IllegalArgumentException("Invalid target count: " + count);
        }

        ArrayList<AnimationType> read = new ArrayList<>();
        for(int i = 0; i < count; ++i) {
            byte id = buffer.get();
            AnimationType code = null;

            for(AnimationType current : AnimationType.VALUES) {
                if (current.tag == id && current.virtual == isVirtual) {
                    code = current;
                    break;
                }
            }

            // An id with no AnimationType that matches both its tag and the virtual flag is stored as
            // null, so targets can hold null entries. The first match in allCopy wins.
            read.add(code);
        }

        this.targets = read.toArray(new AnimationType[0]);
    }

    @Override
    public final void apply() {
        if (this.source.ticks == -1L) {
            SmoothScroller.INSTANCE.enqueue(this.targets);
        } else {
            GameSession s = this.getSession();
            if (this.source.ticks == -2L) {
                s.entityManager.primary.parent.listenerSet.queueMoves(this.targets);
            } else {
                BaseEntity2 entity = s.entityManager.findEntry(this.source);
                if (entity == null) {
                    return;
                }

                entity.listenerSet.queueMoves(this.targets);
            }

        }
    }
}
