/*
 * Abstract subtype of Element2 that declares no members of its own.
 */
package app.core;

public abstract class Renderable2 extends Element2 {
}
