package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

/** A spinner whose choices open in the program's own dropdown popup under it. */
public class SpinnerView extends Spinner {

    /** The popup the choices show in. */
    public final SpinnerPopup popup;

    public SpinnerView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.spinnerStyle, MODE_DROPDOWN);
        this.popup = new AnchoredPopup(this, context, attrs);
    }

    public final SpinnerPopup getInternalPopup() {
        return popup;
    }

    public final Context getPopupContext() {
        return getContext();
    }

    @Override
    public boolean performClick() {
        if (!popup.isShowing()) {
            popup.show(getTextDirection(), getTextAlignment());
        }
        return true;
    }
}
