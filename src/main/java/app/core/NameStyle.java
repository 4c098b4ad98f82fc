/*
 * Two name-style options: ALL_STYLES or TZ_DATABASE_ABBREVIATIONS.
 */
package app.core;

public enum NameStyle {
    ALL_STYLES,
    TZ_DATABASE_ABBREVIATIONS;

    NameStyle() {
    }
}
