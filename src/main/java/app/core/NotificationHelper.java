/*
 * Obtains Android's NotificationManager from the given Context through the "notification" service
 * name and keeps it in a final field.
 */
package app.core;

import android.app.NotificationManager;
import android.content.Context;

import java.util.HashSet;

public final class NotificationHelper {

	public final NotificationManager notificationManager;

	static {
		new HashSet<>();
	}

	public NotificationHelper(Context context) {
		this.notificationManager = (NotificationManager) context.getSystemService("notification");
	}
}
