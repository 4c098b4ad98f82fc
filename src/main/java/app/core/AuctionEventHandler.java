package app.core;

/**
 * Each instance serves one mode, fixed at construction, and source and payload must have the types
 * that mode casts them to.
 */
public final class AuctionEventHandler implements EnumCallback {

    /**
     * Mode 0 opens the auction menu for a unit on touch. Mode 1 fits a name
     * into the label and shows the full name and a status note as a tooltip.
     * Other modes fit a name into the label and, when it was shortened, add it
     * to the shared builder and show it as a tooltip.
     */
    @Override
    public final void onEnumChanged(Enum eventType) {
        TextLabel3 textLabel3 = this.host;

        switch (this.mode) {
            case 0: {
                AuctionScreen panel = (AuctionScreen)this.source;
                UnitStats unitStats = (UnitStats)this.payload;

                if ((TouchEventType)eventType == TouchEventType.LAYOUT) {
                    panel.getClass();
                } else {
                    panel.host.getClass();

                    // If this check fails, a touch opens nothing.
                    if (AppState.hasLicenseLevel(1)) {
                        WrappingFilter filterPanel = new WrappingFilter();
                        filterPanel.addOption("Auction #" + unitStats.entity, new AuctionAction(unitStats, 0));
                        filterPanel.addOption("ACP", new AuctionAction(unitStats, 1));

                        KeyboardMenuManager.openMenu(filterPanel, textLabel3);
                    }
                }
                return;
            }
            case 1: {
                String name = (String)this.source;
                ModRecord record = (ModRecord)this.payload;

                // Mode 1 reacts only to LAYOUT, the reverse of mode 0, which reacts to every other
                // event.
                if ((TouchEventType)eventType == TouchEventType.LAYOUT) {
                    textLabel3.setText(TextWrapUtils.ellipsize(name, textLabel3.renderer, textLabel3.getContentWidth()));
                    StringBuilder tooltip = new StringBuilder();
                    // The label was shortened, so the full name goes into the tooltip
                    if (!textLabel3.text.toString().equals(name)) {
                        tooltip.append(name);
                    }
                    if (record.info.status == 2) {
                        if (tooltip.length() > 0) {
                            tooltip.append("\n\n");
                        }
                        tooltip.append(Strings2.get(1886));
                    }
                    // With nothing to show, any tooltip already on the label is left as it was.
                    if (tooltip.length() > 0) {
                        textLabel3.tooltipDelay = 150;
                        textLabel3.setTooltip(tooltip.toString());
                    }
                }
                return;
            }
            // Unlike modes 0 and 1, this branch runs on every event type, LAYOUT included. The
            // payload builder is appended to, never cleared, so names pile up across handlers that
            // share it.
            default: {
                String name = (String)this.source;
                StringBuilder builder = (StringBuilder)this.payload;

                textLabel3.setText(TextWrapUtils.ellipsize(name, textLabel3.renderer, textLabel3.getContentWidth()));
                if (!textLabel3.text.toString().equals(name)) {
                    // The blank-line separator goes only between entries, never before the first.
                    if (builder.length() != 0) {
                        builder.append("\n\n");
                    }
                    builder.append(name);
                    textLabel3.tooltipDelay = 150;
                    textLabel3.setTooltip(name);
                }
                return;
            }
        }
    }

    public final TextLabel3    host;
    public final Object source;
    public final  Object payload;
    public final int mode;

    public AuctionEventHandler(AuctionScreen panel, UnitStats unitStats, TextLabel3 textLabel3) {
        this.mode = 0;
        this.source = panel;
        this.payload = unitStats;
        this.host = textLabel3;
    }

    /**
     * Mode 0 must not be passed here, because onEnumChanged would then cast the String to
     * AuctionScreen and throw. Mode 1 needs a ModRecord payload, and any other mode a
     * StringBuilder.
     */
    public AuctionEventHandler(TextLabel3 textLabel3, String name, Object info, int mode) {
        this.mode = mode;
        this.host = textLabel3;
        this.source = name;
        this.payload = info;
    }
}
