/*
 * Declares a single lookup that returns a Logger3 for a name.
 */
package app.core;

public interface ILoggerFactory {
    Logger3 getLogger(String name);
}
