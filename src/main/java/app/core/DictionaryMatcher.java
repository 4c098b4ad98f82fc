/*
 * Finds positions in a CharSequence by combining a CharClass with a list of words. The constructor
 * drops empty words and, when some word is not wholly spanned by the class or flag 0x40 is set,
 * fills the lengths table with per-word overlaps that limit how far a word may reach into a class
 * run. followingBoundary and precedingBoundary alternate between spanning charSet runs and
 * matching words, recording pending word ends in the SparseRing held in buffer; both hold this
 * object's lock while they use the ring. Break kind 1 goes to followingChar or precedingChar,
 * which step through extraSet boundaries and stop where a code point in charSet or a word match is
 * found.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Dictionary-based boundary matcher. */
public final class DictionaryMatcher {
    /**
     * The CharClass that the boundary scans span; created once in the constructor.
     */
    public Object charSet;
    /**
     * The CharClass stepped through by the single-character scans; it is null unless type bit 1 is
     * set.
     */
    public Object extraSet;
    /**
     * The word list; empty strings are removed by the constructor, so every remaining word has
     * length at least 1.
     */
    public Object words;
    /**
     * Holds a SparseRing whose slots mark word ends found ahead of or behind the scan position.
     */
    public Object buffer;
    /**
     * A short[] of per-word overlaps, where 0xFF means the class spans the whole word and 0xFE
     * means the value is recomputed from the word; it stays null when neither useWords nor flag
     * 0x40 applies.
     */
    public Object lengths;
    /**
     * Length of the longest word in chars; kind-2 scans reset the ring with this value.
     */
    public int longestLength;
    /**
     * True when at least one word is not wholly spanned by charSet.
     */
    public boolean useWords;
    /**
     * Set only for type 127, which has bit 1 set, so extraSet exists whenever this flag is true.
     */
    public boolean reverse;

    public DictionaryMatcher(CharClass set, ArrayList words, int type) {
        // charSet starts as the full code point range 0 to 0x10FFFF, and then set is merged in
        // with addAll.
        CharClass all = new CharClass(0, 0x10FFFF);
        charSet = all;

        this.words = words;
        this.reverse = type == 127;
        all.addAll(set);
        int extraFlag = type & 1;
        if (extraFlag != 0) {
            // extraSet starts out as the same object as charSet; addCodePoint swaps in a copy
            // before its first change.
            extraSet = all;
        }
        SparseRing ring = new SparseRing();
        // The ring starts with 16 slots; the scans wrap offsets that run past the end of the
        // array.
        ring.slots = new int[16];
        buffer = ring;

        int defaultKind;
        int maxLength;

        defaultKind        = words.size();
        this.useWords      = false;
        maxLength          = 0;

        for (int i = 0; i < defaultKind; ++i) {
            String word = (String)((ArrayList) this.words).get(i);
            int wordLength = word.length();

            if (wordLength == 0) {
                ((ArrayList) this.words).remove(i--);
                defaultKind -= 1;
            }
            else {
                // A word counts as partly spanned when charSet's nextBoundary in mode 2 stops
                // before the word's end.
                if (((CharClass) charSet).nextBoundary(word, 0, 2) < wordLength) {
                    this.useWords = true;
                }
                if (wordLength > maxLength) {
                    maxLength = wordLength;
                }
            }
        }
        this.longestLength = maxLength;

        /*
         * The lengths table is only needed when some word is not fully
         * covered by the character set, or when flag 0x40 asks for it.
         */
        if (this.useWords == false && (type & 0x40) == 0) {
            return;
        }

        if (reverse) {
            ((CharClass) charSet).freeze();
        }
        // With reverse the table holds two entries per word: slots [0, n) keep the forward
        // overlaps and [n, 2n) the backward ones.
        lengths = new short[reverse ? defaultKind * 2 : defaultKind];
       
        int lengthsIdx = 0;
        
        if (reverse) {
            lengthsIdx = defaultKind;
        }
        for (int i = 0; i < defaultKind; ++i) {
            String word = (String)((ArrayList) this.words).get(i);
            int wordLength = word.length();
            int initCPCount = ((CharClass) charSet).nextBoundary(word, 0, 2);

            if (initCPCount < wordLength) {
                if ((type & 2) != 0) {
                    // Bit 0x20 stores the leading span length, capped at 0xFE; a prefix of 300
                    // chars is stored as 0xFE, and the scans then compute the overlap from the
                    // word itself.
                    if ((type & 0x20) != 0) {
                        ((short[]) lengths)[i] = initCPCount < 0xFE ? (short)initCPCount : 0xFE;
                    }
                    if ((type & 0x10) != 0) {
                        // Bit 0x10 stores the length after the word's last prevBoundary, with the
                        // same cap; without reverse lengthsIdx is 0, so this value overwrites the
                        // bit 0x20 value in slot i.
                        int finalCPCount = wordLength - ((CharClass) charSet).prevBoundary(word, wordLength, 2);

                        ((short[]) lengths)[lengthsIdx + i] = finalCPCount < 0xFE ? (short)finalCPCount : 0xFE;
                    }
                }
                else {
                    ((short[]) lengths)[lengthsIdx + i] = 0;
                    ((short[]) lengths)[i] = 0;
                }

                // With bit 1, the first or last code point of each partly spanned word is added to
                // extraSet, the set that followingChar and precedingChar step through.
                if (extraFlag != 0) {
                    if ((type & 0x20) != 0) {
                        addCodePoint(word.codePointAt(0));
                    }
                    if ((type & 0x10) != 0) {
                        addCodePoint(word.codePointBefore(wordLength));
                    }
                }
            }
            else {
                // followingChar, precedingChar and the kind-2 loops skip words marked 0xFF; the
                // other kinds treat 0xFF like 0xFE, as an overlap of the full word length.
                if (reverse) {
                    ((short[]) lengths)[lengthsIdx + i] = 0xFF;
                }

                ((short[]) lengths)[i] = 0xFF;
            }
        }
        // extraSet is frozen only after addCodePoint has finished changing it.
        if (reverse) {
            ((CharClass) extraSet).freeze();
        }
    }

