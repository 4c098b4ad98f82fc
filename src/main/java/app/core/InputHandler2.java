/*
 * Marker interface with no members; implementing it only adds the Tag type.
 */
package app.core;

public interface InputHandler2 extends Tag {
 // marker
}
