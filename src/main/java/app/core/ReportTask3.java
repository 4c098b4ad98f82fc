/*
 * When run, shows a confirmation dialog on the main HUD, captioned with eventName and wired to the
 * stored listener and the default AppHelper. taskKind 0 builds it with ClickAction 24 and every
 * other kind with ClickAction 25.
 */
package app.core;

public final class ReportTask3 implements Runnable {

    public final String eventName;
    public final TableWidget2 listener;
    public final int taskKind;

    public ReportTask3(String text, TableWidget2 listener, int taskKind) {
        this.taskKind = taskKind;
        this.eventName = text;
        this.listener = listener;
    }

    @Override
    public void run() {

        AppHelper converter = AppHelper.converterDefault;
        TextLabel3 caption;
        ConfirmDialog8 dialogBox;
        int option;

        // Only kind 0 has its own branch; any other value, negatives included, takes the default
        // branch.
        switch (this.taskKind) {
            case 0:
                caption = new TextLabel3(this.eventName);
                dialogBox = new ConfirmDialog8(caption, new ClickAction(24), this.listener, converter);
                MainHud.instance.addChild(dialogBox);
                break;

            default:
                option = XmasHuntProgressEvent.defaultFlags;
                caption = new TextLabel3(this.eventName);
                dialogBox = new ConfirmDialog8(caption, new ClickAction(25), this.listener, converter);
                MainHud.instance.addChild(dialogBox);
                break;
        }

    }
}
