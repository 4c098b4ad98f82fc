/*
 * Finds a Frame2 by its name.
 */
package app.core;

public interface NameResolver {
    Frame2 resolve(String name);
}
