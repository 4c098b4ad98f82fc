/*
 * Callback that receives a Changeable when a change is reported.
 */
package app.core;

public interface Changeable {
	void onChanged(Changeable changeable);
}
