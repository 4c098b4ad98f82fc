package app.core;

import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.function.Consumer;

/**
 * Runs one of several small follow-up tasks, chosen by caseId, on the owner that queued it and the
 * two objects it captured: a picked entry handed on before its panel closes, or an updater message
 * shown in a dialog.
 */
public final class TaskRunnable5 implements Runnable {
    public final Object owner;
    public final Object first;
    public final Object second;
    public final int caseId;

    public TaskRunnable5(Object owner, Object first, Object second, int caseId) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.caseId = caseId;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        switch (caseId) {
            case 7: {
                // A replay chunk was picked: hand it to the consumer, then close the panel.
                ((Consumer<Object>) first).accept(second);
                ((CenteredPanel2) owner).dismiss();
                return;
            }
            case 8: {
                // A list entry was picked: hand it to the consumer, then close the panel.
                ((Consumer<Object>) first).accept(second);
                ((CenteredPanel) owner).dismiss();
                return;
            }
            case 22: {
                // The updater could not go on: show its message, with one button that runs the
                // captured click listener.
                ApkUpdater updater = (ApkUpdater) owner;
                new AlertDialog.Builder(updater.activity)
                        .setMessage((String) first)
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.ok, (DialogInterface.OnClickListener) second)
                        .show();
                return;
            }
            default:
                throw new UnsupportedOperationException("TaskRunnable5: follow-up task " + caseId + " is not known");
        }
    }
}
