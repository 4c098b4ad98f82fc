/*
 * Runnable that carries out one installation operation chosen by mode. Mode 0 hands the whole job
 * to the controller's registerOrRefresh. Any other mode reads the stored entry under locks, then
 * registers it when it is unregistered or failed, or refreshes its token when forced or when the
 * entry needs a refresh. A successful result is saved, the cached ID is updated, and listeners are
 * told of the new ID and state. Failures and unusable results go to notifyError instead.
 */
package app.core;

import java.io.IOException;

public final class InstallationTask implements Runnable {
    public final int mode;
    public final FirebaseInstallationsController registrar;
    public final boolean force;

    public InstallationTask(FirebaseInstallationsController firebaseInstallationsApi, boolean z, int mode) {
        this.mode = mode;
        this.registrar = firebaseInstallationsApi;
        this.force = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                this.registrar.registerOrRefresh(this.force);
                return;
            default:
                {
                    FirebaseInstallationsController firebaseInstallationsApi = this.registrar;
                    boolean valid = this.force;
                    InstallationEntry entry;
                    // Read the stored entry under both the in-process and the cross-process lock
                    synchronized (FirebaseInstallationsController.LOCK) {
                        AppHandle app = firebaseInstallationsApi.app;
                        // The app must be active before the cross-process lock is taken. The lock
                        // is released in finally so a failed read cannot leave it held, and a null
                        // lock is skipped.
                        app.ensureActive();
                        ProcessLock lock = ProcessLock.acquire(app.context);
                        try {
                            entry = firebaseInstallationsApi.store.read();
                        } finally {
                            if (lock != null) {
                                lock.release();
                            }
                        }
                    }
                    InstallationStatus errorStatus;
                    Exception e;
                    InstallationEntry updated;
                    try {
                        errorStatus = InstallationStatus.REGISTER_ERROR;
                        InstallationStatus status = entry.status;
                        if (status == errorStatus || status == InstallationStatus.UNREGISTERED) {
                            updated = firebaseInstallationsApi.register(entry);
                        } else {
                            // Without force, an entry that does not need a refresh ends the task
                            // with no save and no notification.
                            if (!valid && !firebaseInstallationsApi.utils.needsRefresh(entry)) {
                                return;
                            }
                            updated = firebaseInstallationsApi.refreshToken(entry);
                        }
                    } catch (InstallationsException ex) {
                        // A failed register or refresh call is reported and nothing is saved.
                        e = ex;
                        firebaseInstallationsApi.notifyError(e);
                        return;
                    }
                    firebaseInstallationsApi.save(updated);
                    firebaseInstallationsApi.updateCachedId(entry, updated);
                    InstallationStatus registered = InstallationStatus.REGISTERED;
                    if (updated.status == registered) {
                        firebaseInstallationsApi.notifyIdChanged(updated.installationId);
                    }
                    InstallationStatus newStatus = updated.status;
                    // A saved result can still be a failure. REGISTER_ERROR becomes a generic
                    // exception, and NOT_GENERATED or ATTEMPT_MIGRATION becomes an IOException
                    // asking the caller to retry. Any other status is passed to notifyState.
                    if (newStatus == errorStatus) {
                        e = new InstallationsException();
                    } else {
                        if (newStatus != InstallationStatus.NOT_GENERATED && newStatus != InstallationStatus.ATTEMPT_MIGRATION) {
                            firebaseInstallationsApi.notifyState(updated);
                            return;
                        }
                        e = new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request.");
                    }
                    firebaseInstallationsApi.notifyError(e);
                    return;
                }
        }
    }
}
