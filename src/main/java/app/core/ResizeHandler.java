/*
 * An empty class: it defines no members, so it holds nothing.
 */
package app.core;

public class ResizeHandler {
}
