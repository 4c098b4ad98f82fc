package app.core;

import android.widget.TextView;

/**
 * Key built from a TextView that also keeps that view in a typed field.
 */
public final class TextViewHolder extends Key {
    public final TextView textView;

    public TextViewHolder(TextView textView) {
        super(textView);
        this.textView = textView;
    }
}
