/*
 * Turns a dialog button click into work chosen by the type code given at construction, casting the
 * stored Runnable to the class that code expects. Code 0 expects an AsyncTaskRunner, code 1 a
 * ConfirmDialogRunnable, and any other code a TaskRunnable3 whose target is an ApkUpdater. The
 * first two branches run a Runnable on the calling thread or post it through
 * ServiceRegistry2.soundPool. The last branch is the only path that reaches System.exit.
 */
package app.core;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

/**
 * {@link DialogInterface.OnClickListener} whose behaviour depends on {@link #type}: it runs a
 * stored action, runs the accept or reject action of a confirmation, or opens the settings for
 * installing unknown apps and then exits the process.
 */
public final class DialogClickHandler implements DialogInterface.OnClickListener {

    /**
     * Picks the branch in onClick; it must match the runtime class of action, or the cast in
     * onClick throws ClassCastException.
     */
    public final int type;
    public final Runnable action;

    public DialogClickHandler(Runnable runnable, int typeCode) {
        this.type = typeCode;
        this.action = runnable;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int type = this.type;
        Runnable action = this.action;
        switch (type) {
            case 0: {
                AsyncTaskRunner task = (AsyncTaskRunner) action;
                Runnable data = (Runnable) task.data;
                // A null data makes the click do nothing; useSecond runs the Runnable inline
                // instead of posting it.
                if (data != null) {
                    if (task.useSecond) {
                        data.run();
                    } else {
                        ServiceRegistry2.soundPool.post(data);
                    }
                }
                return;
            }
            case 1: {
                Runnable onAction;
                // Only the positive and negative buttons act, and neutral or list clicks return
                // here. Positive picks primaryAction, negative picks secondaryAction, and a null
                // action is ignored.
                if (which != DialogInterface.BUTTON_POSITIVE) {
                    if (which != DialogInterface.BUTTON_NEGATIVE) {
                        return;
                    }
                    onAction = ((ConfirmDialogRunnable) action).secondaryAction;
                    if (onAction == null) {
                        return;
                    }
                    // When enabled is true the action runs at once on this thread; otherwise
                    // control falls through to the post below.
                    if (((ConfirmDialogRunnable) action).enabled) {
                        onAction.run();
                        return;
                    }
                }
                else {
                    onAction = ((ConfirmDialogRunnable) action).primaryAction;
                    if (onAction == null) {
                        return;
                    }
                    if (((ConfirmDialogRunnable) action).enabled) {
                        onAction.run();
                        return;
                    }
                }
                // Reached only with enabled false and a non-null action, so the action is deferred
                // instead of run inline.
                ServiceRegistry2.soundPool.post(onAction);
                return;
            }
            default: {
                // Neutral and list clicks return without exiting. Negative goes straight to
                // System.exit, and positive first opens a settings screen.
                if (which != DialogInterface.BUTTON_NEGATIVE) {
                    if (which != DialogInterface.BUTTON_POSITIVE) {
                        return;
                    }
                    Intent intent;
                    Context ctx;
                    // API 26 and later offer a per-package screen for allowing unknown-app
                    // installs, addressed by a package: URI built from the ApkUpdater activity's
                    // own package name. Older releases fall back to the general security settings.
                    if (Build.VERSION.SDK_INT >= 26) {
                        ctx = ((ApkUpdater) ((TaskRunnable3) action).target).activity;
                        intent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES").setData(
                                Uri.parse(
                                        String.format("package:%s", ((ApkUpdater) ((TaskRunnable3) action).target).activity.getPackageName())));
                    } else {
                        ctx = ((ApkUpdater) ((TaskRunnable3) action).target).activity;
                        intent = new Intent("android.settings.SECURITY_SETTINGS");
                    }
                    ctx.startActivity(intent);
                }
                break;
            }
        }
        // Ends the process with status 1 right after startActivity returns, for both the positive
        // and the negative button.
        System.exit(1);
    }
}
