/*
 * Holds the collaborators of the crash-reporting setup and runs its startup. awaitInitialization
 * submits a BackgroundInitTask to the kernel's dispatcher thread pool and waits for it for a
 * bounded time. doBackgroundInitialization, run on a background thread, writes an init marker,
 * prepares the session, finalizes earlier sessions and applies settings, then deletes the marker.
 * setCrashCollectionEnabled stores or clears the collection preference and switches the preference
 * manager's pending task between completed and fresh. The constructor does not set initMarker or
 * sessionController, so both must be assigned before background initialization runs.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.File;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

public final class CrashlyticsCore implements TaskHost {
  public final Bus kernel;

  public final DataHub logger;

  public final Acceptor2 executor;

  public final BundleListener fileStore;

  public final Context appContext;

  public final FileStore markerStore;

  public boolean userEnabled;

  public final long startTimeMillis;

  public final CrashDataCollector preferenceManager;

  public final DataCollectionArbiter dataCollection;

  public final FileStore gate;

  public FileStore initMarker;

  public FileStore initTask;

  public final ServerLink reportingProvider;

  public final SessionIdHolder sessionSettings;

  public SessionController sessionController;

  /**
   * A non-null value overrides the setting and is saved; null removes the saved key and falls back
   * to the flag readManifestFlag reads from the app context. The preferenceManager lock is held
   * throughout, so the override, the stored preference and the task state change together.
   */
  public final void setCrashCollectionEnabled(Boolean enabled) {
    CrashDataCollector preferenceManager = this.preferenceManager;
    synchronized (preferenceManager) {
      if (enabled!=null) {
        // Only an explicit choice clears the directory flag; null leaves it as it was.
        preferenceManager.directory = false;
      }
      Boolean checkedFlag;
      if (enabled!=null) {
        checkedFlag = enabled;
      } else {
        // checkNotDeleted runs first because the app's context is read right after it.
        FirebaseApp app = (FirebaseApp)preferenceManager.source;
        app.checkNotDeleted();
        checkedFlag = preferenceManager.readManifestFlag(app.applicationContext);
      }
      preferenceManager.enabledOverride = checkedFlag;
      SharedPreferences.Editor editor = ((SharedPreferences)preferenceManager.prefs).edit();
      if (enabled!=null) {
        editor.putBoolean("firebase_crashlytics_collection_enabled", enabled);
      } else {
        editor.remove("firebase_crashlytics_collection_enabled");
      }
      // apply updates the in-memory preferences at once and writes them to disk asynchronously.
      editor.apply();
      Object object = preferenceManager.slots;
      // regularFile records whether aux has been completed. Enabling completes it once with null,
      // and disabling replaces it with a new uncompleted TaskCompletion, so the next enable
      // completes the fresh one.
      synchronized (object) {
        if (preferenceManager.isCollectionEnabled()) {
          if (!preferenceManager.regularFile) {
            ((TaskCompletion)preferenceManager.aux).setResult(null);
            preferenceManager.regularFile = true;
          }
        } else if (preferenceManager.regularFile) {
          preferenceManager.aux = new TaskCompletion();
          preferenceManager.regularFile = false;
        }
      }
    }
  }

  public final void recordCustomKey(String key, String value) {
    // The key and value are posted to the dispatcher as a DispatchRunnable2 of mode 2 and are not
    // applied on the caller's thread.
    kernel.dispatcher.post(new DispatchRunnable2(this, key, value, 2));
  }

  public final void awaitInitialization(TaskItem settingsTask) {
    Future<?> future = kernel.dispatcher.threadPool.submit(new BackgroundInitTask(this, settingsTask, 0));
    Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
    try {
      // The wait is capped at three seconds; on a timeout the submitted task keeps running in the
      // pool while this method logs and returns.
      future.get(3, TimeUnit.SECONDS);
    } catch (InterruptedException e) {
      Log.e("FirebaseCrashlytics", "Crashlytics was interrupted during initialization.", e);
      // The interrupt flag is restored so that callers further up still see the interruption.
      Thread.currentThread().interrupt();
    } catch (ExecutionException e) {
      Log.e("FirebaseCrashlytics", "Crashlytics encountered a problem during initialization.", e);
    } catch (TimeoutException e) {
      Log.e("FirebaseCrashlytics", "Crashlytics timed out during initialization.", e);
    }
  }

  public final void doBackgroundInitialization(TaskItem settingsProvider) {
    Bus.assertBackgroundThread();
    Bus.assertBackgroundThread();
    // The marker exists for the whole run, because the finally block removes it whether the steps
    // succeed or throw.
    this.initMarker.createMarkerFile();
    Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE);
    try {
      Placeholder6 event = new Placeholder6();
      this.executor.visit(event);
      this.sessionController.prepareSession();
      // Disabled settings abort through the exception below, which the catch only logs, so
      // finalizing sessions and applying settings are both skipped.
      if (!settingsProvider.getConfig().settings.enabled) {
        Log.isLoggable("FirebaseCrashlytics", 3);
        throw new RuntimeException("Collection of crash reports disabled in Crashlytics settings.");
      }
      if (!this.sessionController.finalizePreviousSessions(settingsProvider)) {
        Log.w("FirebaseCrashlytics", "Previous sessions could not be finalized.", null);
      }
      // settingsProvider.result is read as an AtomicReference holding a TaskCompletion, and that
      // completion's task is passed to the session controller.
      this.sessionController.applySettings(((TaskCompletion)((AtomicReference)settingsProvider.result).get()).task);
    } catch (Exception e) {
      Log.e("FirebaseCrashlytics", "Crashlytics encountered a problem during asynchronous initialization.", e);
    } finally {
      this.deleteInitMarker();
    }
  }

  public final void deleteInitMarker() {
    Bus.assertBackgroundThread();
    try {
      // The marker path is the rootDir of initMarker's extra joined with the name held in its
      // value. A false result from delete is only logged, and any exception, including a failed
      // cast or a null initMarker, is caught and logged.
      CrashReportDirs store = (CrashReportDirs)this.initMarker.extra;
      String markerName = (String)this.initMarker.value;
      if (!new File(store.rootDir, markerName).delete()) {
        Log.w("FirebaseCrashlytics", "Initialization marker file was not properly removed.", null);
      }
    } catch (Exception e) {
      Log.e("FirebaseCrashlytics", "Problem encountered deleting Crashlytics initialization marker.", e);
    }
  }

  public CrashlyticsCore(FirebaseApp app, DataCollectionArbiter dataCollectionArbiter, DeferredCrashLogger analyticsConnector, CrashDataCollector dataCollectionArbiter2, Acceptor2 backgroundExecutorService, BundleListener blockingExecutor, FileStore fileStore, SessionIdHolder settingsProvider, DataHub logger, Bus kernel) {
    this.preferenceManager = dataCollectionArbiter2;
    app.checkNotDeleted();
    this.appContext = app.applicationContext;
    this.dataCollection = dataCollectionArbiter;
    this.reportingProvider = analyticsConnector;
    this.executor = backgroundExecutorService;
    this.fileStore = blockingExecutor;
    this.markerStore = fileStore;
    this.sessionSettings = settingsProvider;
    this.logger = logger;
    this.kernel = kernel;
    // startTimeMillis records when this object was built, and gate is a new FileStore constructed
    // with 26.
    this.startTimeMillis = System.currentTimeMillis();
    this.gate = new FileStore(26);
  }
}
