/*
 * Declares an empty public class; its instances carry no state or methods.
 */
package app.core;

public class ScaleFactor {
}
