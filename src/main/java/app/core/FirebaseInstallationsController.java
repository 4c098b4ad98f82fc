package app.core;

import android.content.SharedPreferences;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Keeps this installation's id and auth token: reads and writes them in the app's preferences,
 * makes a new id when there is none, and tells listeners of changes and errors. This build talks
 * to no installations service, so registering or refreshing fails and the entry is kept as
 * unregistered.
 */
public class FirebaseInstallationsController {

    /** Guards the stored entry across threads of this process. */
    public static final Object LOCK = new Object();
    public static final Object lock = LOCK;
    /** Marks a listener slot that holds nothing. */
    public static final Object SENTINEL = new Object();

    public final AppHandle app;
    public final Store store;
    public final Utils utils = new Utils();
    public final ArrayList listeners = new ArrayList();
    public volatile String cachedId;
    public volatile boolean active = true;
    public volatile Exception lastError;

    public FirebaseInstallationsController(AppHandle app) {
        this.app = app;
        this.store = new Store(app.context.getSharedPreferences("PersistedInstallation", 0));
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /** Makes sure an id exists, then registers it or refreshes its token when asked. */
    public void registerOrRefresh(boolean forceRefresh) {
        InstallationEntry entry;
        synchronized (LOCK) {
            entry = store.read();
            if (entry.status == InstallationStatus.NOT_GENERATED || entry.status == InstallationStatus.ATTEMPT_MIGRATION) {
                entry = new InstallationEntry(UUID.randomUUID().toString(), InstallationStatus.UNREGISTERED, null, null, 0, 0);
                store.write(entry);
            }
        }
        updateCachedId(null, entry);
        new InstallationTask(this, forceRefresh, 1).run();
    }

    public InstallationEntry register(InstallationEntry entry) throws InstallationsException {
        throw new InstallationsException();
    }

    public InstallationEntry refreshToken(InstallationEntry entry) throws InstallationsException {
        throw new InstallationsException();
    }

    public void save(InstallationEntry entry) {
        synchronized (LOCK) {
            store.write(entry);
        }
    }

    public void updateCachedId(InstallationEntry before, InstallationEntry after) {
        if (after != null && after.installationId != null) {
            cachedId = after.installationId;
        }
    }

    public void notifyIdChanged(String id) {
        cachedId = id;
    }

    public void notifyState(InstallationEntry entry) {
        lastError = null;
    }

    public void notifyError(Exception e) {
        lastError = e;
    }

    /** The entry kept in the app's preferences. */
    public static class Store {
        public final SharedPreferences prefs;

        public Store(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        public InstallationEntry read() {
            String id = prefs.getString("Fid", null);
            int status = prefs.getInt("Status", InstallationStatus.ATTEMPT_MIGRATION.ordinal());
            return new InstallationEntry(id, InstallationStatus.values()[status], prefs.getString("AuthToken", null),
                    prefs.getString("RefreshToken", null), prefs.getLong("ExpiresInSecs", 0),
                    prefs.getLong("TokenCreationEpochInSecs", 0));
        }

        public void write(InstallationEntry entry) {
            prefs.edit().putString("Fid", entry.installationId).putInt("Status", entry.status.ordinal())
                    .putString("AuthToken", entry.authToken).putString("RefreshToken", entry.refreshToken)
                    .putLong("ExpiresInSecs", entry.expiresIn).putLong("TokenCreationEpochInSecs", entry.tokenCreationTime)
                    .commit();
        }
    }

    /** Token timing. */
    public static class Utils {
        /** An hour before expiry a token counts as due for refresh. */
        public boolean needsRefresh(InstallationEntry entry) {
            if (entry.authToken == null || entry.authToken.isEmpty()) return true;
            long now = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
            return entry.tokenCreationTime + entry.expiresIn < now + TimeUnit.HOURS.toSeconds(1);
        }
    }
}
