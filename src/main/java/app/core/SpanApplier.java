/*
 * Emoji processing callback that marks matched ranges with EmojiSpans; getResult returns the
 * wrapper, which is null if none was given and nothing was spanned.
 */
package app.core;

import android.text.Spannable;
import android.text.SpannableString;

public final class SpanApplier implements EmojiProcessCallback {
    public SpannableWrapper spannable;
    public final ColorMode spanFactory;

    public SpanApplier(SpannableWrapper spannableWrapper, ColorMode colorMode) {
        this.spannable = spannableWrapper;
        this.spanFactory = colorMode;
    }

    @Override
    public final Object getResult() {
        return this.spannable;
    }

    @Override
    public final boolean match(CharSequence charSequence, int i, int i2, CoverageTable coverageTable) {
        // Matches with bit value 4 of cachedHash set get no span; true is returned in both cases.
        if ((coverageTable.cachedHash & 4) > 0) {
            return true;
        }
        if (this.spannable == null) {
            // Text that is already Spannable is wrapped as is; other text is copied into a
            // SpannableString.
            this.spannable = new SpannableWrapper(charSequence instanceof Spannable ? (Spannable) charSequence : new SpannableString(charSequence));
        }
        this.spanFactory.getClass();
        this.spannable.setSpan(new EmojiSpan(coverageTable), i, i2, 33);
        return true;
    }
}
