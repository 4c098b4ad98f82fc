/*
 * An empty class with no members, so instances hold nothing.
 */
package app.core;

public class LoadedSource {
}
