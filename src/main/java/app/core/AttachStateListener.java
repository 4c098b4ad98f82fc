/*
 * Reacts when a view is attached to a window, in one of two modes fixed by the constructor used.
 * Mode 0 moves a fragment's state manager to its expected state and then forces every pending
 * entry in the AssetQueue for the fragment view's parent to complete, using the factory's fragment
 * manager. Mode 1 removes itself as a listener and then requests window insets for the stored
 * view. Detach events are ignored.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentStateManager;

import java.util.WeakHashMap;

public final class AttachStateListener implements View.OnAttachStateChangeListener {
    /**
     * 0 when built from a FragmentInflaterFactory and 1 when built from a View; target holds that
     * object, and the switch casts it back to match.
     */
    public final int mode;
    public final Object target;

    public final FragmentStateManager stateManager;

    public AttachStateListener(FragmentInflaterFactory factory, FragmentStateManager os0) {
        this.mode = 0;
        this.target = factory;
        this.stateManager = os0;
    }

    public AttachStateListener(FragmentStateManager os0, View view) {
        this.mode = 1;
        this.stateManager = os0;
        this.target = view;
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        switch (this.mode) {
            case 0:
                FragmentInflaterFactory factory = (FragmentInflaterFactory) this.target;
                FragmentStateManager os0 = this.stateManager;
                Fragment fragment2 = os0.mFragment;
                // The fragment is read from mFragment before moveToExpectedState() runs. Its view
                // must still have a ViewGroup parent when attach fires, or the cast fails.
                os0.moveToExpectedState();
                AssetQueue.getOrCreate((ViewGroup) fragment2.mView.getParent(), factory.fragmentManager).forceCompleteAll();
                return;
            default:
                View view2 = (View) this.target;
                view2.removeOnAttachStateChangeListener(this);
                WeakHashMap weakHashMap = ViewHelper.sViewPropertyCache;
                InsetsHelper.requestInsets(view2);
                return;
        }
    }
}
