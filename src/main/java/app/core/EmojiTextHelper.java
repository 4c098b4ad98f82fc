/*
 * Parses a binary table of entries and their short triplets, deletes whole emoji spans on a delete
 * key, and scans text for emoji sequences with a trie-based matcher. The fields are typed Object
 * and cast inside each method. The constructor fills metadata, reader and glyphs from the buffer.
 * processEmojis casts reader to FragmentStore and glyphs to int[], and checkEmojiSupport casts
 * metadata to EmojiSupportChecker. processEmojis calls checkEmojiSupport for each match, and only
 * matches the platform cannot draw reach the callback, unless force is set.
 */
package app.core;

import android.graphics.Rect;
import android.os.Build;
import android.text.Editable;
import android.text.Selection;
import android.text.TextPaint;
import android.util.SparseArray;
import android.view.KeyEvent;

import java.nio.ByteBuffer;

public final class EmojiTextHelper {
    public Object metadata;
    public Object source;
    public boolean emojiEnabled;
    public Object reader;
    public Object glyphs;

    /**
     * Reads the buffer strictly in sequence, so the order of the reads below must match the layout
     * byte for byte.
     */
    public EmojiTextHelper(BufferSlice bufferSlice) {
        ValueHolder4 metaSupport = new ValueHolder4();
        this.metadata = metaSupport;
        this.source = bufferSlice;
        this.emojiEnabled = false;
        ByteBuffer byteBuffer = bufferSlice.buildBuffer(false);
        this.reader = new ChunkHeader(byteBuffer);
        ChunkHeader meta = (ChunkHeader) reader;

        // Checks the header tag through checkMagic before any field is read.
        meta.checkMagic(1313686354);
        byte[] bArr = new byte[4];
        byteBuffer.get(bArr);

        // Values read and discarded only move the position forward; removing one would shift every
        // later field.
        byteBuffer.getInt();
        // The entry count is a signed short and sizes the array below, so a negative value makes
        // the allocation throw.
        metaSupport.value = byteBuffer.getShort();
        byteBuffer.getShort();

        byteBuffer.getInt();
        byteBuffer.getInt();
        byteBuffer.getInt();
        byteBuffer.getInt();

        this.glyphs = new Pool[metaSupport.value];
        // First pass: one 8-byte header per entry, made of a short triplet count, an ignored short
        // and an int.
        for (int i2 = 0; i2 < metaSupport.value; i2++) {
            ((Pool[]) this.glyphs)[i2] = new Pool(1);
            ((Pool[]) this.glyphs)[i2].flags = byteBuffer.getShort();
            ((Pool[]) this.glyphs)[i2].getClass();
            byteBuffer.getShort();
            ((Pool[]) this.glyphs)[i2].count = byteBuffer.getInt();
        }
        // Second pass, run only after all headers are read: each entry has `flags` records of 8
        // bytes. For example, two entries with counts 3 and 1 take 16 header bytes and then 32
        // bytes of records.
        for (int i3 = 0; i3 < metaSupport.value; i3++) {
            ((Pool[]) this.glyphs)[i3].payload = new ShortTriplet[((Pool[]) this.glyphs)[i3].flags];
            for (int i4 = 0; i4 < ((Pool[]) this.glyphs)[i3].flags; i4++) {
                // Record layout is three shorts stored in first, third, second order, then two
                // ignored bytes.
                ShortTriplet entry = new ShortTriplet();
                entry.first = byteBuffer.getShort();
                entry.third = byteBuffer.getShort();
                entry.second = byteBuffer.getShort();
                byteBuffer.get();
                byteBuffer.get();
                ((ShortTriplet[]) ((Pool[]) this.glyphs)[i3].payload)[i4] = entry;
            }
        }
    }

