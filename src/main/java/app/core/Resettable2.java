/*
 * Extends Tag with one accessor that returns an untyped payload object.
 */
package app.core;

public interface Resettable2 extends Tag {
  Object getPayload();
}
