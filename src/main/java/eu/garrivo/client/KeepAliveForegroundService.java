package eu.garrivo.client;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import com.pokejia.client.R;

import app.core.AndroidCompat;
import app.core.CompatHelper;
import app.core.Strings2;
import app.core.ResultHolder;
import app.core.LoggerFactory;
import app.core.Logger2;
import app.core.ForegroundServiceCompat;
import app.core.PlatformApi29;
import app.core.PlatformApi26;
import app.core.KeepAliveTask;
import app.core.AndroidCompat3;
import app.core.DuelUtils;
import app.core.TextLayoutCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Foreground service that shows an ongoing notification and repeatedly posts a keep-alive task on
 * the main thread while it runs.
 */
public class KeepAliveForegroundService extends Service {
	public static final Logger2 log = LoggerFactory.getLogger(KeepAliveForegroundService.class);
	
	public final Handler mainHandler = new Handler(Looper.getMainLooper());
	public KeepAliveTask keepAliveRunnable;
	public long lastStartTime = 0;

	@Override
	public final int onStartCommand(Intent intent, int flags, int startId) {
		log.getClass();
		// Recorded on every start request, including repeat starts of an already running service.
		lastStartTime = System.currentTimeMillis();
		int sdk = Build.VERSION.SDK_INT;
		// Notification channels exist only from API 26, and the channel must exist before the
		// notification that uses it is posted.
		if (sdk >= 26) {
			NotificationChannel channel = PlatformApi26.createNotificationChannel();
			((NotificationManager) (TextLayoutCompat.getNotificationManager(this))).createNotificationChannel(channel);
		}

		Intent launchIntent = new Intent(this, AndroidLauncher.class);
		launchIntent.setAction("android.intent.action.MAIN");
		launchIntent.addCategory("android.intent.category.LAUNCHER");
		launchIntent.addFlags(131072);
		ArrayList actions = new ArrayList();
		ArrayList persons = new ArrayList();
		ArrayList invisibleActions = new ArrayList();
		Notification notification = new Notification();
		notification.when = System.currentTimeMillis();
		notification.audioStreamType = -1;
		ArrayList people = new ArrayList();
		List personList = people;
		CharSequence title = "GarriVo";
		// Title and text are cut to at most 5120 characters; a null text stays null and simply
		// leaves the content line empty.
		if ("GarriVo".length() > 5120) {
			title = "GarriVo".subSequence(0, 5120);
		}

		String text = Strings2.get(6501);
		CharSequence contentText = text;
		if (contentText != null && text.length() > 5120) {
			contentText = text.subSequence(0, 5120);
		}

		notification.icon = R.drawable.ic_notification;
		// Bit 2 is read back below as setOngoing, so the notification cannot be swiped away.
		notification.flags |= 2;
		// The flag is passed only from API 23, the first level that accepts it.
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, launchIntent, sdk >= 23 ? 67108864 : 0);
		new ArrayList();
		Bundle legacyExtras = new Bundle();
		Notification.Builder builder;
		if (sdk >= 26) {
			builder = CompatHelper.createNotificationBuilder(this, "garrivo_notification_channel");
		} else {
			builder = new Notification.Builder(this);
		}

