/*
 * Declares a single close method taking nothing and returning nothing.
 */
package app.core;

public interface ResourceHandle3 {

	void close();
}
