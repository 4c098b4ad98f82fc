/*
 * Runs emoji processing over text, reports loaded metadata to editors and starts metadata loading.
 * processText widens the requested range over the emoji spans it touches and clears those spans.
 * It then hands the range to the shared EmojiTextHelper together with a SpanApplier.
 */
package app.core;

import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.inputmethod.EditorInfo;

import java.nio.ByteBuffer;

public final class EmojiInputConnection extends CompatWrapper {

    public volatile FragmentStore metadata;

    public volatile EmojiTextHelper emojiProcessor;

    public final CharSequence processText(CharSequence charSequence, int start, int end, boolean replaceAll) {
        EmojiTextHelper processor = this.emojiProcessor;
        // EditableImpl text is processed inside a batch edit, which the finally block closes even
        // on an early return or an exception.
        boolean batchEdit = charSequence instanceof EditableImpl;
        if (batchEdit) {
            ((EditableImpl)charSequence).beginBatchEdit();
        }
        try {
            SpannableWrapper spannableWrapper;
            if (!batchEdit && !(charSequence instanceof Spannable)) {
                // Plain spanned text is only wrapped when emoji spans lie in or next to the range.
                if (charSequence instanceof Spanned
                        && ((Spanned)charSequence).nextSpanTransition(start - 1, end + 1, EmojiSpan.class) <= end) {
                    spannableWrapper = new SpannableWrapper();
                    spannableWrapper.copied = false;
                    spannableWrapper.delegate = new SpannableString(charSequence);
                } else {
                    spannableWrapper = null;
                }
            } else {
                spannableWrapper = new SpannableWrapper((Spannable)charSequence);
            }
            if (spannableWrapper != null) {
                EmojiSpan[] spans = spannableWrapper.delegate.getSpans(start, end, EmojiSpan.class);
                if (spans != null && spans.length > 0) {
                    for (EmojiSpan span : spans) {
                        int spanStart = spannableWrapper.delegate.getSpanStart(span);
                        int spanEnd = spannableWrapper.delegate.getSpanEnd(span);
                        // A span starting exactly at end lies just past the range and is kept. Any
                        // other overlapping span is removed, and the range grows to cover it, so
                        // range 5..6 with a span at 3..7 becomes 3..7.
                        if (spanStart != end) {
                            spannableWrapper.removeSpan(span);
                        }
                        start = Math.min(spanStart, start);
                        end = Math.max(spanEnd, end);
                    }
                }
            }

            // An empty range, or one starting at or past the text's length, leaves the text as it
            // was.
            if (start == end || start >= charSequence.length()) {
                return charSequence;
            }
            SpannableWrapper result = (SpannableWrapper)processor.processEmojis(
                charSequence,
                start,
                end,
                Integer.MAX_VALUE,
                replaceAll,
                new SpanApplier(spannableWrapper, (ColorMode)processor.source)
            );
            // A null result returns the original text; otherwise the text inside the returned
            // wrapper is returned.
            if (result == null) {
                return charSequence;
            }
            return result.delegate;
        } finally {
            if (batchEdit) {
                ((EditableImpl)charSequence).endBatchEdit();
            }
        }
    }

    /**
     * Tells an editor, through the EditorInfo extras, which metadata version is loaded and that
     * replaceAll is off. It needs metadata to be set, since its table is read.
     */
    public final void updateEditorInfo(EditorInfo info) {
        BaseBundle extras = info.extras;
        TableBase table = (ByteTable)this.metadata.activeStates;
        // fieldOffset(4) gives the field's position relative to tablePos, and 0 when the field is
        // missing.
        int offset = table.fieldOffset(4);
        // Metadata version from the table's first field, 0 when absent.
        extras.putInt(
            "android.support.text.emoji.emojiCompat_metadataVersion",
            offset != 0 ? ((ByteBuffer)table.buffer).getInt(offset + table.tablePos) : 0
        );
        Bundle bundle = info.extras;
        bundle.putBoolean("android.support.text.emoji.emojiCompat_replaceAll", false);
    }

    /**
     * Hands the target's loader a callback bound to this object. Any Throwable raised while doing
     * so goes to the target's onLoadFailed instead of propagating.
     */
    public final void initialize() {
        try {
            RequestCallback callback = new RequestCallback(this);
            ((EmojiCompat)this.target).loader.onResult(callback);
        } catch (Throwable e) {
            ((EmojiCompat)this.target).onLoadFailed(e);
        }
    }

    public EmojiInputConnection(final int hash, final Object target) {
        super(hash, target);
    }
}
