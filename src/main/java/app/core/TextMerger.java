/*
 * Compares two collation data tables for one code point and adds to the sink every code point or
 * string whose mapping differs between the left and right tables. mergeNodes drives the
 * comparison: it first reconciles tag-8 entries, whose keys are stored reversed and go before the
 * code point, then tag-9 entries, whose keys go after it, and finally compares the remaining
 * values by tag. While recursing, scratch holds the current before-text and prefix the current
 * after-text, so each emitted sequence is before-text, code point, then after-text or key. sink,
 * scratch and both tables must be set before any call, since every method uses them unchecked.
 */
package app.core;

import java.util.ArrayList;

public final class TextMerger {
    /**
     * Collects every code point or sequence found to differ; it is also read back when deciding
     * tag-12 entries.
     */
    public CharClass sink;
    /**
     * Reversed-back before-text for the sequence being emitted; emptied after each use so later
     * emissions start without it.
     */
    public StringBuilder scratch;
    /**
     * After-text emitCurrent appends behind the code point; non-null only while mergeStrings
     * recurses into a key present on both sides.
     */
    public String prefix;
    /**
     * leftTrie and rightTrie are the two tables compared; the first and second values passed to
     * mergeNodes come from them respectively.
     */
    public CollationData leftTrie;
    public CollationData rightTrie;

    public final void emitCurrent(int ch) {
        int length = this.scratch.length();
        CharClass charClass = this.sink;
        // With no surrounding text only the bare code point is added.
        if (length == 0 && this.prefix == null) {
            charClass.addCodePoint(ch);
            return;
        }
        // A fresh builder keeps scratch intact; e.g. scratch "ba", ch 'x', prefix "yz" adds
        // "baxyz".
        StringBuilder sb = new StringBuilder(this.scratch);
        sb.appendCodePoint(ch);
        String str = this.prefix;
        if (str != null) {
            sb.append(str);
        }
        charClass.addSequence(sb);
    }

    public final void emitReversed(int ch, int ces, CollationData collationData, CharSequence charSequence) {
        // Reversing the stored key gives the before-text; e.g. key "cb" yields "bc", later emitted
        // as "bc" followed by ch.
        this.scratch.setLength(0);
        this.scratch.append(charSequence).reverse();
        int mapIfSpecial = collationData.mapIfSpecial(ces);
        // If the entry's own value is a tag-9 list, each of its keys is also emitted after the
        // code point, behind the new before-text.
        if (Ce32Utils.hasTag(mapIfSpecial, 9)) {
            emitAll(ch, (mapIfSpecial >>> 13) + 2, collationData.expansions);
        }
        StringBuilder sb = this.scratch;
        // appendCodePoint writes into scratch itself before the copy is taken; the clear below
        // removes it.
        StringBuilder sb2 = new StringBuilder(sb.appendCodePoint(ch));
        this.sink.addSequence(sb2);
        this.scratch.setLength(0);
    }

    public final void emitAll(int ch, int start, String s) {
        CompressedTextIterator it = new CompressedTextIterator();
        it.builder = new StringBuilder();
        it.token = new TrieEntry();
        it.stack = new ArrayList<>();
        it.source = s;
        it.pendingIndex = start;
        it.maxLength = -1;
        it.depth = 0;
        // Emits before-text, ch and each key of the list, without looking at the entries' values.
        while (it.hasNext()) {
            emitWith(ch, it.next().key);
        }
    }

    public final void emitWith(int ch, CharSequence charSequence) {
        StringBuilder sb = new StringBuilder(this.scratch);
        sb.appendCodePoint(ch).append(charSequence);
        this.sink.addSequence(sb);
    }

