/*
 * Abstract base that lets a subclass serve as Android Spannable text.
 */
package app.core;

import android.text.Spannable;

public abstract class SpannableText implements Spannable {}
