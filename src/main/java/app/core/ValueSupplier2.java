/*
 * Generic supplier with a single get method that returns a value of type K.
 */
package app.core;

public interface ValueSupplier2<K>
{
	K get();

}
