/*
 * Handles a dialog click by opening the system storage-management screen through the updater's
 * activity on API 25 and higher. It then ends the process with status 1, whichever button was
 * pressed.
 */
package app.core;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;

public final class ManageStorageClickListener implements DialogInterface.OnClickListener
{
    public final ApkUpdater updater;

    public ManageStorageClickListener(ApkUpdater updater)
    {
        this.updater = updater;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which)
    {
        final ApkUpdater updater = this.updater;
        updater.getClass();
        if (Build.VERSION.SDK_INT >= 25)
        {
            Intent intent = new Intent("android.os.storage.action.MANAGE_STORAGE");
            updater.activity.startActivity(intent);
        }
        // This runs on every SDK level, so older devices exit without seeing the screen.
        System.exit(1);
    }
}
