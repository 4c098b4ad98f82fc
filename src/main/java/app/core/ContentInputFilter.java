/*
 * InputFilter that removes typed characters rejected by the validator of the owner's current
 * InputContext. Each character is tested on its own; accepted ones go into a buffer. When every
 * character passes, the filter returns null, so Android keeps the input unchanged. Otherwise it
 * returns the buffer, wrapped with copied spans if the source was styled.
 */
package app.core;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.stream.IntStream;

public final class ContentInputFilter implements InputFilter
{
    public final DispatchRunnable5 owner;


    public ContentInputFilter(final DispatchRunnable5 owner)
    {
        this.owner = owner;
    }

    @Override
    public final CharSequence filter(final CharSequence sequence, final int start, final int end, final Spanned spanned,
        final int dstart, final int dend)
    {
        final StringBuilder sb = new StringBuilder(end - start);
        boolean eligible = true;


        for (int idx = start; idx < end; idx++)
        {
            final char c = sequence.charAt(idx);
            // The payload is read again for each character, so a validator swapped in between
            // characters takes effect at once.
            final InputContext payload = (InputContext) this.owner.payload;
            if (payload.validator != null)
            {
                final InputValidator validator = payload.validator;
                String text = "" + c;
                final EditField rules = validator.editField;
                // The character's code units are mapped through CharSourceOperator, and every
                // mapped value must satisfy rules.inputFilter; a null filter accepts everything.
                if (rules.inputFilter != null &&
                    !IntStream.range(0, text.length()).map(new CharSourceOperator(text, 3)).allMatch(rules.inputFilter))
                {
                    eligible = false;
                    continue;
                }
            }

            sb.append(c);
        }

        CharSequence result = null;

        // result stays null when nothing was dropped, and null tells Android to accept the source
        // as is.
        if (!eligible)
        {
            if ((sequence instanceof Spanned))
            {
                final SpannableString result1 = new SpannableString(sb);
                TextUtils.copySpansFrom((Spanned) sequence, start, sb.length(), null, result1, 0);
                result = result1;
            }
            else
            {
                result = sb;
            }
        }

        return result;
    }
}
