package app.core;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

/**
 * Makes the main-thread dispatcher; of all factories found, the one with the highest load
 * priority is used. hintText explains what to do when it cannot be made.
 */
public interface DispatcherFactory {
    int getLoadPriority();

    String hintText();

    AbstractNode createDispatcher(List allFactories) throws IllegalAccessException, InstantiationException,
            NoSuchMethodException, InvocationTargetException;
}
