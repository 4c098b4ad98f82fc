package app.core;

import java.util.HashMap;

/**
 * What a fragment manager keeps across configuration changes: whether its state was saved and
 * the ViewModel store of each fragment, by the fragment's who.
 */
public final class FragmentRetainer {

    public boolean mIsStateSaved;

    /** CacheRegistry of each fragment, by its who. */
    public final HashMap mViewModelStoreMap = new HashMap();

    /** Drops the ViewModel store a leaving fragment kept. */
    public final void removeRetained(Fragment fragment) {
        if (mIsStateSaved) {
            return;
        }
        mViewModelStoreMap.remove(fragment.mWho);
    }
}
