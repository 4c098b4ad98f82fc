/*
 * Runs one of three locale jobs chosen by taskId. Task 0, on API 33 and later, copies app-stored
 * locales to the system locale service once, guarded by the enabled state of
 * AppLocalesMetadataHolderService, and then marks locales registered on every SDK. Task 1 starts
 * task 2 on a background thread from a one-thread pool, and task 2 (or any other id) hands the
 * context to CoroutineScopes.dispatch. Task 0 reads the shared static fields of ActivityDelegate
 * and sets sLocalesRegistered.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.LocaleList;

import java.lang.ref.WeakReference;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class LocaleSyncTask implements Runnable {
    public final int taskId;
    public final Context context;

    public LocaleSyncTask(Context context, int taskId) {
        this.taskId = taskId;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0:
                int sdkInt = Build.VERSION.SDK_INT;
                Context context = this.context;
                if (sdkInt >= 33) {
                    ComponentName componentName = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // Hand the locales stored by the app over to the system once, then mark the service enabled
                    if (context.getPackageManager().getComponentEnabledSetting(componentName) != 1) {
                        LocaleListHolder localeListHolder;
                        lookup: {
                            if (sdkInt >= 33) {
                                IndexedSet delegates = ActivityDelegate.sActivityDelegates;
                                // Walks weakly held delegates, skipping cleared references and
                                // delegates without a context.
                                ArrayIndexIterator it = new WeakRefIteratorImpl(delegates);
                                while (true) {
                                    Object localeManager;
                                    if (it.hasNext()) {
                                        ActivityDelegate delegate = (ActivityDelegate) ((WeakReference) it.next()).get();
                                        if (delegate == null) {
                                            continue;
                                        }
                                        Context context2 = delegate.context;
                                        if (context2 == null) {
                                            continue;
                                        }
                                        localeManager = context2.getSystemService("locale");
                                    } else {
                                        localeManager = null;
                                    }
                                    // Only the first delegate with a context is consulted: its
                                    // locale service, if present, supplies the current app
                                    // locales; if it is absent, the walk stops.
                                    if (localeManager != null) {
                                        LocaleList locales = AppLocalesHelper.getAppLocales(localeManager);
                                        localeListHolder = new LocaleListHolder(new LocaleListWrapper(locales));
                                        break lookup;
                                    }
                                    break;
                                }
                                // Reached when no delegate yields a locale service, which is
                                // treated as the system having no app locales.
                                localeListHolder = LocaleListHolder.EMPTY;
                            } else {
                                localeListHolder = ActivityDelegate.sRequestedLocales;
                                if (localeListHolder == null) {
                                    localeListHolder = LocaleListHolder.EMPTY;
                                }
                            }
                        }
                        // Stored locales are pushed only when the system has none, so locales
                        // already set on the system are never overwritten.
                        if (localeListHolder.tags.isEmpty()) {
                            String storedLocales = LocaleStorage.getStoredLocales(context);
                            Object localeManager = context.getSystemService("locale");
                            if (localeManager != null) {
                                AppLocalesHelper.setAppLocales(localeManager, LocaleListApi24.forLanguageTags(storedLocales));
                            }
                        }
                        // Enables the component with flag 1, PackageManager's flag that keeps the
                        // app from being killed, which stops the copy from running again.
                        context.getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
                    }
                }
                // Set on every SDK level, including below 33 where nothing is copied.
                ActivityDelegate.sLocalesRegistered = true;
                return;
            case 1:
                // Zero core threads, at most one thread and an unbounded queue: the thread is
                // started for this task and ends once idle, as keep-alive is zero.
                ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
                executor.execute(new LocaleSyncTask(this.context, 2));
                return;
            default:
                // Task 2 and any other id reach here, passing the context, a DirectExecutor(5) and
                // the default executor on to CoroutineScopes.dispatch.
                CoroutineScopes.dispatch(this.context, new DirectExecutor(5), CoroutineScopes.defaultExecutor, false);
                return;
        }
    }
}
