/*
 * Dialog button listener whose behaviour is chosen by kind. Kind 0 passes the browser's current
 * directory to its file loader through a queued DispatchTask, but only when a callback exists and
 * the browser selects files only, and then dismisses the dialog; any other kind cancels the
 * dialog.
 */
package app.core;

import android.content.DialogInterface;

import java.io.File;

public final class FileDeleteListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final FileBrowserDialog owner;

    public FileDeleteListener(FileBrowserDialog fileBrowserDialog, int i) {
        this.kind = i;
        this.owner = fileBrowserDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                FileBrowserDialog fileBrowserDialog = this.owner;
                AcceptAllFileFilter fileFilterAdapter2 = fileBrowserDialog.callback;
                if (fileFilterAdapter2 != null && fileBrowserDialog.selectFilesOnly) {
                    fileBrowserDialog.currentDir.getAbsolutePath();
                    File file = fileBrowserDialog.currentDir;
                    GameActivity gameActivity = ServiceRegistry2.soundPool;
                    // The work is queued through post rather than run inside the click
                    // handler.
                    gameActivity.post(new DispatchTask((FileLoader) ((DispatchTask12) fileFilterAdapter2.filterSource.target).extra, 15, file));
                }
                // The dialog is dismissed whether or not any work was queued.
                dialogInterface.dismiss();
                return;
            default:
                dialogInterface.cancel();
                return;
        }
    }
}
