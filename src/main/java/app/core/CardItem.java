/*
 * Holds one public String field, title, and nothing else.
 */
package app.core;

public class CardItem {
    public String title;
}