    public final void emitSubtree(int ch, int start, CollationData collationData, String s) {
        CompressedTextIterator it = new CompressedTextIterator();
        it.builder = new StringBuilder();
        it.token = new TrieEntry();
        it.stack = new ArrayList<>();
        it.source = s;
        it.pendingIndex = start;
        it.maxLength = -1;
        it.depth = 0;
        // Each entry of a one-sided tag-8 list is emitted with its own before-text and, through
        // emitReversed, any tag-9 keys under it.
        while (it.hasNext()) {
            TrieEntry next = it.next();
            emitReversed(ch, next.value, collationData, next.key);
        }
    }

    public final void mergeStrings(int ch, String str, int i, String str2, int i2) {
        CompressedTextIterator compressedTextIterator = new CompressedTextIterator();
        compressedTextIterator.builder = new StringBuilder();
        compressedTextIterator.token = new TrieEntry();
        compressedTextIterator.stack = new ArrayList<>();
        compressedTextIterator.source = str;
        compressedTextIterator.pendingIndex = i;
        compressedTextIterator.maxLength = -1;
        compressedTextIterator.depth = 0;
        CompressedTextIterator compressedTextIterator2 = new CompressedTextIterator();
        compressedTextIterator2.builder = new StringBuilder();
        compressedTextIterator2.token = new TrieEntry();
        compressedTextIterator2.stack = new ArrayList<>();
        compressedTextIterator2.source = str2;
        compressedTextIterator2.pendingIndex = i2;
        compressedTextIterator2.maxLength = -1;
        compressedTextIterator2.depth = 0;
        // Merge-join over the two key lists: the smaller key exists only on its side and is
        // emitted, and only that side advances.
        while (true) {
            String str3 = null;
            String str4 = null;
            TrieEntry trieEntry = null;
            TrieEntry trieEntry2 = null;
            while (true) {
                if (str3 == null) {
                    if (compressedTextIterator.hasNext()) {
                        trieEntry = compressedTextIterator.next();
                        str3 = trieEntry.key.toString();
                    } else {
                        trieEntry = null;
                        str3 = "\uffff\uffff";
                    }
                }
                if (str4 == null) {
                    if (compressedTextIterator2.hasNext()) {
                        trieEntry2 = compressedTextIterator2.next();
                        str4 = trieEntry2.key.toString();
                    } else {
                        trieEntry2 = null;
                        str4 = "\uffff\uffff";
                    }
                }
                if (ObjectUtils.areEqual(str3, "\uffff\uffff") && ObjectUtils.areEqual(str4, "\uffff\uffff")) {
                    return;
                }
                // Example: left keys "a","c" and right keys "b","c": "a" is emitted from the left,
                // "b" from the right, and "c" matches and is compared recursively.
                int compareTo = str3.compareTo(str4);
                if (compareTo < 0) {
                    emitWith(ch, str3);
                    str3 = null;
                    trieEntry = null;
                    continue;
                }
                // Equal keys: the key becomes the after-text while both values are compared
                // recursively, then it is cleared; breaking to the outer loop resets both keys, so
                // both sides advance.
                if (compareTo <= 0) {
                    this.prefix = str3;
                    mergeNodes(ch, trieEntry.value, trieEntry2.value);
                    this.prefix = null;
                    break;
                }
                emitWith(ch, str4);
                str4 = null;
                trieEntry2 = null;
            }
        }
    }

