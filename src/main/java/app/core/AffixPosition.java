/*
 * Four placements of an affix, before or after a prefix or suffix.
 */
package app.core;

public enum AffixPosition {
    BEFORE_PREFIX,
    AFTER_PREFIX,
    BEFORE_SUFFIX,
    AFTER_SUFFIX;
}
