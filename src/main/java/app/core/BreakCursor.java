/*
 * Caches text boundary positions, each with a flag value, in a 128-slot ring buffer that runs from
 * startIndex to endIndex, and moves a cursor through them. When the cursor reaches the end entry,
 * advance gets further boundaries from the owner's ScanState or runs DecodeContext.nextBoundary.
 * When it reaches the start entry, seekPrevious steps back through the text, rescans forward and
 * prepends what it finds. stepForward, retreat and seekTo write the landing position and flags
 * into the owner's currentIndex and currentFlags, and retreat and stepForward also set stalled.
 * When the buffer is full, adding at one end drops entries from the other.
 */
package app.core;

public final class BreakCursor {
    /**
     * Supplies the text, the ScanState and the currentIndex, currentFlags and stalled fields that
     * the cursor moves write back to.
     */
    public final DecodeContext owner;
    // Indices into the 128-entry ring buffers below
    public int startIndex, endIndex, currentPos, cursor;
    /**
     * Positions are kept in ascending order from startIndex to endIndex, wrapping mod 128, and
     * hasPosition's binary search depends on that order.
     */
    public int[] positions = new int[128];
    public short[] flags = new short[128];
    /**
     * Scratch stack used by seekPrevious to collect (position, flags) pairs before they are
     * prepended; a copy gets its own empty stack.
     */
    public IntStack stack = new IntStack();

    public BreakCursor(DecodeContext owner) {
        this.owner = owner;
        // Starts with a single entry at position 0 with flags 0, so start, end and cursor all
        // index slot 0.
        reset(0, 0);
    }

    /**
     * The arrays are cloned, so this copy can grow and move without changing other.
     */
    public BreakCursor(DecodeContext owner, BreakCursor other) {
        this.owner = owner;
        startIndex = other.startIndex;
        endIndex = other.endIndex;
        currentPos = other.currentPos;
        cursor = other.cursor;
        positions = other.positions.clone();
        flags = other.flags.clone();
        stack = new IntStack();
    }

    /**
     * Drops every cached entry and leaves pos as the only entry, with the cursor on it.
     */
    public final void reset(int pos, int f) {
        startIndex = endIndex = cursor = 0;
        currentPos = pos;
        positions[0] = pos;
        flags[0] = (short) f;
    }

    /**
     * Returns false when pos lies outside the cached span; otherwise moves the cursor to the last
     * entry whose position is at or below pos. For a wrapped range the midpoint adds 128 when s >
     * e, e.g. s=120, e=4 gives (124+128)/2 & 127 = 126.
     */
    public final boolean hasPosition(int pos) {
        int s = startIndex, e = endIndex;
        int[] p = positions;
        if (pos < p[s] || pos > p[e]) return false;
        if (pos == p[s]) {
            cursor = s;
            currentPos = p[s];
            return true;
        }
        if (pos == p[e]) {
            cursor = e;
            currentPos = p[e];
            return true;
        }
        // Narrows to the first entry above pos; the answer is the slot just before it.
        while (s != e) {
            int mid = ((s + e) + (s > e ? 128 : 0)) / 2 & 127;
            if (p[mid] > pos) e = mid;
            else s = (mid + 1) & 127;
        }
        cursor = e - 1 & 127;
        currentPos = p[cursor];
        return true;
    }

    /**
     * Prepends an entry. On a full buffer the end entry is dropped to make room, except when the
     * cursor sits on that end entry and advance is false; then nothing is added and false tells
     * callers to stop prepending.
     */
    public final boolean pushFront(int pos, int f, boolean advance) {
        int newStart = startIndex - 1 & 127;
        if (newStart == endIndex) {
            if (cursor == endIndex && !advance) return false;
            endIndex = endIndex - 1 & 127;
        }
        positions[newStart] = pos;
        flags[newStart] = (short) f;
        startIndex = newStart;
        if (advance) {
            cursor = newStart;
            currentPos = pos;
        }
        return true;
    }

