package com.google.android.material.textfield;

import app.core.SceneOps;

/** A text field's error and counter state: whether errors show, the error text, the counter label. */
public final class IndicatorViewController {
    /** Whether errors are enabled. */
    public boolean errorEnabled;
    public CharSequence errorText;
    /** The view showing the character counter, or null while the counter is off. */
    public SceneOps counterLabel;
}
