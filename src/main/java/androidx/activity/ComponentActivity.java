/*
 * Links the platform activity callbacks to a lifecycle registry, a saved-state controller and a
 * set of listener lists. onCreate restores saved state, marks the context as available and runs
 * the context listeners, all before the platform's onCreate; only after that does the lifecycle
 * get ON_CREATE. Start and resume events are sent after the platform call, while pause, stop and
 * destroy events are sent before it, so observers hear of teardown first. The configuration,
 * memory, window-mode, picture-in-picture and intent callbacks each forward their value to one
 * list through dispatch.
 */
package androidx.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.lifecycle.LifecycleRegistry;

import app.core.CacheRegistry;
import app.core.CallbackRegistry;
import app.core.ConfigHolder3;
import app.core.DeferredAction10;
import app.core.HasDescriptor;
import app.core.LifecycleEvent;
import app.core.SavedStateController;
import app.core.ViewModelStoreOwner;
import app.core.StateRegistry;
import app.core.TickListener;
import app.core.ValueAcceptor;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Activity base with a lifecycle, saved state, a view-model store, menu providers and listener
 * lists for configuration, memory, window-mode and intent events.
 */
public class ComponentActivity extends Activity implements HasDescriptor, ViewModelStoreOwner {
    /** The activity's lifecycle. */
    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    /**
     * Restores state from the activity's Bundle and saves state into it; getDescriptor hands out
     * its registry.
     */
    public final SavedStateController savedStateController = new SavedStateController(this);
    /** Menu providers; a change invalidates the options menu. */
    public final CallbackRegistry backPressedCallbacks = new CallbackRegistry(new DeferredAction10(0, this));
    /**
     * Each listener gets the new Configuration after the platform has handled it.
     */
    public final CopyOnWriteArrayList configurationListeners = new CopyOnWriteArrayList();
    /**
     * Each listener gets the trim level boxed as an Integer.
     */
    public final CopyOnWriteArrayList trimMemoryListeners = new CopyOnWriteArrayList();
    /**
     * Each listener gets only the multi-window flag, boxed as a Boolean; the Configuration that
     * comes with it is not passed on.
     */
    public final CopyOnWriteArrayList multiWindowListeners = new CopyOnWriteArrayList();
    /** Picture-in-picture mode listeners. */
    public final CopyOnWriteArrayList pictureInPictureListeners = new CopyOnWriteArrayList();
    /**
     * Each listener gets every Intent passed to onNewIntent, after the platform call.
     */
    public final CopyOnWriteArrayList newIntentListeners = new CopyOnWriteArrayList();
    /** Run once the activity has a context, at the start of onCreate. */
    public final CopyOnWriteArrayList contextListeners = new CopyOnWriteArrayList();
    /**
     * Set in onCreate just before the context listeners run; once it is true, addContextListener
     * calls a new listener right away.
     */
    public boolean contextAvailable;
    public CacheRegistry cacheRegistry;
    /**
     * Guards reportedFullyDrawn, so the flag is written under a single lock.
     */
    public final Object fullyDrawnLock = new Object();
    public boolean reportedFullyDrawn;

    /** The platform's own back handling, which finishes the activity. */
    public static void callPlatformBackPressed(ComponentActivity activity) {
        // Calls Activity.onBackPressed directly, skipping any override in a subclass, because
        // super can only be reached from inside this class.
        activity.platformBackPressed();
    }

    private void platformBackPressed() {
        super.onBackPressed();
    }

    @Override
    public LifecycleRegistry getLifecycle() {
        return this.lifecycleRegistry;
    }

    @Override
    public StateRegistry getDescriptor() {
        return this.savedStateController.registry;
    }

    /** The view-model store, made on first use. */
    @Override
    public CacheRegistry createSource() {
        // The first call creates the store; later calls return that same object for as long as the
        // field holds it.
        if (this.cacheRegistry == null) {
            this.cacheRegistry = new CacheRegistry();
        }
        return this.cacheRegistry;
    }

    /**
     * A listener added after onCreate has set contextAvailable is called at once and also stored.
     * One added earlier waits for the loop in onCreate.
     */
    public final void addContextListener(TickListener listener) {
        if (this.contextAvailable) {
            listener.onTick();
        }
        this.contextListeners.add(listener);
    }

    /**
     * Appends the provider, then runs the registry's change action straight away so the new
     * provider takes effect now.
     */
    public final void addBackPressedCallback(ConfigHolder3 provider) {
        ((CopyOnWriteArrayList) this.backPressedCallbacks.callbacks).add(provider);
        ((Runnable) this.backPressedCallbacks.onChanged).run();
    }

    public final void addOnConfigurationListener(ValueAcceptor listener) {
        this.configurationListeners.add(listener);
    }

    public final void addOnTrimMemoryListener(ValueAcceptor listener) {
        this.trimMemoryListeners.add(listener);
    }

    public final void addOnMultiWindowListener(ValueAcceptor listener) {
        this.multiWindowListeners.add(listener);
    }

    public final void addValueAcceptor(ValueAcceptor listener) {
        this.newIntentListeners.add(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Saved state is restored first, so the context listeners and the platform's onCreate can
        // read the restored entries.
        this.savedStateController.performRestore(savedInstanceState);
        this.contextAvailable = true;
        // The listeners run before the platform's onCreate and before observers receive ON_CREATE.
        for (Object listener : this.contextListeners) {
            ((TickListener) listener).onTick();
        }
        super.onCreate(savedInstanceState);
        // Observers see ON_CREATE only after the platform's creation has returned.
        this.lifecycleRegistry.handleLifecycleEvent(LifecycleEvent.ON_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.lifecycleRegistry.handleLifecycleEvent(LifecycleEvent.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.lifecycleRegistry.handleLifecycleEvent(LifecycleEvent.ON_RESUME);
    }

    @Override
    protected void onPause() {
        // Teardown events reach observers before the platform call, which is the reverse of the
        // order used for start and resume.
        this.lifecycleRegistry.handleLifecycleEvent(LifecycleEvent.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        this.lifecycleRegistry.handleLifecycleEvent(LifecycleEvent.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        this.lifecycleRegistry.handleLifecycleEvent(LifecycleEvent.ON_DESTROY);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The platform writes its own state first; the controller then adds its registry's entries
        // to the same Bundle.
        super.onSaveInstanceState(outState);
        this.savedStateController.performSave(outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        dispatch(this.configurationListeners, newConfig);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // A level such as TRIM_MEMORY_UI_HIDDEN reaches each listener boxed.
        dispatch(this.trimMemoryListeners, level);
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig) {
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig);
        dispatch(this.multiWindowListeners, isInMultiWindowMode);
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        dispatch(this.pictureInPictureListeners, isInPictureInPictureMode);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        dispatch(this.newIntentListeners, intent);
    }

    @Override
    public void reportFullyDrawn() {
        synchronized (this.fullyDrawnLock) {
            // The flag is set before the platform is told.
            this.reportedFullyDrawn = true;
        }
        super.reportFullyDrawn();
    }

    private static void dispatch(CopyOnWriteArrayList listeners, Object value) {
        // CopyOnWriteArrayList iterates over a snapshot, so listeners added or removed during a
        // dispatch affect only later dispatches. Any entry that is not a ValueAcceptor throws
        // ClassCastException here.
        for (Object listener : listeners) {
            ((ValueAcceptor) listener).accept(value);
        }
    }
}