    /**
     * Adds c to extraSet. While extraSet is null or areEqual to charSet, a c already in charSet
     * needs no change; any other c first replaces extraSet with a copy of charSet, so this method
     * never modifies charSet.
     */
    public final void addCodePoint(int c) {
        boolean unset = ObjectUtils.areEqual((CharClass) extraSet, null);
        Object base = charSet;

        if (unset || ObjectUtils.areEqual((CharClass) extraSet, (CharClass) base)) {
            CharClass set = (CharClass) base;

            if (set.contains(c)) {
                return;
            }

            extraSet = new CharClass(set);
        }

        ((CharClass) extraSet).add(c);
    }

    public static int prevWidth(CharClass set, CharSequence text, int idx) {
        char c = text.charAt(idx - 1);

        if (c < '\udc00' || c > '\udfff' || idx < 2) {
            return set.contains(c) ? 1 : -1;
        }

        char c2 = text.charAt(idx - 2);

        if (!CharUtils.isLeadSurrogate(c2)) {
            return set.contains(c) ? 1 : -1;
        }

        int cp = Character.toCodePoint(c2, c);

        return set.contains(cp) ? 2 : -2;
    }

    /**
     * Forward twin of prevWidth; nexti is the number of chars left from idx, so a lead surrogate
     * with fewer than 2 chars left is judged on its own.
     */
    public static int nextWidth(CharClass set,
                                 CharSequence text,
                                 int idx,
                                 int nexti)
    {
        char c = text.charAt(idx);

        if (c < '\ud800' || c > '\udbff' || nexti < 2) {
            return set.contains(c) ? 1 : -1;
        }

        char c2 = text.charAt(idx + 1);

        if (!CharUtils.isTrailSurrogate(c2)) {
            return set.contains(c) ? 1 : -1;
        }

        int cp = Character.toCodePoint(c, c2);

        return set.contains(cp) ? 2 : -2;
    }

    /**
     * Compares word with the text starting at idx, last char first; callers must keep idx +
     * wordLength within the text. An end at or past endi skips the trailing surrogate check.
     */
    public static boolean matchesAt(CharSequence text,
                                            int idx,
                                            int endi,
                                            String word,
                                            int wordLength)
    {
        int end = idx + wordLength;
        int wuidx = end;

        while (wordLength-- > 0) {
            if (text.charAt(--wuidx) != word.charAt(wordLength)) {
                return false;
            }
        }
        
        // A match must not split a surrogate pair at either edge.
        return (idx <= 0 || !Character.isHighSurrogate(text.charAt(idx - 1)) ||
                !Character.isLowSurrogate(text.charAt(idx))) && (end >= endi || !Character.isHighSurrogate(text.charAt(end - 1)) ||
                !Character.isLowSurrogate(text.charAt(end)));
    }

