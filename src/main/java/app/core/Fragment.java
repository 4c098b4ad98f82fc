/*
 * Base class for a screen piece that keeps its own lifecycle, view and saved state under a host
 * and a ThemeConfig manager. The constructor builds a LifecycleRegistry and SavedStateController
 * through initLifecycle, and reset rebuilds them before giving the instance a new mWho. mWho is
 * the key for the view-model store in the manager's non-config map, which createSource reads and
 * fills. performCreateView builds a view lifecycle owner from that store and publishes it when a
 * view exists. Most lifecycle callbacks only set mCalled to true, while onCreate also brings the
 * child manager to state 1.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.util.SparseArray;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pokejia.client.R;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class Fragment implements ComponentCallbacks, View.OnCreateContextMenuListener, LifecycleOwner, ViewModelStoreOwner, SavedStateOwner, HasDescriptor {
    /**
     * Unique marker object that ensureAnimationInfo puts into a new CellState's payload, owner and
     * tag; no other value can equal it.
     */
    public static final Object UNSET_VALUE = new Object();
    /**
     * Starts at -1; initLifecycle attaches the saved-state controller at once only when this is 0
     * or higher, and otherwise queues mLifecycleObserver.
     */
    public int mState = -1;
    /**
     * Random identity used as the key of this fragment's view-model store in the manager's map;
     * reset replaces it and keeps the old one in mPreviousWho.
     */
    public String mWho = UUID.randomUUID().toString();
    public String mTargetWho = null;
    public Boolean mUserVisibleHint = null;
    /**
     * Manager of nested fragments; onCreate and restoreChildFragmentState move it to state 1, and
     * reset swaps in a new one.
     */
    public ThemeConfig mChildFragmentManager = new ThemeConfig();
    public boolean mInLayout;
    public boolean performedCreateView;
    public boolean added;
    public boolean removing;
    public boolean mResumed;
    public final boolean mUserVisible;
    public ViewGroup mContainer;
    public View mView;
    /**
     * Created on demand by ensureAnimationInfo; stays null while setAnimations is given only
     * zeros.
     */
    public CellState mAnimationInfo;
    public int mStateAfterAnimating;
    public Bundle mSavedFragmentState;
    public SparseArray mSavedViewState;
    public int mTargetRequestCode;
    public boolean mMenuVisible;
    public int mBackStackNesting;
    public boolean stateSaved;
    public boolean mRetainInstance;
    public boolean hidden;
    public boolean mDetached;
    public boolean mHidden;
    public int mContainerId;
    public boolean mHasMenu;
    public String mTag;
    /**
     * Must exist before the constructor calls initLifecycle, which reads it; holds
     * mLifecycleObserver until attachment when mState is still below 0.
     */
    public final ArrayList mOnPreAttachedListeners;
    public final QueryHolder mLifecycleObserver;
    public Fragment mParentFragment;
    public Bundle mSavedUserVisibleState;
    public final androidx.lifecycle.LiveData mLifecycleStore;
    public SavedStateController mSavedStateController;
    public androidx.lifecycle.LifecycleRegistry lifecycleRegistry;
    public boolean mCalled;
    /**
     * Null while detached; createSource, requireFragmentManager, setArguments and isInPendingState
     * all check it.
     */
    public ThemeConfig mFragmentManager;
    public boolean mHostAttached;
    /**
     * getEffectiveState and isInPendingState follow this chain of targets recursively.
     */
    public Fragment mTarget;
    public ActivityDelegate mHost;
    public ComponentOwner mViewLifecycleOwner;
    /**
     * Upper bound on the lifecycle, RESUMED by default; getEffectiveState lowers it to the
     * target's bound.
     */
    public LifecycleState mMaxState;

    /**
     * Restores any saved child state and then moves the child manager to state 1 with its saved
     * and stopped flags cleared. The guard below covers a bundle with no child entry, and it
     * leaves alone a manager already at state 1 or above.
     */
    public void onCreate(Bundle bundle) {
        mCalled = true;
        restoreChildFragmentState(bundle);
        ThemeConfig childFragmentManager = mChildFragmentManager;
        if (childFragmentManager.mCurState < 1) {
            childFragmentManager.mStateSaved = false;
            childFragmentManager.mStopped = false;
            childFragmentManager.mNonConfig.mIsStateSaved = false;
            childFragmentManager.dispatchStateChange(1);
        }
    }

    /**
     * mState is still -1 when initLifecycle runs here, so the observer is queued rather than
     * attached.
     */
    public Fragment() {
        mOnPreAttachedListeners = new ArrayList();
        mLifecycleObserver = new QueryHolder(this);
        mUserVisible = true;
        mMenuVisible = true;
        mMaxState = LifecycleState.RESUMED;
        mLifecycleStore = new androidx.lifecycle.LiveData();
        new AtomicInteger();
        initLifecycle();
    }

    public void onStart() {
        this.mCalled = true;
    }

    public abstract void onCreate2(Bundle bundle);

    /**
     * Returns the ordinal of mMaxState, capped by the target's effective state when a target
     * exists and the bound is not INITIALIZED. Example: an own ordinal of 4 and a target returning
     * 2 give 2.
     */
    public final int getEffectiveState() {
        LifecycleState state = mMaxState;
        if (state != LifecycleState.INITIALIZED && mTarget != null) {
            return Math.min(state.ordinal(), mTarget.getEffectiveState());
        }
        return state.ordinal();
    }

    /**
     * The view lifecycle owner is built before onCreateView2 runs, and createSource throws if no
     * manager is set. With a view, the owner is initialized and set on the view tree as its
     * lifecycle, view-model store and saved-state owner, then posted to mLifecycleStore. With
     * null, the owner is dropped, but if its lifecycleRegistry already exists the method throws
     * instead.
     */
    public void performCreateView(LayoutInflater factory, ViewGroup container, Bundle savedInstanceState) {
        View view;
        mChildFragmentManager.noteStateNotSaved();
        performedCreateView = true;
        mViewLifecycleOwner = new ComponentOwner(this, createSource());
        view = onCreateView2(factory, container);
        mView = view;

        if (view != null) {
            mViewLifecycleOwner.ensureInitialized();
            ViewTreeOwners.setViewTreeLifecycleOwner(mView, mViewLifecycleOwner);
            View view2 = mView;
            ComponentOwner viewLifecycleOwner = mViewLifecycleOwner;
            GameDataKt.checkNotNullParam(view2, "<this>");
            view2.setTag(R.id.view_tree_view_model_store_owner, viewLifecycleOwner);
            ViewTreeOwners.setViewTreeSavedStateRegistryOwner(mView, mViewLifecycleOwner);
            mLifecycleStore.setValue(mViewLifecycleOwner);
        } else {
            if (mViewLifecycleOwner.lifecycleRegistry != null) {
                throw new IllegalStateException("Called getViewLifecycleOwner() but onCreateView() returned null");
            }
            mViewLifecycleOwner = null;
        }
    }

    /**
     * The default returns no view, which takes the null branch of performCreateView.
     */
    public View onCreateView2(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void onResume() {
        this.mCalled = true;
    }

    /**
     * Finds this fragment's store in the manager's map by mWho and creates and stores one on first
     * use, so later calls get the same instance. A detached fragment or an effective state ordinal
     * of 1 is rejected.
     */
    @Override
    public final CacheRegistry createSource() {
        if (mFragmentManager == null) {
            throw new IllegalStateException("Can't access ViewModels from detached fragment");
        }
        int effectiveState = getEffectiveState();
        if (effectiveState == 1) {
            throw new IllegalStateException("Calling getViewModelStore() before a Fragment reaches onCreate() when using setMaxLifecycle(INITIALIZED) is not supported");
        }
        ThemeConfig fragmentManager = mFragmentManager;
        CacheRegistry cacheRegistry = (CacheRegistry) fragmentManager.mNonConfig.mViewModelStoreMap.get(mWho);
        if (cacheRegistry == null) {
            cacheRegistry = new CacheRegistry();
            fragmentManager.mNonConfig.mViewModelStoreMap.put(mWho, cacheRegistry);
        }
        return cacheRegistry;
    }

    public void onPause() {
        this.mCalled = true;
    }

    /**
     * No animation info is created when none exists and all four values are zero; otherwise enter,
     * exit, popEnter and popExit go into padding, rowSpan, gravity and childCount.
     */
    public final void setAnimations(int enter, int exit, int popEnter, int popExit) {
        if (mAnimationInfo == null && enter == 0 && exit == 0 && popEnter == 0 && popExit == 0) {
            return;
        }
        ensureAnimationInfo().padding = enter;
        ensureAnimationInfo().rowSpan = exit;
        ensureAnimationInfo().gravity = popEnter;
        ensureAnimationInfo().childCount = popExit;
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        mCalled = true;
    }

    public final ThemeConfig requireFragmentManager() {
        ThemeConfig fragmentManager = mFragmentManager;
        if (fragmentManager != null) {
            return fragmentManager;
        }
        throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
    }

    @Override
    public final androidx.lifecycle.LifecycleRegistry getLifecycle() {
        androidx.lifecycle.LifecycleRegistry source = lifecycleRegistry;
        return source;
    }

    public final boolean isAdded() {
        return mHost != null && mHostAttached;
    }

    public final Context requireContext() {
        Context hostContext = getHostContext();
        if (hostContext != null) {
            return hostContext;
        }
        throw new IllegalStateException("Fragment " + this + " not attached to a context.");
    }

    /**
     * The host activity's inflater is cloned, so setting the child manager's factory leaves the
     * activity's own inflater as it was.
     */
    public LayoutInflater onGetLayoutInflater2(Bundle savedInstanceState) {
        if (mHost != null) {
            Activity activity = mHost.activity;
            LayoutInflater cloneInContext = activity.getLayoutInflater().cloneInContext(activity);
            cloneInContext.setFactory2(mChildFragmentManager.mLayoutInflaterFactory);
            return cloneInContext;
        }
        throw new IllegalStateException("onGetLayoutInflater() cannot be executed until the Fragment is attached to the FragmentManager.");
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        mCalled = true;
    }

    public final boolean isInBackStack() {
        return mBackStackNesting > 0;
    }

    /**
     * Follows ContextWrapper base contexts from the application context until an Application is
     * found; a context that is not a wrapper ends the search with null. The extras always hold
     * this fragment under two keys and add the application and arguments only when they are
     * non-null. requireContext throws if no host is attached.
     */
    @Override
    public final ExtrasMap getDefaultViewModelCreationExtras() {
        Application application;
        Context applicationContext = requireContext().getApplicationContext();
        while (true) {
            if (!(applicationContext instanceof ContextWrapper)) {
                application = null;
                break;
            } else if (applicationContext instanceof Application) {
                application = (Application) applicationContext;
                break;
            } else {
                applicationContext = ((ContextWrapper) applicationContext).getBaseContext();
            }
        }
        if (application == null && Log.isLoggable("FragmentManager", 3)) {
            Objects.toString(requireContext().getApplicationContext());
        }
        ExtrasMap extrasMap = new ExtrasMap();
        Map map = extrasMap.cache;
        if (application != null) {
            map.put(ColorMode.APPLICATION_KEY, application);
        }
        map.put(CompatHelpers.sharedHolderA, this);
        map.put(CompatHelpers.sharedHolderB, this);
        Bundle arguments = mArguments;
        if (arguments != null) {
            map.put(CompatHelpers.sharedHolderC, arguments);
        }
        return extrasMap;
    }

    public UiBridge createLoaderManager() {
        return new FragmentViewHost(this);
    }

    public Bundle mArguments;

    /**
     * Before a manager is set, arguments can always be replaced; afterwards they are refused once
     * the manager has saved state or stopped.
     */
    public final void setArguments(Bundle args) {
        ThemeConfig fragmentManager = mFragmentManager;
        if (fragmentManager != null && (fragmentManager.mStateSaved || fragmentManager.mStopped)) {
            throw new IllegalStateException("Fragment already added and state has been saved");
        }
        mArguments = args;
    }

    /**
     * A null bundle, or one without the child fragments entry, changes nothing; otherwise the
     * child manager is restored and moved to state 1 with its saved and stopped flags cleared.
     */
    public final void restoreChildFragmentState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            Parcelable parcelable = savedInstanceState.getParcelable("android:support:fragments");
            if (parcelable != null) {
                mChildFragmentManager.restoreSaveState(parcelable);
                ThemeConfig childFragmentManager = mChildFragmentManager;
                childFragmentManager.mStateSaved = false;
                childFragmentManager.mStopped = false;
                childFragmentManager.mNonConfig.mIsStateSaved = false;
                childFragmentManager.dispatchStateChange(1);
            }
        }
    }

    public void onAttach(Context context) {
        mCalled = true;
        ActivityDelegate activityDelegate = mHost;
        if ((activityDelegate == null ? null : activityDelegate.activity) != null) {
            mCalled = true;
        }
    }

    public void onDetach() {
        mCalled = true;
    }

    /**
     * Identity equality and hash, declared final so subclasses cannot override them.
     */
    @Override
    public final boolean equals(Object obj) {
        return super.equals(obj);
    }

    @Override
    public final int hashCode() {
        return super.hashCode();
    }

    /**
     * True when this fragment's state is saved or, while a manager is set, when any target along
     * the chain is pending.
     */
    public final boolean isInPendingState() {
        if (!stateSaved) {
            ThemeConfig fragmentManager = mFragmentManager;
            if (fragmentManager != null) {
                Fragment target = mTarget;
                fragmentManager.getClass();
                if (target != null && target.isInPendingState()) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Forwards to the host activity and throws when there is no host or activity.
     */
    @Override
    public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        ActivityDelegate activityDelegate = mHost;
        Activity activity = activityDelegate == null ? null : (HostActivity) activityDelegate.activity;
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        activity.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public final void onLowMemory() {
        this.mCalled = true;
    }

    /**
     * Null before a host is set; requireContext turns that into an exception.
     */
    public final Context getHostContext() {
        ActivityDelegate activityDelegate = mHost;
        if (activityDelegate == null) {
            return null;
        }
        return activityDelegate.context;
    }

    public void onDestroy() {
        mCalled = true;
    }

    /**
     * Example: a subclass Foo with container id 16 and tag t prints as Foo{identity hash in hex}
     * (mWho id=0x10 tag=t).
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(128);
        sb.append(getClass().getSimpleName());
        sb.append("{");
        sb.append(Integer.toHexString(System.identityHashCode(this)));
        sb.append("} (");
        sb.append(this.mWho);
        if (this.mContainerId != 0) {
            sb.append(" id=0x");
            sb.append(Integer.toHexString(this.mContainerId));
        }
        if (this.mTag != null) {
            sb.append(" tag=");
            sb.append(this.mTag);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * The child manager exists from construction but is only handed out once a host is set.
     */
    public final ThemeConfig getChildFragmentManager() {
        if (mHost != null) {
            return mChildFragmentManager;
        }
        throw new IllegalStateException("Fragment " + this + " has not been attached yet.");
    }

    public final View requireView() {
        View view = mView;
        if (view != null) {
            return view;
        }
        throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
    }

    /**
     * Reads the current SavedStateController, which each initLifecycle call replaces.
     */
    @Override
    public final StateRegistry getDescriptor() {
        return this.mSavedStateController.registry;
    }

    /**
     * Each call makes a new registry and controller, so the ones held before a reset are no longer
     * returned by getLifecycle or getDescriptor.
     */
    public final void initLifecycle() {
        lifecycleRegistry = new androidx.lifecycle.LifecycleRegistry(this);
        mSavedStateController = new SavedStateController(this);
        ArrayList arrayList = mOnPreAttachedListeners;
        QueryHolder queryHolder = mLifecycleObserver;
        // The contains check keeps the observer from being queued twice.
        if (arrayList.contains(queryHolder)) {
            return;
        }
        // Already past the initial state: attach right away instead of queueing the listener
        if (mState >= 0) {
            Fragment fragment = queryHolder.source;
            fragment.mSavedStateController.performAttach();
            CompatHelpers.attachSavedStateHandles(fragment);
            return;
        }
        arrayList.add(queryHolder);
    }

    /**
     * Creates the CellState once, with the marker in three fields and weight 1.0, and returns that
     * same object on every later call.
     */
    public final CellState ensureAnimationInfo() {
        if (mAnimationInfo == null) {
            CellState info = new CellState();
            Object obj = UNSET_VALUE;
            info.payload = obj;
            info.owner = obj;
            info.tag = obj;
            info.weight = 1.0f;
            info.view = null;
            mAnimationInfo = info;
        }
        return mAnimationInfo;
    }

    /**
     * Returns the instance to a detached, unadded state with a new lifecycle, identity and child
     * manager. Because mWho changes, createSource will not return the store kept under the old
     * identity.
     */
    public final void reset() {
        // mState is not reset, so if it is 0 or more here the new saved-state controller attaches
        // at once instead of being queued.
        initLifecycle();
        mPreviousWho = mWho;
        mWho = UUID.randomUUID().toString();
        mHostAttached = false;
        added = false;
        mDetached = false;
        mHidden = false;
        removing = false;
        mBackStackNesting = 0;
        mFragmentManager = null;
        mChildFragmentManager = new ThemeConfig();
        mHost = null;
        mContainerId = 0;
        mTargetRequestCode = 0;
        mTag = null;
        stateSaved = false;
        mRetainInstance = false;
    }

    /**
     * Identity before the last reset; null until reset runs.
     */
    public String mPreviousWho;
}
