/*
 * Supplies a fragment-bound lifecycle, view-model store and saved-state registry, and creates the
 * lifecycle and saved-state parts lazily. createSource, getLifecycle and getDescriptor each call
 * ensureInitialized first. addObserver does not, so one of them must have run before it, or
 * lifecycleRegistry is still null.
 */
package app.core;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import java.util.Map;

public final class ComponentOwner implements HasDescriptor, ViewModelStoreOwner {

    public final Fragment host;
    public final CacheRegistry viewModelStore;
    public androidx.lifecycle.LifecycleRegistry lifecycleRegistry = null;
    public SavedStateController savedStateController = null;

    public ComponentOwner(Fragment fragment, CacheRegistry registry) {
        this.host = fragment;
        this.viewModelStore = registry;
    }

    @Override
    public final CacheRegistry createSource() {
        this.ensureInitialized();

        return this.viewModelStore;
    }

    @Override
    public final androidx.lifecycle.LifecycleRegistry getLifecycle() {
        this.ensureInitialized();

        return this.lifecycleRegistry;
    }

    public final void ensureInitialized() {
        if (this.lifecycleRegistry == null) {
            // This runs only once, since the null check on lifecycleRegistry guards all four
            // steps; the saved-state controller is attached before the saved-state handles are
            // wired to this owner.
            this.lifecycleRegistry = new androidx.lifecycle.LifecycleRegistry(this);
            this.savedStateController = new SavedStateController(this);
            this.savedStateController.performAttach();
            CompatHelpers.attachSavedStateHandles(this);
        }
    }

    public final ExtrasMap getDefaultViewModelProviderFactory() {
        Fragment fragment = this.host;
        Context context = fragment.requireContext().getApplicationContext();
        Application application = null;
        // Walk the wrapped contexts until the Application is found.
        while (context instanceof ContextWrapper) {
            if (context instanceof Application) {
                application = (Application) context;
                break;
            }
            context = ((ContextWrapper) context).getBaseContext();

        }
        ExtrasMap extrasMap = new ExtrasMap();
        Map map = extrasMap.cache;
        // application stays null when unwrapping reaches a context that is neither a
        // ContextWrapper nor an Application, and its key is then left out.
        if (application != null) {
            map.put(ColorMode.applicationKey, application);
        }
        // This owner is stored under two keys; the fragment arguments are stored only when
        // present.
        map.put(CompatHelpers.sharedHolderA, this);
        map.put(CompatHelpers.sharedHolderB, this);
        Bundle arguments = fragment.mArguments;
        if (arguments != null) {
            map.put(CompatHelpers.sharedHolderC, arguments);
        }
        return extrasMap;
    }

    public final void addObserver(LifecycleEvent observer) {
        this.lifecycleRegistry.handleLifecycleEvent(observer);
    }

    @Override
    public final StateRegistry getDescriptor() {
        this.ensureInitialized();
        return this.savedStateController.registry;
    }
}
