/*
 * Holds one shared TextMatcher instance, and the private constructor blocks instances.
 */
package app.core;

/** Shared text matchers. */
public final class TextMatchers {

    public static final TextMatcher DEFAULT = new TextMatcher();

    private TextMatchers() {
    }
}
