/*
 * An empty public class in app.core that declares no members.
 */
package app.core;

public class ArrayUtil {
}