    public final void mergeNodes(int ch, int ces, int ces2) {
        // Shared loop counter of the tag-5 and tag-6 comparisons; only one of them runs per call.
        int i4 = 0;
        // A tag-8 value leads to a list whose default is read at ces >>> 13 and whose keys begin
        // two chars later; the default replaces ces so the later steps compare it.
        if (Ce32Utils.hasTag(ces, 8)) {
            int i5 = ces >>> 13;
            ces = this.leftTrie.mapIfSpecial(this.leftTrie.readExpansion(i5));
            if (Ce32Utils.hasTag(ces2, 8)) {
                int i6 = ces2 >>> 13;
                ces2 = this.rightTrie.mapIfSpecial(this.rightTrie.readExpansion(i6));
                String str = this.leftTrie.expansions;
                String str2 = this.rightTrie.expansions;
                int i7 = i5 + 2;
                int i8 = i6 + 2;
                CompressedTextIterator compressedTextIterator = new CompressedTextIterator();
                compressedTextIterator.builder = new StringBuilder();
                compressedTextIterator.token = new TrieEntry();
                compressedTextIterator.stack = new ArrayList<>();
                compressedTextIterator.source = str;
                compressedTextIterator.pendingIndex = i7;
                compressedTextIterator.maxLength = -1;
                compressedTextIterator.depth = 0;
                CompressedTextIterator compressedTextIterator2 = new CompressedTextIterator();
                compressedTextIterator2.builder = new StringBuilder();
                compressedTextIterator2.token = new TrieEntry();
                compressedTextIterator2.stack = new ArrayList<>();
                compressedTextIterator2.source = str2;
                compressedTextIterator2.pendingIndex = i8;
                compressedTextIterator2.maxLength = -1;
                compressedTextIterator2.depth = 0;
                // Same merge-join as mergeStrings, but over reversed keys with a one-char
                // sentinel, and emitReversed for one-sided keys so tag-9 keys under them are
                // reported too.
                outer:
                while (true) {
                    String str3 = null;
                    TrieEntry trieEntry = null;
                    String str4 = null;
                    TrieEntry trieEntry2 = null;
                    while (true) {
                        if (str3 == null) {
                            if (compressedTextIterator.hasNext()) {
                                trieEntry = compressedTextIterator.next();
                                str3 = trieEntry.key.toString();
                            } else {
                                trieEntry = null;
                                str3 = "\uffff";
                            }
                        }
                        if (str4 == null) {
                            if (compressedTextIterator2.hasNext()) {
                                trieEntry2 = compressedTextIterator2.next();
                                str4 = trieEntry2.key.toString();
                            } else {
                                trieEntry2 = null;
                                str4 = "\uffff";
                            }
                        }
                        if (ObjectUtils.areEqual(str3, "\uffff") && ObjectUtils.areEqual(str4, "\uffff")) {
                            break outer;
                        }
                        int compareTo = str3.compareTo(str4);
                        if (compareTo < 0) {
                            emitReversed(ch, trieEntry.value, this.leftTrie, str3);
                            str3 = null;
                            trieEntry = null;
                            continue;
                        }
                        if (compareTo <= 0) {
                            break;
                        }
                        emitReversed(ch, trieEntry2.value, this.rightTrie, str4);
                        str4 = null;
                        trieEntry2 = null;
                    }
                    // Same prefix on both sides: compare the entries below it.
                    StringBuilder sb = this.scratch;
                    sb.setLength(0);
                    // The key, turned back to reading order, is the before-text the nested
                    // comparison emits with; it is cleared afterwards.
                    sb.append((CharSequence) str3).reverse();
                    mergeNodes(ch, trieEntry.value, trieEntry2.value);
                    this.scratch.setLength(0);
                }
            } else {
                // Only the left side has a list, so each of its keys is reported as a difference;
                // ces2 is compared below as it is.
                CollationData collationData = this.leftTrie;
                emitSubtree(ch, i5 + 2, collationData, collationData.expansions);
            }
        } else if (Ce32Utils.hasTag(ces2, 8)) {
            int i9 = ces2 >>> 13;
            ces2 = this.rightTrie.mapIfSpecial(this.rightTrie.readExpansion(i9));
            CollationData collationData2 = this.rightTrie;
            emitSubtree(ch, i9 + 2, collationData2, collationData2.expansions);
        }
        // Tag-9 lists: with bit 256 set the default is taken as 1 instead of being read from the
        // table.
        if (Ce32Utils.hasTag(ces, 9)) {
            int i10 = ces >>> 13;
            if ((ces & 256) != 0) {
                ces = 1;
            } else {
                CollationData collationData3 = this.leftTrie;
                ces = collationData3.mapIfSpecial(collationData3.readExpansion(i10));
            }
            if (Ce32Utils.hasTag(ces2, 9)) {
                int i11 = ces2 >>> 13;
                if ((ces2 & 256) != 0) {
                    ces2 = 1;
                } else {
                    CollationData collationData4 = this.rightTrie;
                    ces2 = collationData4.mapIfSpecial(collationData4.readExpansion(i11));
                }
                // Both sides have after-text lists: keys are merged and shared keys compared
                // recursively.
                mergeStrings(ch, this.leftTrie.expansions, i10 + 2, this.rightTrie.expansions, i11 + 2);
            } else {
                // Only the left has one, so every key is emitted; the right value is compared
                // below as it is.
                emitAll(ch, i10 + 2, this.leftTrie.expansions);
            }
        } else if (Ce32Utils.hasTag(ces2, 9)) {
            int i12 = ces2 >>> 13;
            ces2 = this.rightTrie.mapIfSpecial(this.rightTrie.readExpansion(i12));
            emitAll(ch, i12 + 2, this.rightTrie.expansions);
        }
        // Remaining comparison of the defaults: a special value's low four bits give its tag, and
        // -1 marks a value that is not special.
        int tag = Ce32Utils.isSpecial(ces) ? ces & 15 : -1;
        int tag2 = Ce32Utils.isSpecial(ces2) ? ces2 & 15 : -1;
        if (tag2 == 14) {
            if (!Ce32Utils.hasTag(ces, 1)) {
                emitCurrent(ch);
                return;
            } else if ((ces & 4294967040L) != Ce32Utils.primaryForOffset(this.rightTrie.ces[ces2 >>> 13], ch)) {
                emitCurrent(ch);
                return;
            }
        }
        // Different tags always count as a difference; from here on both tags are equal.
        if (tag != tag2) {
            emitCurrent(ch);
            return;
        }
        if (tag == 5) {
            // Tags 5 and 6 point to runs in lastByteMap and ces; the lengths and then every
            // element must match, or the code point is emitted. Matching runs return without
            // emitting.
            int length = Ce32Utils.lengthOf(ces);
            if (length != Ce32Utils.lengthOf(ces2)) {
                emitCurrent(ch);
                return;
            }
            int i13 = ces >>> 13;
            int i14 = ces2 >>> 13;
            while (i4 < length) {
                if (this.leftTrie.lastByteMap[i13 + i4] != this.rightTrie.lastByteMap[i14 + i4]) {
                    emitCurrent(ch);
                    return;
                }
                i4++;
            }
            return;
        }
        if (tag == 6) {
            int length2 = Ce32Utils.lengthOf(ces);
            if (length2 != Ce32Utils.lengthOf(ces2)) {
                emitCurrent(ch);
                return;
            }
            int i15 = ces >>> 13;
            int i16 = ces2 >>> 13;
            while (i4 < length2) {
                if (this.leftTrie.ces[i15 + i4] != this.rightTrie.ces[i16 + i4]) {
                    emitCurrent(ch);
                    return;
                }
                i4++;
            }
            return;
        }
        if (tag == 12) {
            StringBuilder sb2 = new StringBuilder();
            int decomposeHangul = CompatHelpers.decomposeHangul(ch, sb2);
            char charAt = sb2.charAt(0);
            CharClass charClass = this.sink;
            // Tag 12 is not compared through table data: ch is added only if the sink already
            // holds one of the chars its decomposition produced, so the result depends on what was
            // added earlier; the third char is checked only when the call returns 3.
            if (charClass.contains(charAt) || charClass.contains(sb2.charAt(1)) || (decomposeHangul == 3 && charClass.contains(sb2.charAt(2)))) {
                emitCurrent(ch);
                return;
            }
            return;
        }
        // For any other tag, or two values that are not special, a difference is exactly a
        // difference in the raw values.
        if (ces != ces2) {
            emitCurrent(ch);
        }
    }
}
