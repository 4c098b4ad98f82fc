package app.core;

import java.text.BreakIterator;
import java.text.CharacterIterator;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * A boundary iterator's shared state: the text, where the scan stands, the status of the boundary
 * found last, and the two caches over it (BreakCursor for the boundaries met, ScanState for runs
 * a dictionary rule splits). No rule tables ship, so single boundaries come from the platform's
 * BreakIterator of the same kind, every character reads category 0 (BreakData) and no run waits
 * for a dictionary rule: pending stays 0.
 */
public final class DecodeContext {
    /** The dictionary rules made so far, shared by every iterator; ScanState adds to it. */
    public static final ConcurrentLinkedQueue rules = new ConcurrentLinkedQueue();

    /** The rule for characters no dictionary rule covers: it records them and splits nothing. */
    public static final CharacterSetMatcher fallbackRule = new CharacterSetMatcher();

    public CharacterIterator text;
    public final BreakData data = new BreakData();
    public final BreakIterator platform;
    /** Passed on to the dictionary rules' findBreak. */
    public boolean breakFlag;
    /** Where the scan stands; nextBoundary starts from it and moves it. */
    public int currentIndex;
    /** The status of the boundary found last; the platform gives none, so 0. */
    public int currentFlags;
    /** How many characters of the last span need a dictionary rule. */
    public int pending;
    /** Set when a step found no further boundary. */
    public boolean stalled;
    public final ScanState scanState = new ScanState(this);

    public DecodeContext(BreakIterator platform, CharacterIterator text) {
        this.platform = platform;
        this.text = text;
        platform.setText(text);
        this.currentIndex = text.getBeginIndex();
    }

    /** The boundary after ctx.currentIndex, which it moves there; -1 at the end of the text. */
    public static int nextBoundary(DecodeContext ctx) {
        ctx.currentFlags = 0;
        ctx.pending = 0;
        if (ctx.currentIndex >= ctx.text.getEndIndex()) {
            return -1;
        }
        int next = ctx.platform.following(ctx.currentIndex);
        if (next == BreakIterator.DONE) {
            return -1;
        }
        ctx.currentIndex = next;
        return next;
    }

    /** A boundary before offset from which a forward scan may start; -1 when there is none. */
    public static int previousBoundary(DecodeContext ctx, int offset) {
        if (offset <= ctx.text.getBeginIndex()) {
            return -1;
        }
        int previous = ctx.platform.preceding(offset);
        return previous == BreakIterator.DONE ? -1 : previous;
    }
}
