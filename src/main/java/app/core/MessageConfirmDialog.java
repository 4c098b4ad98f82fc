/*
 * Builds a centred panel holding a text label and a confirm button. The two are laid out side by
 * side horizontally and in parallel vertically. The button gets focus on layout, and the confirm
 * keys trigger it.
 */
package app.core;

/**
 * Widget showing a text and a confirm button; the confirm keys press the button.
 */
public class MessageConfirmDialog extends ViewBase2 implements DialogListener {
    public static final int DEFAULT_FLAGS;
    public final Background panel;
    public final Button3 confirmButton;
    public Runnable onConfirm;

    static {
        DEFAULT_FLAGS = 0;
    }

    public MessageConfirmDialog(String confirmText) {
        super(false, false);
        setStyleName("confirm-widget");
        this.panel = new Background();
        this.panel.setStyleName("confirm-panel");
        TextLabel3 label = new TextLabel3(confirmText);
        this.confirmButton = new Button3(Strings2.get(TextIds.CONFIRM));
        this.confirmButton.addListener(new DispatchTask24(2, this));
        BaseChildGroup v = new NodeB(this.panel);
        v.addWidget(label);
        v.addWidget(this.confirmButton);
        v.finish();
        this.panel.setHorizontalLayout(v);
        ParallelGroupLayout g = new ParallelGroupLayout(this.panel);
        g.addWidget(label);
        g.addWidget(this.confirmButton);
        this.panel.setVerticalLayout(g);
        addChild(this.panel);
        AppState.initPlatform();
        // The base constructor ran with attached false, so the view is not added to openViews now;
        // setting it here makes later visibility changes and refreshes treat it as attached.
        this.attached = true;
    }

    @Override
    public void onLayout(DrawContext dh) {
        DialogRegistry.requestFocus(this.confirmButton);
    }

    @Override
    public void refresh() {
        super.refresh();
        this.panel.pack();
        fillParent();
        this.panel.setAlignment(Alignment2.CENTER);
    }

    @Override
    public boolean consumeEvent(KeyEvent2 ke) {
        // Only pressed confirm or alternate confirm keys, of an event type the flag check accepts,
        // are consumed here; other events go to the base handler.
        if (ConversionUtils.isFlagEnabled(ke.type) && ke.isPressed() && (DateFormats.matchesInput(ke.keyCode, ActionTypes.CONFIRM_KEY) || DateFormats.matchesInput(ke.keyCode, ActionTypes.ALT_CONFIRM_KEY))) {
            this.confirmButton.state.dispatchChange();
            return true;
        }
        return super.consumeEvent(ke);
    }
}
