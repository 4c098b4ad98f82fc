/*
 * Abstract subclass of CollectionUtils that declares no members of its own.
 */
package app.core;

public abstract class BaseTask extends CollectionUtils
{
}
