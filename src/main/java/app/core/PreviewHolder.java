/*
 * Holds one public previewer reference, typed only as Object, with no behaviour.
 */
package app.core;

public class PreviewHolder {
    public Object previewer;
}
