/*
 * Abstract subtype of ByteCopier that declares no members of its own.
 */
package app.core;

public abstract class BaseMenu extends ByteCopier {

}
