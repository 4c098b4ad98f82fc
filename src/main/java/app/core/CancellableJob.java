/*
 * A context element that reports whether it is active and can be dequeued with a cancellation
 * cause.
 */
package app.core;

import java.util.concurrent.CancellationException;

public interface CancellableJob extends ContextElement {
	boolean isActive();

	void dequeueJob(CancellationException cause);
}