    public final int followingChar(CharSequence text, int startPos) {
        int textLimit = text.length();
        ArrayList list = (ArrayList) this.words;
        int words = list.size();
        int rest;
        int width;

        do {
            // Moves to the next extraSet boundary; reaching the end of the text ends the search
            // there.
            int pos = ((CharClass) extraSet).nextBoundary(text, startPos, 1);
            if (pos == textLimit) {
                return textLimit;
            }
            rest = textLimit - pos;
            // A positive width means the code point at pos is in charSet, which ends the search at
            // pos.
            width = nextWidth((CharClass) charSet, text, pos, rest);
            if (width > 0) {
                return pos;
            }
            // Otherwise pos still counts if a word not marked 0xFF, and no longer than the rest of
            // the text, starts there.
            for (int i = 0; i < words; ++i) {
                if (((short[]) lengths)[i] != 0xFF) {
                    String word = (String) list.get(i);
                    int wordLength = word.length();

                    if (wordLength <= rest && matchesAt(text, pos, textLimit, word, wordLength)) {
                        return pos;
                    }
                }
            }
            // width is negative here, so startPos moves past the rejected code point; for example
            // pos 4 and width -2 give 6.
            startPos = pos - width;
        } while (rest + width != 0);
        return textLimit;
    }

    /**
     * Returns the next boundary after startPos; break kind 1 uses the character scan, kind 2
     * tracks every reachable word end in the ring, and other kinds follow only the best single
     * match each step.
     */
    public final int followingBoundary(CharSequence text, int startPos, int breakKind) {
        if (breakKind == 1) {
            return followingChar(text, startPos);
        }

        // The scan first spans charSet from startPos; if that reaches the end of the text, no word
        // handling is needed.
        int pos = ((CharClass) charSet).nextBoundary(text, startPos, 2);

        if (pos == text.length()) {
            return pos;
        }
        
        synchronized (this) {
            // Kinds other than 2 reset the ring with 0, since only the kind-2 loop marks slots.
            int maxRangeLim = breakKind == 2 ? longestLength : 0;

            ((SparseRing) buffer).reset(maxRangeLim);
            int textLimit = text.length();
            int rest = textLimit - pos;
            // spanLength is the length of the class run just crossed; a word may start at most
            // that many chars before pos.
            int spanLength = pos - startPos;
            int words = ((ArrayList) this.words).size();

            while (true) {
                step: {
                    if (breakKind == 2) {
                        for (int i = 0; i < words; ++i) {
                            int overlap = ((short[]) lengths)[i];

                            if (overlap != 0xFF) {
                                String word = (String)((ArrayList) this.words).get(i);
                                int wordLength = word.length();

                                if (overlap >= 0xFE) {
                                    // A 0xFE entry becomes the offset of the word's last code
                                    // point, which is the word length minus that code point's
                                    // width.
                                    overlap = word.offsetByCodePoints(wordLength, -1);
                                }
                                if (overlap > spanLength) {
                                    overlap = spanLength;
                                }
                                // Each step tries the word one char later, from pos - overlap, so
                                // it ends at pos + inc; with "abc", overlap 1 and pos 5, it is
                                // tried at 4 (end offset 2) and then at 5 (end offset 3).
                                for (int inc = wordLength - overlap; inc <= rest; inc++) {
                                    SparseRing ring = (SparseRing) buffer;
                                    // Offsets wrap around the ring's slots.
                                    int slot = ring.head + inc;
                                    int[] slots = ring.slots;
                                    if (slot >= slots.length) {
                                        slot -= slots.length;
                                    }
                                    // A marked slot already has a known end, so the match test is
                                    // skipped; a match that reaches the end of the text returns
                                    // textLimit at once.
                                    if (slots[slot] == 0 && matchesAt(text, pos - overlap, textLimit, word, wordLength)) {
                                        if (inc == rest) {
                                            return textLimit;
                                        }
                                        SparseRing marked = (SparseRing) buffer;
                                        int markSlot = marked.head + inc;
                                        int[] markSlots = marked.slots;
                                        if (markSlot >= markSlots.length) {
                                            markSlot -= markSlots.length;
                                        }
                                        markSlots[markSlot] = 1;
                                        marked.count++;
                                    }
                                    if (overlap == 0) {
                                        break;
                                    }
                                    overlap--;
                                }
                            }
                        }
                    }
                    else {
                        // Keeps one match across all words: the one that starts furthest before
                        // pos, with the larger inc winning ties; pos then jumps to its end.
                        int maxInc = 0;
                        int maxOverlap = 0;

                        for (int i = 0; i < words; ++i) {
                            int overlap = ((short[]) lengths)[i];
                            String word = (String)((ArrayList) this.words).get(i);
                            int wordLength = word.length();

                            if (overlap >= 0xFE) {
                                overlap = wordLength;
                            }
                            if (overlap > spanLength) {
                                overlap = spanLength;
                            }
                            int inc = wordLength - overlap;
                            // Once overlap falls below the best found so far, the word can no
                            // longer win, so the loop stops.
                            for (; inc <= rest && overlap >= maxOverlap; overlap--, inc++) {
                                if ((overlap > maxOverlap || inc > maxInc) && matchesAt(text, pos - overlap, textLimit, word, wordLength)) {
                                    maxOverlap = overlap;
                                    maxInc = inc;
                                    break;
                                }
                            }
                        }
                        if (maxInc != 0 || maxOverlap != 0) {
                            pos += maxInc;
                            rest -= maxInc;

                            if (rest == 0) {
                                return textLimit;
                            }
                            break step;
                        }
                    }
                    int skip;
                    // spanLength 0 means pos came from a jump rather than a class run; pos 0 takes
                    // the other branch.
                    if (spanLength == 0 && pos != 0) {
                        // With no pending ends, the next class run is spanned. If it is not empty
                        // and stops before the end, continue skips the spanLength reset, so the
                        // next word pass may reach back into that run.
                        if (((SparseRing) buffer).count == 0) {
                            int next = ((CharClass) charSet).nextBoundary(text, pos, 2);
                            spanLength = next - pos;

                            if (spanLength != rest && spanLength != 0) {
                                pos += spanLength;
                                rest -= spanLength;
                                continue;
                            }
                            // Here next is either pos itself, when the run is empty, or the end of
                            // the text.
                            return next;
                        }
                        // With ends pending, a code point in charSet is stepped over and the ring
                        // advanced by its width; otherwise pos moves by the distance that takeNext
                        // returns.
                        int width = nextWidth((CharClass) charSet, text, pos, rest);
                        if (width > 0) {
                            if (width == rest) {
                                return textLimit;
                            }
                            pos += width;
                            rest -= width;
                            ((SparseRing) buffer).advance(width);
                        }
                        else {
                            skip = ((SparseRing) buffer).takeNext();
                            pos += skip;
                            rest -= skip;
                        }
                    }
                    else {
                        // After a class run, an empty ring means no word continues past it, so pos
                        // is the boundary.
                        if (((SparseRing) buffer).count == 0) {
                            return pos;
                        }
                        skip = ((SparseRing) buffer).takeNext();
                        pos += skip;
                        rest -= skip;
                    }
                }
                // Clearing spanLength means that words in the next pass must start exactly at pos.
                spanLength = 0;
            }
        }
    }

