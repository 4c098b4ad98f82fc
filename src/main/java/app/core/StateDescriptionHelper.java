package app.core;

import android.view.View;

/**
 * A view's accessibility state description (API 30 on), kept apart so only this class touches
 * the newer API.
 */
public final class StateDescriptionHelper {
    private StateDescriptionHelper() {
    }

    public static void setStateDescription(View view, CharSequence stateDescription) {
        view.setStateDescription(stateDescription);
    }

    public static CharSequence getStateDescription(View view) {
        return view.getStateDescription();
    }
}
