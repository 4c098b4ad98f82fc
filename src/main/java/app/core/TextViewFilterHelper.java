/*
 * Holds an EmojiTextViewHelper created for the given TextView and forwards input filters, all-caps
 * and enabled state to it. EmojiCompat.instance is read anew on every call, so each call's
 * behaviour follows whether it exists at that moment.
 */
package app.core;

import android.text.InputFilter;
import android.widget.TextView;

/**
 * Passes calls to the emoji helper only while EmojiCompat.instance exists. Without it, each call
 * degrades in its own way.
 */
public final class TextViewFilterHelper extends AppHelper
{
    public final EmojiTextViewHelper helper;

    public final InputFilter[] applyInputFilters(InputFilter[] inputFilters)
    {
        if(
            (
                EmojiCompat.instance == null
            )
        )
        {
            // Without EmojiCompat the caller's filter array is returned as is.
            return inputFilters;
        }
        return helper.applyInputFilters(
            inputFilters
        );
    }

    public final void setFlagC(boolean bl)
    {
        // Without EmojiCompat the all-caps setting is dropped.
        if(
            (
                EmojiCompat.instance == null
            )
        )
        {
        }
        else
        {
            helper.setAllCaps(bl);
        }
    }

    public final void setFlagA(boolean bl)
    {
        if(
            (
                EmojiCompat.instance == null
            )
        )
        {
            // Without EmojiCompat only the helper's enabled field is written, and setEnabled is
            // not called.
            helper.enabled = bl;
        }
        else
        {
            helper.setEnabled(bl);
        }
    }

    public TextViewFilterHelper(TextView textView)
    {
        helper = new EmojiTextViewHelper(
            textView
        );
    }
}
