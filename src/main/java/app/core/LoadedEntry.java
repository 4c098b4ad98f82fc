/*
 * An empty class; it carries no data and no behavior.
 */
package app.core;

public class LoadedEntry {
}
