package app.core;

public final class ScreenUpdater extends CreatureSlotButton {
    @Override
    public final boolean handleInput(KeyEvent2 event) {
        // A CLOSE press is consumed even when no release callback is set. Other keys and the
        // pointer go to the slot's button (its press handler), which passes on what it takes not.
        if (event.isPressed() && DateFormats.matchesInput(event.keyCode, ActionTypes.CLOSE)) {
            if (releaseCallback !=  null) {
                releaseCallback.run();
            }

            return true;
        }

        return super.handleInput(event);
    }

    @Override
    public final void onLayout() {
        // This runs after the base layout so the three views end 8 below the top, each keeping its
        // x.
        super.onLayout();
        AppState.initPlatform();
        this.headerView.setPosition(this.headerView.x, this.getTop() + 8);
        contentView.setPosition(contentView.x, this.getTop() + 8);
        this.footerView.setPosition(this.footerView.x, this.getTop() + 8);
    }
}
