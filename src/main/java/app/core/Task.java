package app.core;

import java.util.concurrent.Executor;

/**
 * Represents the result of an asynchronous operation.
 *
 * <p>Operations can finish in a success or failure state.</p>
 */
public abstract class Task {
    public abstract TaskImpl addOnSuccessListener(Executor executor, ResultAwaiter parser);

    public abstract TaskImpl continueWithTask(SerialExecutor executor, ResponseParser parser);

    public abstract TaskImpl continueWith(Executor executor, Receiver parser);

    public abstract Exception getException();

    public abstract Object getResult();

    public abstract boolean isSuccessful();

}
