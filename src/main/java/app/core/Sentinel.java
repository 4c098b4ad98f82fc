/*
 * Final subclass of ArrayCloneable that declares no members of its own.
 */
package app.core;

public final class Sentinel extends ArrayCloneable {
}
