/*
 * Obtains the default vibrator through the service that the running API level provides. On API 29
 * or later, with a vibrator present, it also queries amplitude support and builds vibration or
 * audio attributes.
 */
package app.core;

import android.content.Context;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.Vibrator;
import android.os.VibratorManager;

public final class VibrationHelper {
	
	public final Vibrator vibrator;

	public VibrationHelper(Context context) {
		int apiLevel = Build.VERSION.SDK_INT;
		// API 31 added VibratorManager; earlier levels expose the vibrator directly through
		// VIBRATOR_SERVICE.
		if (apiLevel >= 31) {
			vibrator = ((VibratorManager) context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE)).getDefaultVibrator();
		} else {
			vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		}
		if (vibrator != null && vibrator.hasVibrator() && apiLevel >= 29) {
			PlatformApi26.hasVibratorAmplitude(vibrator);
			// The built attributes are not kept.
			if (apiLevel >= 33) {
				SystemApiCompat.buildVibrationAttributes(
					SystemApiCompat.withAlarmUsage(SystemApiCompat.newVibrationAttributesBuilder()));
			} else {
				new AudioAttributes.Builder()
					.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
					.setUsage(AudioAttributes.USAGE_GAME)
					.build();
			}
		}
	}
}
