/*
 * Builds the main dispatcher from an async handler on Android's main looper, and fails with
 * IllegalStateException when no main looper exists.
 */
package app.core;

import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

public final class MainLooperDispatcherFactory implements DispatcherFactory {
	/**
	 * Half of Integer.MAX_VALUE, which is 1073741823 under integer division.
	 */
	@Override public int getLoadPriority() { return Integer.MAX_VALUE / 2; }


	@Override public String hintText() {
		return "For tests Dispatchers.setMain from kotlinx-coroutines-test module can be used";
	}

	@Override public AbstractNode createDispatcher(List allFactories) throws IllegalAccessException, InstantiationException,
			NoSuchMethodException, InvocationTargetException {
		Looper mainLooper = Looper.getMainLooper();
		if (mainLooper == null) throw new IllegalStateException("The main looper is not available");
		return new MainDispatcherBase(AsyncHandlers.createAsync(mainLooper));
	}
}
