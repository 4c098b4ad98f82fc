/*
 * Holds three strings set once in the constructor: title, subtitle and description. None of them
 * is checked for null.
 */
package app.core;

public final class TextInfo {

    public final String title;
    public final String subtitle;
    public final String description;

    public TextInfo(String title, String subtitle, String description) {
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
    }
}
