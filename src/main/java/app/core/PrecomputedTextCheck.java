/*
 * Reports whether a Spannable is already an Android PrecomputedText.
 */
package app.core;

import android.text.PrecomputedText;
import android.text.Spannable;

public final class PrecomputedTextCheck extends ColorMode {
    @Override public final boolean isPrecomputed(Spannable text) {
        return text instanceof PrecomputedText;
    }
}
