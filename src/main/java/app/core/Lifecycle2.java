/*
 * Marker interface that adds nothing to Tag.
 */
package app.core;

public interface Lifecycle2 extends Tag {

}
