/*
 * When run, shows a confirm/cancel alert with the stored title and message on the platform's
 * activity, sending both button clicks to one click handler built over this object.
 */
package app.core;

import android.app.AlertDialog;

import eu.garrivo.client.AndroidLauncher;

import java.util.Objects;

public final class ConfirmDialogRunnable implements Runnable {
   public final String title;
   public final String message;
   public final AndroidPlatform activityHolder;
   public final Runnable primaryAction;
   public final boolean enabled;
   public final Runnable secondaryAction;

   public ConfirmDialogRunnable(AndroidPlatform activityHolder, Runnable primaryAction, boolean enabled, Runnable secondaryAction, String message, String title) {
      this.activityHolder = activityHolder;
      this.primaryAction = primaryAction;
      this.enabled = enabled;
      this.secondaryAction = secondaryAction;
      this.message = message;
      this.title = title;
   }

   @Override
   public final void run() {
      DialogClickHandler listener = new DialogClickHandler(this, 1);
      // Throws if the activity is null or is not an AndroidLauncher; since the dialog is not
      // cancelable, back presses and outside touches do not dismiss it.
      new AlertDialog.Builder(Objects.requireNonNull((AndroidLauncher) this.activityHolder.activity)).setCancelable(false).setMessage(this.message)
            .setTitle(this.title).setPositiveButton(Strings2.get(MessageKeys.CONFIRM), listener).setNegativeButton(Strings2.get(MessageKeys.CANCEL), listener).show();
   }
}
