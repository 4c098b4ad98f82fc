/*
 * An emitter that plays its children one after another as a cycle, repeated repeatCount times or
 * endlessly when the count is 0. The constructor sums the children's mCapacity into cycleLength
 * and derives this block's mCapacity from it; emit maps a position to the child holding it.
 */
package app.core;

public final class SequenceBlock extends Emitter {
    public final Emitter[] children;
    public final int repeatCount;
    public final int cycleLength;

    public SequenceBlock(Emitter[] children, int nRepeat) {
        this.children = children;
        this.repeatCount = nRepeat;
        for (Emitter ch : children) {
            this.mCapacity += ch.mCapacity;
        }
        this.cycleLength = this.mCapacity;
        // Children of 3 and 5 give cycleLength 8; two repeats make mCapacity 16, and 0 repeats
        // make it Integer.MAX_VALUE.
        this.mCapacity = (nRepeat == 0) ? Integer.MAX_VALUE : this.cycleLength * nRepeat;
    }

    @Override
    public final int getCapacity() {
        int m = 0;
        for (Emitter ch : children) {
            m = Math.max(m, ch.getCapacity());
        }
        return m;
    }

    @Override
    public final void emit(int tokenPos, AnimationFrame particles, int bufOffset,
                     int anchorOffset, int count,
                     int startInBuf, ScaledEffect params, AnimationState fmt) {
        // An empty cycle returns early, which also keeps the modulo and division below from
        // dividing by zero.
        if (this.cycleLength == 0) return;

        int localStart;
        int cycleIdx;
        if (this.repeatCount == 0) {
            localStart = tokenPos % this.cycleLength;
            cycleIdx = 0;
        } else {
            cycleIdx = tokenPos / this.cycleLength;
            // Positions past the last cycle stay measured from that cycle's start. With children
            // of 3 and 5 and 2 repeats, position 11 maps to cycle 1, local 3, which is position 0
            // of the second child.
            int cycleStart = Math.min(cycleIdx, this.repeatCount - 1) * this.cycleLength;
            localStart = tokenPos - cycleStart;
        }

        AnimationFrame childStates = particles;
        Emitter activeChild = null;

        // find the child holding the position; the state passed on belongs to whatever follows it
        for (int ci = 0; ci < children.length; ci++) {
            Emitter ch = children[ci];
            activeChild = ch;
            if (localStart < ch.mCapacity && ch.mCapacity > 0) {
                ci++;
                if (ci < children.length) {
                    childStates = children[ci].createState();
                } else {
                    // After the last child, the first child's state follows only if another cycle
                    // comes; otherwise the incoming particles are passed on.
                    if (repeatCount == 0 || cycleIdx + 1 < repeatCount) {
                        childStates = createState();
                    }
                    break;
                }
                break;
            }
            localStart -= ch.mCapacity;
        }

        if (activeChild != null) {
            activeChild.emit(localStart, childStates, bufOffset, anchorOffset, count, startInBuf, params, fmt);
        }
    }

    @Override
    public final AnimationFrame createState() {
        return children[0].createState();
    }

    @Override
    public final int getSize() {
        int m = 0;
        for (Emitter ch : children) {
            m = Math.max(m, ch.getSize());
        }
        return m;
    }
}