    /**
     * Backward twin of followingChar: it steps back through extraSet boundaries and returns the
     * first position whose preceding code point is in charSet or where a word ends; it returns 0
     * on reaching the start.
     */
    public final int precedingChar(int startingIdx, CharSequence text) {
        int finalCPCount, rangeLimit, rangeStart, initCPCount;
        
        rangeStart = startingIdx;
        initCPCount  = rangeStart;

        int words = ((ArrayList) this.words).size();

        while (true) {
            finalCPCount = ((CharClass) extraSet).prevBoundary(text, initCPCount, 1);
            if (finalCPCount == 0) {
                return 0;
            }
            rangeLimit = prevWidth((CharClass) charSet, text, finalCPCount);
            if (rangeLimit > 0) {
                return finalCPCount;
            }
            for (int i = 0; i < words; ++i) {
                if (((short[]) lengths)[i] == 0xFF) {
                    continue;
                }

                String word = (String)((ArrayList) this.words).get(i);
                int wordLength = word.length();

                // The word must fit before finalCPCount; rangeStart, the original index, limits
                // the trailing surrogate check.
                if (wordLength <= finalCPCount &&
                    matchesAt(text, finalCPCount - wordLength, rangeStart, word, wordLength))
                {
                    return finalCPCount;
                }
            }
            // rangeLimit is negative here, so the next search starts before the rejected code
            // point.
            initCPCount =  finalCPCount + rangeLimit;
            if (initCPCount == 0) {
                return 0;
            }
        }
    }

    /** Marks this instance as closed and disposes every pending entry. */
    public final void close() {
        synchronized (words) {
            reverse = true;
            Iterator iterator = ((List) lengths).iterator();
            while (iterator.hasNext()) {
                ((Entry) iterator.next()).dispose();
            }
            ((List) lengths).clear();
        }
    }