    /**
     * Appends the boundary after the end entry and selects it. It uses ScanState's value when seek
     * finds one, and otherwise runs the scanner from the end position. Returns false only when the
     * scanner reports -1, meaning no further boundary.
     */
    public final boolean advance() {
        DecodeContext ctx = owner;
        int endPos = positions[endIndex];
        short endFlags = flags[endIndex];
        if (!ctx.scanState.seek(endPos)) {
            ctx.currentIndex = endPos;
            int next = DecodeContext.nextBoundary(ctx);
            if (next == -1) return false;
            int resolved = ctx.currentFlags;
            // A pending count of zero or less means the boundary needs no resolving, so the result
            // is appended directly.
            if (ctx.pending <= 0) {
                pushEntry(next, resolved, true);
                int extra = 0;
                // Reads ahead up to six more boundaries without selecting them, and stops at the
                // text end or at one that would need resolving.
                while (extra < 6) {
                    int nextExtra = DecodeContext.nextBoundary(ctx);
                    if (nextExtra == -1 || ctx.pending > 0) break;
                    pushEntry(nextExtra, ctx.currentFlags, false);
                    extra++;
                }
            } else {
                // With work pending, ScanState resolves the range between the two boundaries
                // first, and its first entry is used if seek now finds one.
                ctx.scanState.resolveRange(endPos, next, endFlags, resolved);
                if (ctx.scanState.seek(endPos)) {
                    pushEntry(ctx.scanState.nextBoundary, ctx.scanState.currentValue, true);
                } else {
                    pushEntry(next, resolved, true);
                    int extra = 0;
                    while (extra < 6) {
                        int nextExtra = DecodeContext.nextBoundary(ctx);
                        if (nextExtra == -1 || ctx.pending > 0) break;
                        pushEntry(nextExtra, ctx.currentFlags, false);
                        extra++;
                    }
                }
            }
        } else {
            pushEntry(ctx.scanState.nextBoundary, ctx.scanState.currentValue, true);
        }
        return true;
    }

    /**
     * Appends after endIndex. On a full buffer startIndex jumps ahead six slots, so the next five
     * appends find free slots without evicting again.
     */
    public final void pushEntry(int pos, int f, boolean select) {
        int newIdx = endIndex + 1 & 127;
        if (newIdx == startIndex) startIndex = startIndex + 6 & 127;
        positions[newIdx] = pos;
        flags[newIdx] = (short) f;
        endIndex = newIdx;
        if (select) {
            cursor = newIdx;
            currentPos = pos;
        }
    }

