/*
 * Interface that adds no members to ValueProvider and only names it under this type.
 */
package app.core;

public interface ConfigSource extends ValueProvider
{
}
