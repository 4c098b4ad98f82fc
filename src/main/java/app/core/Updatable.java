/*
 * Declares nothing beyond ValueProvider and gives those methods another type name.
 */
package app.core;

public interface Updatable extends ValueProvider  {

}
