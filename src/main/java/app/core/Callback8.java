/*
 * Single-method callback: run2 takes no arguments and returns nothing.
 */
package app.core;

public interface Callback8 {
	void run2();
}
