package app.core;

/**
 * One page of battle text in the battle screen's event queue: it types the page into the battle
 * text box, and once the box has shown it and gone idle it runs its follow-up runnables (null
 * entries are skipped) and lets the next event start.
 */
public final class TextPage extends SessionTimer2 {
    public final String text;
    public final BattleText box;
    public final Runnable[] then;
    public boolean shown;
    public boolean done;

    public TextPage(String text, BattleText box, Runnable[] then) {
        this.text = text;
        this.box = box;
        this.then = then;
    }

    /** Text events run on the text handler, which a confirm key may skip. */
    @Override
    public final AppHelper getHandler() {
        return AppHelper.encoderDefault;
    }

    @Override
    public final boolean isActive() {
        if (!this.done && this.shown && this.box.isIdle()) {
            this.done = true;
            if (this.then != null) {
                for (Runnable run : this.then) {
                    if (run != null) {
                        run.run();
                    }
                }
            }
        }
        return this.done;
    }

    @Override
    public final void onTimeout() {
        if (!this.shown) {
            this.shown = true;
            this.box.setText(0, this.text);
        }
    }
}
