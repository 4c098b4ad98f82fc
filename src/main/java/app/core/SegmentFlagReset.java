/*
 * Reads a time-span key and a phase byte from the message buffer, then applies them to the HUD's
 * mail window if that window is open for the same key. Every item whose model phase matches is
 * disabled, deactivated and marked DISABLED. Unclaimed items anchored at FIRST or SECOND decide
 * whether the reset button and the observer and sorter inputs stay usable. apply relies on the
 * fields that readFields sets.
 */
package app.core;

public final class SegmentFlagReset extends Message2 {

    public TimeSpan key;
    public byte type;

    @Override
    public final void readFields() {
        // The read order, a time span and then one byte, must match the order in which the payload
        // was written.
        key = readTimeSpan();
        type = buffer.get();
    }

    @Override
    public final void apply() {
        GameSession level = (GameSession) getSession();
        TimeSpan p = key;
        byte type = this.type;

        MainHud menu = level.session.hud;
        // Each guard returns silently, so nothing changes when there is no HUD, no window, or the
        // window shows another mail.
        if (menu == null)
            return;

        BattleSetupScreen mailWindow = menu.mailWindow;
        if (mailWindow == null)
            return;

        if (!mailWindow.openMailId.equals(p))
            return;

        boolean firstSegmentActive = false;
        boolean secondSegmentActive = false;

        ListItemBinder avt[] = mailWindow.itemViews;
        for (ListItemBinder h : avt) {

            GameObject stk = h.model;

            if (stk.phase == type) {
                Widget temp = h.contentView;
                temp.setEnabled(false);
                temp.setActive(false);
                Button3 btn = h.buttonView;
                btn.setEnabled(false);
                btn.setActive(false);

                // A matched item still goes through the claimed check below, so it can still set a
                // segment flag.
                stk.state = ColorMode.DISABLED;
            }

            // A flag becomes true only when some slot not yet claimed anchors at FIRST or
            // SECOND.
            if (!stk.isClaimed()) {
                Level3 stackBottom = Level3.FIRST;
                Level3 anchor = stk.anchor;
                if (anchor == stackBottom)
                    firstSegmentActive = true;
                else if (anchor == Level3.SECOND)
                    secondSegmentActive = true;
            }
        }

        Button3 reset = mailWindow.resetButton;
        if (reset != null) {
            // The reset button is only ever switched off here, never re-enabled, when no unclaimed
            // item anchors at FIRST.
            if (!firstSegmentActive) {
                reset.setEnabled(false);
                mailWindow.resetButton.setActive(false);
            }
        }

        Button3 nextRow = mailWindow.observersInput;
        if (nextRow != null) {
            if (!secondSegmentActive) {
                nextRow.setEnabled(false);
                mailWindow.observersInput.setActive(false);
                // sorterInput follows observersInput and is touched only when observersInput
                // exists.
                mailWindow.sorterInput.setEnabled(false);
                mailWindow.sorterInput.setActive(false);
            }
        }

    }

}
