/*
 * Runnable base that adds a layout dispatch hook and a boolean test on a size and a uuid.
 */
package app.core;

public abstract class ResultCallback2 implements Runnable {
	public abstract void dispatch(FlexLayout layout);
	public abstract boolean accept(int size, String uuid);

}
