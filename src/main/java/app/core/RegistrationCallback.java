/*
 * Completes a task with the installation id once a persisted entry reports UNREGISTERED,
 * REGISTERED or REGISTER_ERROR, and returns true to mark it handled.
 */
package app.core;

public final class RegistrationCallback implements InstallationStateListener {
    public final TaskCompletion sink;

    public RegistrationCallback(TaskCompletion completionSource) {
        this.sink = completionSource;
    }

    @Override
    public final boolean onException(Exception e) {
        return false;
    }

    @Override
    public final boolean onResult(PersistedInstallationEntry result) {
        RegisterStatus status = result.registrationStatus;
        if (status == RegisterStatus.UNREGISTERED || status == RegisterStatus.REGISTERED || status == RegisterStatus.REGISTER_ERROR) {
            TaskCompletion completionSource = this.sink;
            completionSource.setResult(result.firebaseInstallationId);
            return true;
        }
        return false;
    }
}
