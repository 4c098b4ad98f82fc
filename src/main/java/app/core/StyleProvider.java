/*
 * Single-method interface that creates StringArrayOptions from a string and an index.
 */
package app.core;

public interface StyleProvider {
    StringArrayOptions createStyle(String data, int index);
}