    /**
     * Prepends the boundary before the start entry and selects it; does nothing when the start
     * entry is already the text's begin index. It first tries ScanState's boundary stack and, if
     * that fails, backs off and rescans forward.
     */
    public final void seekPrevious() {
        DecodeContext ctx = owner;
        int startLimit = ctx.text.getBeginIndex();
        int targetPos = positions[startIndex];

        if (targetPos == startLimit) return;

        ScanState ss = ctx.scanState;
        // ScanState's boundaries stack covers the range (firstBoundary, lastBoundary], so a target
        // inside it can find its predecessor there.
        if (targetPos > ss.firstBoundary && targetPos <= ss.lastBoundary) {
            IntStack stack = ss.boundaries;

            if (targetPos == ss.lastBoundary) {
                ss.position = stack.size() - 1;
            }

            // When position does not point at the target, the stack is searched from the top for
            // the largest value below the target.
            if (ss.position <= 0 || ss.position >= stack.size() || stack.get(ss.position) != targetPos) {
                if (ss.position != 0) {
                    int i = stack.size();
                    do {
                        ss.position = i - 1;
                        if (ss.position < 0) continue;
                        int val = stack.get(ss.position);
                        if (val < targetPos) {
                            ss.nextBoundary = val;
                            // The first boundary carries primaryValue and every later one carries
                            // secondaryValue.
                            if (ss.nextBoundary == ss.firstBoundary) {
                                ss.currentValue = ss.primaryValue;
                            } else {
                                ss.currentValue = ss.secondaryValue;
                            }
                            pushFront(ss.nextBoundary, ss.currentValue, true);
                            return;
                        }
                        i = ss.position;
                    } while (ss.position >= 0);

                }
            } else {
                // position points at the target, so the entry just below it is the previous
                // boundary.
                ss.nextBoundary = stack.get(--ss.position);
                if (ss.nextBoundary == ss.firstBoundary) {
                    ss.currentValue = ss.primaryValue;
                } else {
                    ss.currentValue = ss.secondaryValue;
                }
                pushFront(ss.nextBoundary, ss.currentValue, true);
                return;
            }
        }

        // Step back in chunks until a boundary before the target is found, then rescan forward
        ss.position = -1;
        // Example: for target 100 the scan starts at previousBoundary(70); if the first boundary
        // found from there is still at or past 100, it backs off another 30 from that point.
        int prevPos = targetPos;
        int boundary;
        int boundaryFlags;

        do {
            prevPos = prevPos - 30;
            if (prevPos <= startLimit) prevPos = startLimit;
            else prevPos = DecodeContext.previousBoundary(ctx, prevPos);

            if (prevPos == -1 || prevPos == startLimit) {
                boundary = startLimit;
                boundaryFlags = 0;
            } else {
                ctx.currentIndex = prevPos;
                boundary = DecodeContext.nextBoundary(ctx);
                byte limit = 2;
                // A boundary only one char, or one surrogate pair, past the start point is
                // skipped, and the next one is taken instead.
                if (boundary == prevPos + 1 || boundary == prevPos + limit && Character.isHighSurrogate(ctx.text.setIndex(prevPos)) && Character.isLowSurrogate(ctx.text.next()))
                    boundary = DecodeContext.nextBoundary(ctx);
                boundaryFlags = ctx.currentFlags;
            }
        } while (boundary >= targetPos);

        // The scratch stack is reset here, then gets (position, flags) pairs pushed in rising
        // order.
        IntStack tempStack = this.stack;
        tempStack.top = 4;
        tempStack.base = 4;
        tempStack.push(boundary);
        tempStack.push(boundaryFlags);

        // Scans forward and records every boundary below the target. When pending is nonzero,
        // ScanState resolves the range and its entries are recorded instead of the raw scanner
        // result.
        while (true) {

            ctx.currentIndex = boundary;
            int next = DecodeContext.nextBoundary(ctx);
            int nextFlags = ctx.currentFlags;
            if (next == -1) break;

            boolean resolved;
            if (ctx.pending != 0) {
                ctx.scanState.resolveRange(boundary, next, boundaryFlags, nextFlags);
                resolved = false;
                while (ctx.scanState.seek(boundary)) {
                    boundary = ctx.scanState.nextBoundary;
                    nextFlags = ctx.scanState.currentValue;
                    next = boundary;
                    resolved = true;
                    if (boundary >= targetPos) break;
                    tempStack.push(boundary);
                    tempStack.push(nextFlags);
                }
                boundary = next;
            } else {
                boundary = next;
                resolved = false;
            }

            if (!resolved && boundary < targetPos) {
                tempStack.push(boundary);
                tempStack.push(nextFlags);
            }

            if (boundary >= targetPos) break;
            boundaryFlags = nextFlags;
        }

        // Pairs pop in falling order, so the one nearest the target is prepended first and
        // selected. The rest are prepended unselected until pushFront reports the buffer full.
        if (!tempStack.isEmpty()) {
            int f = tempStack.pop();
            prevPos = tempStack.pop();
            pushFront(prevPos, f, true);
        }

        while (!tempStack.isEmpty()) {
            int f = tempStack.pop();
            prevPos = tempStack.pop();
            if (!pushFront(prevPos, f, false)) break;
        }
    }

