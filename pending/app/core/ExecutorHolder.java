package app.core;

import java.util.concurrent.Executors;

public final class ExecutorHolder extends UiBridge
{	
	public Object initiatingPacket;
	
	
	/**
	 * Используется пул из 4 потоков.
	 */
	public ExecutorHolder()
	{
		// Pool threads come from NamedThreadFactory4 bound to this holder.
		Executors.newFixedThreadPool(4, new NamedThreadFactory4(this));
	}
}