    /**
     * Returns true only when it deleted a span. Any modifier key, a missing selection or a
     * non-empty selection leaves the text unchanged.
     */
    public static boolean handleEmojiDelete(Editable editable, KeyEvent keyEvent, boolean forwardDelete) {
        EmojiSpan[] emojiSpanArr;
        if (!KeyEvent.metaStateHasNoModifiers(keyEvent.getMetaState())) {
            return false;
        }
        int selectionStart = Selection.getSelectionStart(editable);
        int selectionEnd = Selection.getSelectionEnd(editable);
        if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd && (emojiSpanArr = (EmojiSpan[]) editable.getSpans(selectionStart, selectionEnd, EmojiSpan.class)) != null && emojiSpanArr.length > 0) {
            for (EmojiSpan emojiSpan : emojiSpanArr) {
                int spanStart = editable.getSpanStart(emojiSpan);
                int spanEnd = editable.getSpanEnd(emojiSpan);
                // Forward delete removes a span that starts at the cursor, and backspace removes
                // one that ends there. A cursor strictly inside a span removes it either way. For
                // example, with a span at 4..6 and the cursor at 6, backspace deletes 4..6. Only
                // the first matching span is deleted.
                if ((forwardDelete && spanStart == selectionStart) || ((!forwardDelete && spanEnd == selectionStart) || (selectionStart > spanStart && selectionStart < spanEnd))) {
                    editable.delete(spanStart, spanEnd);
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Walks code points from start to end and stops at end, after maxEmojiCount reported matches,
     * or when the callback returns false. It returns whatever the callback accumulated. start
     * marks the beginning of the current candidate, and currentOffset marks the scan position.
     */
    public final Object processEmojis(CharSequence charSequence, int start, int end, int maxEmojiCount, boolean force, EmojiProcessCallback callback) {
        TrieNode root = (TrieNode) ((FragmentStore) this.reader).addedFragments;
        int[] defaultStyleExceptions = (int[]) this.glyphs;
        boolean enabled = this.emojiEnabled;
        EmojiPresentationMatcher stateMachine = new EmojiPresentationMatcher(root, enabled, defaultStyleExceptions);
        int codePoint = Character.codePointAt(charSequence, start);
        int addedCount = 0;
        boolean keepProcessing = true;
        int currentOffset = start;
        // Actions: 1 = no match, restart after start; 2 = keep matching; 3 = emit the matched emoji.
        while (currentOffset < end && addedCount < maxEmojiCount && keepProcessing) {
            SparseArray children = stateMachine.current.children;
            TrieNode next;
            if (children == null) {
                next = null;
            } else {
                next = (TrieNode) children.get(codePoint);
            }
            int action;
            // State 2 means a match is in progress. Outside it, only a trie child of the root can
            // begin one.
            if (stateMachine.state != 2) {
                if (next == null) {
                    stateMachine.reset();
                    action = 1;
                } else {
                    stateMachine.state = 2;
                    stateMachine.current = next;
                    stateMachine.offset = 1;
                    action = 2;
                }
            } else if (next == null) {
                // Inside a match, code point 65038 aborts the attempt, while 65039 is consumed
                // without moving in the trie.
                if (codePoint != 65038) {
                    if (codePoint == 65039) {
                        action = 2;
                    } else {
                        TrieNode current = stateMachine.current;
                        if (current.value != null) {
                            // A match of a single code point is emitted only when the matcher
                            // reports a variation sequence. Longer matches are emitted as soon as
                            // the trie cannot continue.
                            if (stateMachine.offset == 1) {
                                if (!stateMachine.isVariationSequence()) {
                                    stateMachine.reset();
                                    action = 1;
                                } else {
                                    current = stateMachine.current;
                                    stateMachine.cursorNode = current;
                                    stateMachine.reset();
                                    action = 3;
                                }
                            } else {
                                stateMachine.cursorNode = current;
                                stateMachine.reset();
                                action = 3;
                            }
                        } else {
                            stateMachine.reset();
                            action = 1;
                        }
                    }
                } else {
                    stateMachine.reset();
                    action = 1;
                }
            } else {
                stateMachine.current = next;
                stateMachine.offset++;
                action = 2;
            }
            stateMachine.lastCodePoint = codePoint;
            if (action != 1) {
                if (action == 2) {
                    // Advances by charCount, so a surrogate pair counts as one step. The continue
                    // skips the start update, so start stays at the beginning of the candidate.
                    currentOffset = Character.charCount(codePoint) + currentOffset;
                    if (currentOffset < end) {
                        codePoint = Character.codePointAt(charSequence, currentOffset);
                    }
                    continue;
                }
                if (action != 3) {
                    continue;
                }
                // Reports the match only when forced or when the paint cannot draw it.
                // currentOffset is not advanced here, so the code point that ended the match is
                // examined again from a fresh state.
                if (force || !checkEmojiSupport(charSequence, start, currentOffset, stateMachine.cursorNode.value)) {
                    keepProcessing = callback.match(charSequence, start, currentOffset, stateMachine.cursorNode.value);
                    addedCount++;
                }
            } else {
                // On a failed attempt, scanning resumes one code point after the candidate's
                // start, not at the point of failure. For example, if "AB" fails at B, the next
                // attempt begins at B.
                currentOffset = Character.charCount(Character.codePointAt(charSequence, start)) + start;
                if (currentOffset < end) {
                    codePoint = Character.codePointAt(charSequence, currentOffset);
                }
            }
            start = currentOffset;
        }
        // Reports a match still open when the range ends, under the same rules as in the loop. The
        // callback's return value is ignored here.
        if (stateMachine.state == 2 && stateMachine.current.value != null && (stateMachine.offset > 1 || stateMachine.isVariationSequence()) && addedCount < maxEmojiCount && keepProcessing
                && (force || !checkEmojiSupport(charSequence, start, currentOffset, stateMachine.current.value))) {
            callback.match(charSequence, start, currentOffset, stateMachine.current.value);
        }
        return callback.getResult();
    }

    /**
     * Returns whether the platform can draw the sequence. The answer is computed once per
     * CoverageTable and then read back from its cached bits.
     */
    public final boolean checkEmojiSupport(CharSequence charSequence, int start, int end, CoverageTable emojiCoverage) {
        // The low two bits cache the result: 0 unchecked, 1 no glyph, 2 glyph present.
        int cached = emojiCoverage.cachedHash & 3;
        if (cached == 0) {
            SupportSource supportSource = (SupportSource) this.metadata;
            TableBase root = emojiCoverage.getRoot();
            int fieldOffset = root.fieldOffset(8);
            // Reads field slot 8 of the table as the SDK level that added the emoji, or 0 when the
            // field is absent.
            short sdkAdded = fieldOffset != 0 ? ((ByteBuffer) root.buffer).getShort(fieldOffset + root.tablePos) : (short) 0;
            EmojiSupportChecker checker = (EmojiSupportChecker) supportSource;
            int sdkInt = Build.VERSION.SDK_INT;
            boolean hasGlyph;
            check: {
                // From API 23 the glyph is measured. Below that, an emoji added after the running
                // SDK counts as unsupported without any measuring.
                if (sdkInt >= 23 || sdkAdded <= sdkInt) {
                    ThreadLocal builderCache = EmojiSupportChecker.builderCache;
                    // Reuses one StringBuilder per thread to copy the range start to end.
                    if (builderCache.get() == null) {
                        builderCache.set(new StringBuilder());
                    }
                    StringBuilder sb = (StringBuilder) builderCache.get();
                    sb.setLength(0);
                    while (start < end) {
                        sb.append(charSequence.charAt(start));
                        start++;
                    }
                    TextPaint paint = checker.textPaint;
                    String text = sb.toString();
                    ThreadLocal threadLocal = ThreadLocals.threadLocal;
                    if (Build.VERSION.SDK_INT >= 23) {
                        hasGlyph = AndroidCompat3.hasGlyphCompat(paint, text);
                    } else {
                        int length = text.length();
                        // A lone whitespace character counts as drawable.
                        if (length != 1 || !Character.isWhitespace(text.charAt(0))) {
                            float missingGlyphWidth = paint.measureText("\udb3f\udffd");
                            float letterWidth = paint.measureText("m");
                            float textWidth = paint.measureText(text);
                            float partsWidth = 0.0f;
                            // Zero width means nothing was drawn.
                            if (textWidth == 0.0f) {
                                hasGlyph = false;
                            } else {
                                if (text.codePointCount(0, text.length()) > 1) {
                                    // A sequence of several code points wider than two "m" letters
                                    // did not join into one glyph. For example, with "m" at 10 and
                                    // a text width of 25, the result is false.
                                    if (textWidth > letterWidth * 2.0f) {
                                        hasGlyph = false;
                                        break check;
                                    }
                                    int next;
                                    for (int index = 0; index < length; index = next) {
                                        next = Character.charCount(text.codePointAt(index)) + index;
                                        partsWidth += paint.measureText(text, index, next);
                                    }
                                    // If the whole sequence is at least as wide as its parts
                                    // measured one by one, the parts did not merge.
                                    if (textWidth >= partsWidth) {
                                        hasGlyph = false;
                                        break check;
                                    }
                                }
                                // A width equal to the reference string's width is not decisive,
                                // so the two text bounds are compared instead.
                                if (textWidth == missingGlyphWidth) {
                                    ThreadLocal threadLocal2 = ThreadLocals.threadLocal;
                                    // Reuses one pair of Rects per thread and clears them before
                                    // each measurement.
                                    RectPair rectPair = (RectPair) threadLocal2.get();
                                    if (rectPair == null) {
                                        rectPair = new RectPair(new Rect(), new Rect());
                                        threadLocal2.set(rectPair);
                                    } else {
                                        ((Rect) rectPair.first).setEmpty();
                                        ((Rect) rectPair.second).setEmpty();
                                    }
                                    Rect rect = (Rect) rectPair.first;
                                    paint.getTextBounds("\udb3f\udffd", 0, 2, rect);
                                    Rect rect2 = (Rect) rectPair.second;
                                    paint.getTextBounds(text, 0, length, rect2);
                                    hasGlyph = !rect.equals(rect2);
                                } else {
                                    hasGlyph = true;
                                }
                            }
                        } else {
                            hasGlyph = true;
                        }
                    }
                } else {
                    hasGlyph = false;
                }
            }
            // Keeps bit value 4 and replaces only the low two bits with 1 or 2.
            int keptBits = emojiCoverage.cachedHash & 4;
            emojiCoverage.cachedHash = hasGlyph ? keptBits | 2 : keptBits | 1;
        }
        return (emojiCoverage.cachedHash & 3) == 2;
    }

    public EmojiTextHelper() {}
}
