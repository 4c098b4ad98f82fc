/*
 * Compiles a skeleton string into an ordered list of child matchers, then runs that list as one
 * matcher. compile walks the skeleton one code point at a time. It turns non-negative values into
 * CodePointMatcher children and each listed negative value into a symbol or Repeat matcher, and it
 * may insert the owner matcher between children. offerTo feeds the same Input to each child in
 * turn and rewinds the input and the ParsedNumber fields when a non-Marker3 child consumes
 * nothing. The owner, state and previous fields only matter inside compile, which clears them
 * before returning.
 */
package app.core;

import java.util.ArrayList;

/**
 * A sequence of matchers.
 */
public final class Sequence implements NumberParseMatcher {

    public final String text;
    /**
     * Created by the first add call, so when non-null it holds at least one matcher, which offer
     * relies on when it reads element 0.
     */
    public ArrayList children = null;
    /**
     * Matcher placed between children during compile. It is null when flags bit 0x200 is set, and
     * compile resets it to null before returning.
     */
    public IgnorablesMatcher owner;
    public ImageViewHelper state;
    /**
     * Last code point or negative token that compile handled, used to decide whether the owner
     * goes before the next element.
     */
    public int previous;

    public Sequence(String parseString) {
        this.text = parseString;
    }

    /**
     * Creates a sequence from skeleton and flags. If the skeleton is an empty string, this method do not produce garbage.
     */
    public static Sequence compile(String skeletonString, ImageViewHelper cpState, int flags) {
        // An empty skeleton yields null rather than a Sequence with no children, so callers must
        // handle a null result.
        if (skeletonString.isEmpty()) {
            // Do not produce garbage
            return null;
        }
        Sequence output = new Sequence(skeletonString);
        // Used only in this method:
        output.state = cpState;
        output.owner = ((flags & 0x200) != 0)
                ? null
                : (IgnorablesMatcher) cpState.tintState;
        output.previous = 0;
        long offset = 0;
        // The long offset carries the iteration state between CharUtils calls. Negative values
        // from getCodePoint stand for special tokens, not characters.
        while (CharUtils.hasNext(offset, skeletonString)) {
            offset = CharUtils.next(offset, skeletonString);
            int cp = CharUtils.getCodePoint(offset);
            // Before each element after the first, the owner is added unless the previous element
            // was a literal code point in the owner's terminator set. With an owner covering ' ',
            // the skeleton "a b" gives [a, owner, b]: the owner is added before ' ' because 'a' is
            // not covered, ' ' itself is dropped, and no owner goes before 'b' because ' ' is
            // covered.
            if (output.owner != null && output.children != null && output.children.size() > 0) {
                if (output.previous < 0 || !output.owner.terminator.containsCodepoint(output.previous)) {
                    output.add(output.owner);
                }
            }
            if (cp >= 0) {
                // Code points covered by the owner are not matched separately
                if (output.owner == null || !output.owner.terminator.containsCodepoint(cp)) {
                    output.add(new CodePointMatcher(cp));
                }
                output.previous = cp;
                continue;
            }
            NumberParseMatcher addTarget;
            switch (cp) {
                // Any negative value not listed in this switch is rejected with an AssertionError.
                default:
                    throw new AssertionError();
                // Each symbol case reads its text from cpState.defaultTint. It reuses a shared
                // static matcher when a reference matcher's terminator set already contains that
                // text, and otherwise builds a new matcher for the text.
                case -1: {
                    NumberSymbols tokens = (NumberSymbols) cpState.defaultTint;
                    String minusSignString = tokens.minusText;
                    boolean eqDefault = MinusSignMatcher.DEFAULT.terminator.containsString(minusSignString);
                    addTarget = eqDefault ? MinusSignMatcher.STRICT : new MinusSignMatcher(minusSignString, true);
                    break;
                }
                case -2: {
                    NumberSymbols tokens = (NumberSymbols) cpState.defaultTint;
                    String plusSignString = tokens.plusText;
                    boolean eqPlain = PlusSignMatcher.PLAIN.terminator.containsString(plusSignString);
                    addTarget = eqPlain ? PlusSignMatcher.NEGATED : new PlusSignMatcher(plusSignString, true);
                    break;
                }
                case -5: {
                    NumberSymbols tokens = (NumberSymbols) cpState.defaultTint;
                    String percentString = tokens.percentText;
                    boolean eqPercent = PercentMatcher.PERCENT.terminator.containsString(percentString);
                    addTarget = eqPercent ? PercentMatcher.PERCENT : new PercentMatcher(percentString, PercentMatcher.PERCENT.terminator);
                    break;
                }
                case -4: {
                    NumberSymbols tokens = (NumberSymbols) cpState.defaultTint;
                    String permilleString = tokens.permilleText;
                    boolean eqPermille = PermilleMatcher.PERMILLE.terminator.containsString(permilleString);
                    addTarget = eqPermille ? PermilleMatcher.PERMILLE : new PermilleMatcher(permilleString, PermilleMatcher.PERMILLE.terminator);
                    break;
                }
                case -3: {
                    NumberSymbols tokens = (NumberSymbols) cpState.defaultTint;
                    String catchString = tokens.catchText;
                    boolean eqCatch = Catch.INSTANCE.terminator.containsString(catchString);
                    addTarget = eqCatch ? Catch.FALLBACK : new Catch(catchString, true);
                    break;
                }
                case -10:
                case -9:
                case -8:
                case -7:
                case -6:
                // All these token values produce a new Repeat for each occurrence, built from
                // cpState's view, defaultTint and pendingFlags.
                case -15: {
                    addTarget = new Repeat((ViewInfo) cpState.view, (NumberSymbols) cpState.defaultTint, cpState.pendingFlags);
                    break;
                }
            }
            output.add(addTarget);
            output.previous = cp;
        }
        // Clearing the compile-time fields leaves the returned Sequence without references to
        // cpState or the owner.
        output.state = null;
        output.owner = null;
        output.previous = 0;
        return output;
    }

