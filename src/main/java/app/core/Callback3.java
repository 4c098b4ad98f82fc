/*
 * Single-method callback that receives a MenuBuilder result.
 */
package app.core;

public interface Callback3
{
	void onResult(MenuBuilder target);
}
