/*
 * Empty abstract base class that declares no members and serves only as a common supertype.
 */
package app.core;

public abstract class BaseToken2 {
}