    /**
     * At the end entry it fetches more through advance and sets stalled when none is found;
     * otherwise it moves to the next slot.
     */
    public final void stepForward() {
        if (cursor == endIndex) {
            owner.stalled = !advance();
            owner.currentIndex = currentPos;
            owner.currentFlags = flags[cursor];
        } else {
            cursor = cursor + 1 & 127;
            currentPos = positions[cursor];
            owner.currentIndex = currentPos;
            owner.currentFlags = flags[cursor];
        }
    }

    /**
     * stalled is set when the cursor did not move, e.g. at the text start, where seekPrevious
     * returns early.
     */
    public final void retreat() {
        int oldCursor = cursor;
        if (cursor == startIndex) seekPrevious();
        else {
            cursor = cursor - 1 & 127;
            currentPos = positions[cursor];
        }
        owner.stalled = (cursor == oldCursor);
        owner.currentIndex = currentPos;
        owner.currentFlags = flags[cursor];
    }

    /**
     * Moves the cursor to the last boundary at or before target. Targets within 15 of the cached
     * span, or past the end entry but close to target's previous boundary, are reached by walking.
     * Any other target first resets the cache to an anchor: the text start, or the boundary after
     * target's previous boundary. Returns false only if advance runs out of text first.
     */
    public final boolean seekTo(int target) {
        DecodeContext ctx = owner;
        boolean canNavigate;
        int anchorPos = 0, anchorFlags = 0;

        int startLimit = ctx.text.getBeginIndex();

        if (target > (positions[startIndex] - 15) && target < (positions[endIndex] + 15)) {
            canNavigate = true;
        } else {

            if (target <= (startLimit + 15)) {
                anchorPos = startLimit;
                anchorFlags = 0;
                canNavigate = false;
            } else {
                int nearBoundary = DecodeContext.previousBoundary(ctx, target);
                if (positions[endIndex] < target && positions[endIndex] >= (nearBoundary - 15)) {
                    canNavigate = true;
                } else if (nearBoundary < (startLimit + 15)) {
                    // Near the text start the cache is kept only if its start entry is within 15
                    // of target; otherwise it resets to the text start with flags 0.
                    canNavigate = positions[startIndex] <= target + 15;
                    anchorPos = startLimit;
                } else {
                    ctx.currentIndex = nearBoundary;
                    int next = DecodeContext.nextBoundary(ctx);
                    byte limit = 2;
                    if (next == nearBoundary + 1 || next == nearBoundary + limit && Character.isHighSurrogate(ctx.text.setIndex(nearBoundary)) && Character.isLowSurrogate(ctx.text.next()))
                        next = DecodeContext.nextBoundary(ctx);
                    // -1 from the scanner means no boundary remains, so the anchor becomes the
                    // text's end index.
                    anchorPos = next == -1 ? ctx.text.getEndIndex() : next;
                    anchorFlags = ctx.currentFlags;
                    canNavigate = false;
                }
            }
        }

        if (!canNavigate) reset(anchorPos, anchorFlags);

        // Forward case: extends until the end entry reaches target, then steps back to the last
        // entry not above it.
        if (positions[endIndex] < target) {
            while (positions[endIndex] < target) {
                if (!advance()) return false;
            }

            cursor = endIndex;
            currentPos = positions[endIndex];

            while (currentPos > target) retreat();
            return true;
        }

        // Backward case: prepends until the start entry is at or below target, steps forward up to
        // target, and retreats once if it overshot.
        if (positions[startIndex] > target) {
            while (positions[startIndex] > target) seekPrevious();
            cursor = startIndex;
            currentPos = positions[startIndex];
            while (currentPos < target) stepForward();
            if (currentPos > target) retreat();
            return true;
        }

        // Here target lies inside the cached span and the cursor is left where it was.
        return true;
    }
}
