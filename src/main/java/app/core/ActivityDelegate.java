/*
 * Adapts a HostActivity to the fragment-host interfaces by sending each call (listener add and
 * remove, lifecycle, saved-state registry, view lookup, back-press callbacks) straight to the
 * host's methods or fields. The constructor builds a ThemeConfig whose host points back to this
 * delegate. It also records the delegate in the shared static set, which refresh and the locale
 * statics sit alongside.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.Window;


import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ActivityDelegate extends UiBridge implements Marker13, Marker47, Marker42,
        ViewModelStoreOwner, Sink, Tag12, HasDescriptor, Callback8 {

    /**
     * Every delegate made, held weakly, so that locale hand-over (LocaleSyncTask) can reach a live
     * context; the locales requested before any delegate had a context; whether the stored
     * locales have been handed to the system.
     */
    public static final IndexedSet sActivityDelegates = new IndexedSet();
    public static LocaleListHolder sRequestedLocales;
    public static boolean sLocalesRegistered;

    public final HostActivity host;
    public final ThemeConfig dispatcher;
    public final Activity activity;
    public final Context context;
    public final Handler handler;

    public ActivityDelegate(HostActivity host) {
        this.host = host;
        // The no-argument Handler binds to the constructing thread's Looper, so construction must
        // happen on a thread that has one, normally the main thread, or it throws.
        Handler handler = new Handler();
        dispatcher = new ThemeConfig();
        // Back-link set before the delegate is published, so the dispatcher can reach its host
        // from the start.
        dispatcher.host = this;
        activity = host;
        context = host;
        this.handler = handler;
        // The set is shared by every delegate, so additions are made under its lock; the weak
        // reference lets a finished activity's delegate be collected.
        synchronized (sActivityDelegates) {
            sActivityDelegates.add(new java.lang.ref.WeakReference(this));
        }
    }

    // Drops the callback, releases its registration and notifies about the change.
    public void removeBackPressedCallback(ConfigHolder3 q) {
        // The copy-on-write list lets any iteration already running over callbacks finish on its
        // old snapshot while this one is dropped.
        CallbackRegistry registry = host.backPressedCallbacks;
        ((CopyOnWriteArrayList) registry.callbacks).remove(q);
        // onChanged runs only after both the list and the registration map are updated, so it sees
        // the callback fully gone.
        Registrations.release(((Map) registry.registrations).remove(q));
        ((Runnable) registry.onChanged).run();
    }

    public void addOnConfigurationListener(ConfigEventConsumer c) {
        host.addOnConfigurationListener(c);
    }

    public void removeOnConfigurationListener(ConfigEventConsumer c) {
        host.configurationListeners.remove(c);
    }

    @Override
    public CacheRegistry createSource() {
        return host.createSource();
    }

    public void removeOnTrimMemoryListener(ConfigEventConsumer c) {
        host.trimMemoryListeners.remove(c);
    }

    @Override
    public androidx.lifecycle.LifecycleRegistry getLifecycle() {
        return host.lifecycleRegistry;
    }

    public void addBackPressedCallback(ConfigHolder3 lifecycleHolder) {
        host.addBackPressedCallback(lifecycleHolder);
    }

    @Override
    public View findView(int id) {
        return host.findViewById(id);
    }

    public void removeOnMultiWindowListener(ConfigEventConsumer c) {
        host.multiWindowListeners.remove(c);
    }

    @Override
    public StateRegistry getDescriptor() {
        return host.savedStateController.registry;
    }

    public void addOnMultiWindowListener(ConfigEventConsumer c) {
        host.addOnMultiWindowListener(c);
    }

    public void addOnTrimMemoryListener(ConfigEventConsumer c) {
        host.addOnTrimMemoryListener(c);
    }

    public void addValueAcceptor(ValueAcceptor nh) {
        host.addValueAcceptor(nh);
    }

    @Override
    public boolean isReady() {
        Window window = host.getWindow();
        // peekDecorView does not create the decor view, so this stays false until the window has
        // built it rather than forcing creation.
        return window != null && window.peekDecorView() != null;
    }

    @Override
    public void run2() {
        // Nothing to do.
    }

    /** A new configuration or intent came: the fragments' state may change again. */
    public void refresh() {
        dispatcher.noteStateNotSaved();
    }

    public void removeOnPictureInPictureListener(ConfigEventConsumer c) {
        host.pictureInPictureListeners.remove(c);
    }
}
