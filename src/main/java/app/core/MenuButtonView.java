package app.core;

import android.content.Context;
import android.view.SoundEffectConstants;
import android.widget.ImageView;

/**
 * The overflow ("more") button of an action menu: a click opens the presenter's overflow popup,
 * and a press dragged onto the popup (ViewActionWrapper, mode 0) opens it and forwards the drag.
 */
public final class MenuButtonView extends ImageView {
    public final ActionMenuPresenter presenter;

    public MenuButtonView(Context context, ActionMenuPresenter presenter) {
        super(context);
        this.presenter = presenter;
        setClickable(true);
        setFocusable(true);
        setVisibility(VISIBLE);
        setEnabled(true);
        setOnTouchListener(new ViewActionWrapper(this, this, null, 0));
    }

    @Override
    public boolean performClick() {
        if (super.performClick()) {
            return true;
        }
        playSoundEffect(SoundEffectConstants.CLICK);
        presenter.showOverflowMenu();
        return true;
    }
}
