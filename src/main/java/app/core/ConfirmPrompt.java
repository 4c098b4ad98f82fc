package app.core;

import android.app.AlertDialog;

/**
 * Asks a yes/no question in an Android dialog on the UI thread: yes runs the action, no the
 * other one; cancelable says whether back dismisses it (running neither).
 */
public final class ConfirmPrompt implements Runnable {

    public final AndroidPlatform platform;

    public final Runnable action;

    public final boolean cancelable;

    public final Runnable altAction;

    public final String title;

    public final String message;

    public ConfirmPrompt(AndroidPlatform platform, Runnable action, boolean cancelable, Runnable altAction, String title, String message) {
        this.platform = platform;
        this.action = action;
        this.cancelable = cancelable;
        this.altAction = altAction;
        this.title = title;
        this.message = message;
    }

    @Override
    public void run() {
        new AlertDialog.Builder(this.platform.activity)
                .setTitle(this.title)
                .setMessage(this.message)
                .setCancelable(this.cancelable)
                .setPositiveButton(android.R.string.yes, (dialog, which) -> this.action.run())
                .setNegativeButton(android.R.string.no, (dialog, which) -> this.altAction.run())
                .show();
    }
}