    @Override
    public boolean offer(Input input) {
        // Delegates to the first child only, because the sequence can begin matching only where
        // its first child can.
        if (children != null) {
            return ((NumberParseMatcher)children.get(0)).offer(input);
        }
        return false;
    }

    public final void add(NumberParseMatcher node) {
        if (children == null) {
            children = new ArrayList();
        }
        children.add(node);
    }

    @Override
    public boolean offerTo(Input inp, ParsedNumber returns) {
        if (children == null) {
            return false;
        }
        boolean match = true;
        DigitBuffer tmp;
        // Snapshot of every ParsedNumber field that offerTo may restore. parent is taken through
        // copy() and copied again on each restore.
        tmp = returns.parent == null ? null : returns.parent.copy();
        int p1b = returns.position;
        int flags = returns.flags;
        String name = returns.name;
        String value = returns.value;
        String label = returns.label;
        int start = inp.position;
        int i = 0;
        while (i < children.size()) {
            NumberParseMatcher child = (NumberParseMatcher) children.get(i);
            int index = inp.position;
            // On empty input the child is not called and counts as matched. Because it consumed
            // nothing, a non-Marker3 child then triggers the rewind below and true is returned.
            match = inp.length() == 0 || child.offerTo(inp, returns);
            boolean advance = (inp.position != index);
            // A Marker3 child is offered again while it keeps consuming, without advancing i, so
            // it can match repeatedly.
            if (advance && child instanceof Marker3) {
                // Offer the same marker again while it consumes input
                continue;
            }
            i += 1;
            if (advance) {
                // After a child advances and more children follow, the input jumps to
                // returns.position when that lies past where this child began.
                if (i < children.size() && inp.position != returns.position && returns.position > index) {
                    inp.position = returns.position;
                }
            } else {
                // A non-Marker3 child that consumed nothing ends the sequence: the input and
                // result are restored to their state on entry, and that child's result is
                // returned. For children [A, B], if A consumes three characters and B none, the
                // input rewinds by three and B's result is returned. A Marker3 that consumed
                // nothing is skipped.
                if (!(child instanceof Marker3)) {
                    inp.position = start;
                    returns.parent = tmp == null ? null : tmp.copy();
                    returns.position = p1b;
                    returns.flags = flags;
                    returns.name = name;
                    returns.value = value;
                    returns.label = label;
                    return match;
                }
            }
        }
        // Reached when each child either consumed input or was a skipped Marker3. The result is
        // that of the last child offered.
        return match;
    }

    @Override
    public void close(ParsedNumber returns) {
        if (children != null) {
            // Each child is closed in list order with the same ParsedNumber.
            for (int i = 0; i < children.size(); i += 1) {
                ((NumberParseMatcher)children.get(i)).close(returns);
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Sequence)) return false;
        Sequence sequence = (Sequence) o;
        // Equality and hashCode use only the skeleton text, so sequences compiled from one
        // skeleton with different states or flags compare equal.
        return text.equals(sequence.text);
    }

    @Override
    public int hashCode() {
        return text.hashCode();
    }

    @Override
    public String toString() {
        return text;
    }
}