		builder.setWhen(notification.when).setSmallIcon(notification.icon, notification.iconLevel).setContent(notification.contentView).setTicker(notification.tickerText, null).setVibrate(notification.vibrate).setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS).setOngoing((notification.flags & 2) != 0).setOnlyAlertOnce((notification.flags & 8) != 0).setAutoCancel((notification.flags & 16) != 0).setDefaults(notification.defaults).setContentTitle(title).setContentText(contentText).setContentInfo(null).setContentIntent(contentIntent).setDeleteIntent(notification.deleteIntent).setFullScreenIntent(null, (notification.flags & 128) != 0).setNumber(0).setProgress(0, 0, false);
		if (sdk < 23) {
			builder.setLargeIcon((Bitmap) null);
		} else {
			AndroidCompat3.clearLargeIcon(builder);
		}

		// Negative priority keeps the notification low in the shade on levels without channels.
		builder.setSubText(null).setUsesChronometer(false).setPriority(-1);
		Iterator iterator = actions.iterator();
		if (iterator.hasNext()) {
			DuelUtils.requireNull(iterator.next());
			throw null;
		}
		builder.setShowWhen(true);
		builder.setLocalOnly(false);
		builder.setGroup(null);
		builder.setSortKey(null);
		builder.setGroupSummary(false);
		builder.setCategory(null);
		builder.setColor(0);
		builder.setVisibility(0);
		builder.setPublicVersion(null);
		builder.setSound(notification.sound, notification.audioAttributes);
		if (sdk < 28) {
			ArrayList personUris = new ArrayList(persons.size());
			Iterator personIterator = persons.iterator();
			if (personIterator.hasNext()) {
				DuelUtils.requireNull(personIterator.next());
				throw null;
			}

			personList = ResultHolder.mergeLists(personUris, people);
		}

		if (personList != null && !personList.isEmpty()) {
			for (Object person : personList) {
				builder.addPerson((String) person);
			}
		}

		Bundle carExtras;
		if (invisibleActions.size() > 0) {
			carExtras = new Bundle();
			Bundle extensions = carExtras.getBundle("android.car.EXTENSIONS");
			if (extensions == null) {
				extensions = new Bundle();
			}

			Bundle extensionsCopy = new Bundle(extensions);
			Bundle invisibleBundle = new Bundle();
			if (invisibleActions.size() > 0) {
				Integer.toString(0);
				DuelUtils.requireNull(invisibleActions.get(0));
				new Bundle();
				throw null;
			}
			extensions.putBundle("invisible_actions", invisibleBundle);
			extensionsCopy.putBundle("invisible_actions", invisibleBundle);
			carExtras.putBundle("android.car.EXTENSIONS", extensions);
			legacyExtras.putBundle("android.car.EXTENSIONS", extensionsCopy);
		} else {
			carExtras = null;
		}

		int apiLevel = Build.VERSION.SDK_INT;
		if (apiLevel >= 24) {
			builder.setExtras(carExtras);
			AndroidCompat.clearRemoteInputHistory(builder);
		}

		if (apiLevel >= 26) {
			CompatHelper.setNotificationBadgeIconType(builder);
			CompatHelper.setNotificationSettingsText(builder);
			CompatHelper.setNotificationShortcutId(builder);
			CompatHelper.setNotificationTimeoutAfter(builder);
			CompatHelper.setNotificationGroupAlertBehavior(builder);
			// From API 26 the channel decides sound, lights and vibration, so the builder's own
			// values are cleared.
			if (!TextUtils.isEmpty("garrivo_notification_channel")) {
				builder.setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null);
			}
		}

		if (apiLevel >= 28) {
			Iterator personIterator = persons.iterator();
			if (personIterator.hasNext()) {
				DuelUtils.requireNull(personIterator.next());
				throw null;
			}
		}

		if (apiLevel >= 29) {
			PlatformApi29.setSystemContextualActions(builder, true);
			PlatformApi29.clearBubbleMetadata(builder);
		}

		if (apiLevel >= 31) {
			ForegroundServiceCompat.applyForegroundBehavior(builder, 1);
		}

		Notification builtNotification;
		// From API 24 the extras were set above; only older levels attach legacyExtras here.
		if (apiLevel >= 26 || apiLevel >= 24) {
			builtNotification = builder.build();
		} else {
			builder.setExtras(legacyExtras);
			builtNotification = builder.build();
		}

		int serviceType;
		if (apiLevel >= 30) {
			serviceType = 2048;
		} else {
			serviceType = 0;
		}

		if (apiLevel >= 34) {
			PlatformApi29.startForegroundWithType(this, builtNotification, serviceType);
		} else if (apiLevel >= 29) {
			PlatformApi29.startForegroundCompat(this, builtNotification, serviceType);
		} else {
			// Below API 29 the service starts in the foreground without a service type, under
			// notification id 1.
			this.startForeground(1, builtNotification);
		}

		Handler handler = this.mainHandler;
		// Removing before posting keeps at most one copy of the task queued, even when start
		// requests repeat.
		handler.removeCallbacks(keepAliveRunnable);
		handler.post(keepAliveRunnable);
		// The value 2 is returned for every start request.
		return 2;
	}

	@Override
	public final void onTimeout(int startId) {
		log.getClass();
		super.onTimeout(startId);
		this.stopSelf(startId);
	}

	@Override
	public final void onTimeout(int startId, int serviceType) {
		log.getClass();
		super.onTimeout(startId, serviceType);
		this.stopSelf(startId);
	}

	@Override
	public final IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public final void onCreate() {
		log.getClass();
		// The task is created here because onStartCommand always runs after onCreate and posts
		// this instance.
		keepAliveRunnable = new KeepAliveTask(7, this);
		super.onCreate();
	}

	@Override
	public final void onDestroy() {
		// Without this, a queued keep-alive task would still run after the service is gone.
		mainHandler.removeCallbacks(keepAliveRunnable);
		super.onDestroy();
	}

	@Override
	public final void onTaskRemoved(Intent intent) {
		log.getClass();
		// Swiping the app out of recents also ends the service.
		this.stopSelf();
		super.onTaskRemoved(intent);
	}
}
