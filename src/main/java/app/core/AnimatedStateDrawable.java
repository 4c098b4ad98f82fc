package app.core;

import android.content.res.Resources;
import android.util.StateSet;

/**
 * A state-list drawable of the compat kind: it shows the first child whose state set (kept in
 * the state's glyphRanges) matches its current drawable state, fading between children as the
 * state's fade times ask.
 */
public final class AnimatedStateDrawable extends StatefulDrawable {
    public AnimatedStateDrawable(TintedDrawableState state, Resources resources) {
        attachMutatedState(new TintedDrawableState(state, this, resources));
        onStateChange(getState());
        jumpToCurrentState();
    }

    @Override
    public void attachMutatedState(TintedDrawableState mutableState) {
        this.state = mutableState;
        this.constantState = mutableState;
    }

    @Override
    public boolean onStateChange(int[] stateSet) {
        int[][] sets = ((TintedDrawableState) this.constantState).glyphRanges;
        int match = -1;
        for (int i = 0; i < sets.length; i++) {
            int[] set = sets[i];
            if (set != null && StateSet.stateSetMatches(set, stateSet)) {
                match = i;
                break;
            }
        }
        return selectIndex(match);
    }

    @Override
    public boolean isStateful() {
        return true;
    }
}
