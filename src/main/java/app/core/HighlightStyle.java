package app.core;

/**
 * The kinds of highlight a text field's overlay draws (TextEditRenderer): SELECTION marks the
 * selected text.
 */
public enum HighlightStyle {
    SELECTION
}
