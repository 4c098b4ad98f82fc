/*
 * An element-less marker annotation whose default CLASS retention hides it from runtime
 * reflection.
 */
package app.core;

public @interface LayoutHint {
}
