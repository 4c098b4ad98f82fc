/*
 * Empty abstract base class; it declares no members.
 */
package app.core;

public abstract class BaseResource {
}
