/*
 * Receives the outcome of an installation lookup: either a persisted entry or an exception, each
 * handler returning a boolean.
 */
package app.core;

public interface InstallationStateListener {
   boolean onResult(PersistedInstallationEntry result);

   boolean onException(Exception error);
}
