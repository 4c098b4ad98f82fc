package app.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorHolder extends UiBridge
{	
	public Object initiatingPacket;
	/** A shared pool for waits off the caller's thread; its threads start on first use. */
	public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
	
	
	/**
	 * Используется пул из 4 потоков.
	 */
	public ExecutorHolder()
	{
		// Pool threads come from NamedThreadFactory4 bound to this holder.
		Executors.newFixedThreadPool(4, new NamedThreadFactory4(this));
	}
}