    /**
     * Backward twin of followingBoundary: it spans charSet backward from startingIdx and matches
     * words ending just after pos; the whole method holds the lock because it uses the shared
     * ring.
     */
    public final synchronized int precedingBoundary(CharSequence text,
                                                int startingIdx,
                                                int breakKind)
    {
        if (breakKind == 1) {
            return precedingChar(startingIdx, text);
        }

        int pos = ((CharClass) charSet).prevBoundary(text, startingIdx, 2);
        
        if (pos == 0) {
            return 0;
        }

        int spanLength = startingIdx - pos;
        int maxRangeLim = breakKind == 2 ? longestLength : 0;

        ((SparseRing) buffer).reset(maxRangeLim);

        int words = ((ArrayList) this.words).size();
        int lengthsIdx = 0;
        
        // With reverse the backward overlaps come from the second half of the table; otherwise
        // both directions read slots [0, n).
        if (reverse) {
            lengthsIdx = words;
        }
        while (true) {
            step: {
                if (breakKind == 2) {
                    for (int i = 0; i < words; ++i) {
                        int overlap = ((short[]) lengths)[lengthsIdx + i];

                        if (overlap != 0xFF) {
                            String word = (String)((ArrayList) this.words).get(i);
                            int wordLength = word.length();

                            if (overlap >= 0xFE) {
                                // A 0xFE entry becomes the word length minus the width of its
                                // first code point.
                                overlap = wordLength - word.offsetByCodePoints(0, 1);
                            }
                            if (overlap > spanLength) {
                                overlap = spanLength;
                            }
                            // dec is the distance back from pos to the word's start, so the word
                            // extends overlap chars past pos into the run; dec equal to pos means
                            // it starts at offset 0, which returns 0.
                            for (int dec = wordLength - overlap; dec <= pos; dec++) {
                                SparseRing ring = (SparseRing) buffer;
                                // Offsets wrap around the ring's slots.
                                int slot = ring.head + dec;
                                int[] slots = ring.slots;
                                if (slot >= slots.length) {
                                    slot -= slots.length;
                                }
                                if (slots[slot] == 0 && matchesAt(text, pos - dec, startingIdx, word, wordLength)) {
                                    if (dec == pos) {
                                        return 0;
                                    }
                                    SparseRing marked = (SparseRing) buffer;
                                    int markSlot = marked.head + dec;
                                    int[] markSlots = marked.slots;
                                    if (markSlot >= markSlots.length) {
                                        markSlot -= markSlots.length;
                                    }
                                    markSlots[markSlot] = 1;
                                    marked.count++;
                                }
                                if (overlap == 0) {
                                    break;
                                }
                                overlap--;
                            }
                        }
                    }
                }
                else {
                    int maxDec = 0;
                    int maxOverlap = 0;

                    for (int i = 0; i < words; ++i) {
                        int overlap = ((short[]) lengths)[lengthsIdx + i];
                        String word = (String)((ArrayList) this.words).get(i);
                        int wordLength = word.length();

                        if (overlap >= 0xFE) {
                            overlap = wordLength;
                        }
                        if (overlap > spanLength) {
                            overlap = spanLength;
                        }
                        int dec = wordLength - overlap;
                        for (; dec <= pos && overlap >= maxOverlap; overlap--, dec++) {
                            if ((overlap > maxOverlap || dec > maxDec) && matchesAt(text, pos - dec, startingIdx, word, wordLength)) {
                                maxOverlap = overlap;
                                maxDec = dec;
                                break;
                            }
                        }
                    }
                    if (maxDec != 0 || maxOverlap != 0) {
                        pos -= maxDec;

                        if (pos == 0) {
                            return 0;
                        }
                        break step;
                    }
                }
                // This mirrors the forward check, with startingIdx in place of offset 0.
                if (spanLength == 0 && pos != startingIdx) {
                    if (((SparseRing) buffer).count == 0) {
                        int prev = ((CharClass) charSet).prevBoundary(text, pos, 2);
                        spanLength = pos - prev;

                        // continue keeps spanLength so the next word pass may reach into the run
                        // just crossed.
                        if (prev != 0 && spanLength != 0) {
                            pos = prev;
                            continue;
                        }
                        return prev;
                    }
                    int width = prevWidth((CharClass) charSet, text, pos);
                    if (width > 0) {
                        if (width == pos) {
                            return 0;
                        }
                        pos -= width;
                        ((SparseRing) buffer).advance(width);
                    }
                    else {
                        pos -= ((SparseRing) buffer).takeNext();
                    }
                }
                else {
                    if (((SparseRing) buffer).count == 0) {
                        return pos;
                    }
                    pos -= ((SparseRing) buffer).takeNext();
                }
            }
            spanLength = 0;
        }
    }

    public DictionaryMatcher() {}
}
