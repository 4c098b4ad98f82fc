/*
 * Declares no fields, constructors or methods, so an instance carries no state of its own.
 */
package app.core;

public class Blip {
}
