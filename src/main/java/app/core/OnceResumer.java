/*
 * Wraps a ValueFunction so that it runs at most once with a Throwable. invoke casts its argument
 * and delegates to handle. handle flips _invoked from 0 to 1 atomically, and only the caller that
 * wins that compare-and-set reaches the handler, even across threads.
 */
package app.core;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class OnceResumer extends AbstractNode3
{
	public static final AtomicIntegerFieldUpdater INVOKED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(OnceResumer.class, "_invoked");
	private volatile int _invoked = 0;
	public final ValueFunction handler;

	public OnceResumer(ValueFunction function)
	{
		handler = function;
	}

	@Override
	public final Object invoke(Object throwable)
	{
		handle((Throwable) throwable);
		return VoidValue.INSTANCE;
	}
	@Override
	public final void handle(Throwable throwable)
	{
		if (INVOKED_UPDATER.compareAndSet(this, 0, 1))
		{
			handler.evaluate(throwable);
		}
	}
}
