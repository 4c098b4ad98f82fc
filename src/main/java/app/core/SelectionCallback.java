/*
 * Produces transition operations for one ThemeConfig index, always with step 1, through
 * applyTransition.
 */
package app.core;

import java.util.ArrayList;

public final class SelectionCallback implements OpGenerator {

    public final ThemeConfig owner;
    public final int index;
    public final int step;


    public SelectionCallback(ThemeConfig owner, int index) {
        this.owner = owner;
        this.index = index;
        this.step = 1;
    }

    @Override
    public final boolean generateOps(ArrayList outTransforms, ArrayList touchEvents) {
        final Fragment fragment = owner.fragment;
        // For a negative index, a successful immediate pop of the owner fragment's child back
        // stack consumes the request, and no operations are generated.
        if (fragment != null && this.index < 0 && fragment.getChildFragmentManager().popImmediate(-1, 0)) {
            return false;
        }
        return owner.applyTransition(outTransforms, touchEvents, null, this.index, this.step);
    }
}
