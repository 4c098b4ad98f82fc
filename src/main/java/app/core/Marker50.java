/*
 * Declares no members of its own; implementers are Tags as well.
 */
package app.core;

public interface Marker50 extends Tag {
}
