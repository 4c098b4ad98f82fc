/*
 * Drives one fragment through numbered states: -1 before onAttach, 0 after it, 1 after onCreate, 4
 * once its view is made, 5 after onStart and 7 after onResume. expectedState takes the manager's
 * current state and lowers it for the fragment's detached and removing flags, and
 * moveToExpectedState calls moveUp or moveDown one step at a time until mState equals that target.
 * Most steps run the fragment's callbacks, pass the new state to its child manager and send the
 * matching event to its lifecycleRegistry; the last step down removes this object from the
 * manager's fragmentStore.
 */
package androidx.fragment.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.core.LifecycleEvent;
import app.core.Fragment;
import app.core.FragmentState;
import app.core.ThemeConfig;

/**
 * Keeps one active fragment of a manager and moves it, step by step, to the state its manager
 * and its own flags allow, calling the fragment's lifecycle methods on the way.
 */
public final class FragmentStateManager {

    /** The manager the fragment is active in. */
    public final ThemeConfig manager;

    /** The fragment. */
    public final Fragment mFragment;

    public FragmentStateManager(ThemeConfig manager, Fragment fragment) {
        this.manager = manager;
        this.mFragment = fragment;
    }

    /** The state the fragment may reach now: the manager's, lower while removed or detached. */
    public final int expectedState() {
        Fragment f = mFragment;
        // Example: manager at 7 with the fragment detached gives 1, so its view is torn down but
        // it stays created; removed and off the back stack gives -1, so it is detached fully.
        int state = manager.mCurState;
        if (f.mDetached) {
            state = Math.min(state, 1);
        }
        if (f.removing) {
            // A removed fragment still in the back stack is held at 1 and so stays created.
            state = f.isInBackStack() ? Math.min(state, 1) : Math.min(state, -1);
        }
        return state;
    }

    /** Moves the fragment up or down, one state at a time, until it is where it should be. */
    public final void moveToExpectedState() {
        Fragment f = mFragment;
        int target = expectedState();
        // Each call moves one step, so going from 7 to -1 passes 7, 5, 4, 1, 0 and -1 in turn.
        while (f.mState != target) {
            if (f.mState < target) {
                moveUp(f);
            } else {
                moveDown(f);
            }
        }
    }

    public final void moveUp(Fragment f) {
        switch (f.mState) {
            case -1: {
                // The child manager is bound to this fragment and the manager's host, and any
                // saved state stored under mWho is taken, before onAttach runs and before onCreate
                // reads mSavedFragmentState.
                f.mChildFragmentManager.fragment = f;
                f.mChildFragmentManager.host = manager.host;
                FragmentState saved = manager.fragmentStore.putTag(f.mWho, null);
                if (saved != null) {
                    f.mSavedFragmentState = saved.savedState;
                }
                f.onAttach(f.requireContext());
                f.mChildFragmentManager.dispatchStateChange(0);
                f.mState = 0;
                return;
            }
            case 0:
                f.mState = 1;
                f.onCreate(f.mSavedFragmentState);
                f.lifecycleRegistry.handleLifecycleEvent(LifecycleEvent.ON_CREATE);
                return;
            case 1:
            case 2:
            // States 1 to 3 all go to 4 in one step; the view is added to the container only when
            // the view exists, the container is not null and the view has no parent yet.
            case 3: {
                Bundle saved = f.mSavedFragmentState;
                ViewGroup container = manager.findContainer(f);
                LayoutInflater inflater = f.onGetLayoutInflater2(saved);
                f.mContainer = container;
                f.performCreateView(inflater, container, saved);
                if (f.mView != null && container != null && f.mView.getParent() == null) {
                    container.addView(f.mView);
                }
                f.onActivityCreated(saved);
                f.mChildFragmentManager.dispatchStateChange(4);
                f.mState = 4;
                return;
            }
            case 4:
                f.onStart();
                f.mChildFragmentManager.dispatchStateChange(5);
                f.lifecycleRegistry.handleLifecycleEvent(LifecycleEvent.ON_START);
                f.mState = 5;
                return;
            default:
                f.onResume();
                f.mResumed = true;
                f.mChildFragmentManager.dispatchStateChange(7);
                f.lifecycleRegistry.handleLifecycleEvent(LifecycleEvent.ON_RESUME);
                f.mState = 7;
                return;
        }
    }

    public final void moveDown(Fragment f) {
        switch (f.mState) {
            case 7:
                // On the way down the lifecycle event is sent before the child manager and the
                // fragment's own callback, the reverse of the order on the way up.
                f.lifecycleRegistry.handleLifecycleEvent(LifecycleEvent.ON_PAUSE);
                f.mChildFragmentManager.dispatchStateChange(5);
                f.onPause();
                f.mResumed = false;
                f.mState = 5;
                return;
            case 5:
            case 6:
                f.lifecycleRegistry.handleLifecycleEvent(LifecycleEvent.ON_STOP);
                f.mChildFragmentManager.dispatchStateChange(4);
                f.mState = 4;
                return;
            case 4:
            case 3:
            case 2:
                // States 2 to 4 drop straight to 1: the view leaves its container and both
                // references are cleared, with no lifecycle event sent.
                if (f.mView != null && f.mContainer != null) {
                    f.mContainer.removeView(f.mView);
                }
                f.mView = null;
                f.mContainer = null;
                f.mState = 1;
                return;
            case 1:
                f.lifecycleRegistry.handleLifecycleEvent(LifecycleEvent.ON_DESTROY);
                f.mChildFragmentManager.dispatchStateChange(-1);
                f.onDestroy();
                f.mState = 0;
                return;
            default:
                // State 0 ends here: the fragment is detached, mState becomes -1 and this
                // manager's entry leaves the store.
                f.onDetach();
                f.mState = -1;
                manager.fragmentStore.removeActive(this);
                return;
        }
    }
}
