/*
 * Callback that matches a text range against a coverage table and yields a result.
 */
package app.core;

public interface EmojiProcessCallback {
    boolean match(CharSequence text, int offset, int end, CoverageTable coverage);

    Object getResult();
}
