/*
 * Drives a scene with two clock hands and two rows of four digit models. Incoming short arrays set
 * a target time and decide which digit rows are hidden. Each setProgress call then advances the
 * current time one minute toward the target and rebuilds both hand rotations. Digits in hidden
 * rows move out of view once more than 1000 Clock2.now units have passed since the last animated
 * change.
 */
package app.core;

import com.badlogic.gdx.math.Matrix4;

public final class ClockWidget extends WorldScene
{
	/**
	 * One flag per digit row, indexed like the first dimension of digits; setDigitState writes it
	 * and setProgress reads it.
	 */
	public final boolean[] layerHidden = {false, false};
	public final AnimModel hourHand, minuteHand;
	/**
	 * Scratch objects shared by all instances; setProgress writes and reads them within a single
	 * hand update.
	 */
	public static final Vector32 TMP_POSITION = new Vector32();
	public static final MatrixStack TMP_ROTATION = new MatrixStack();
	public int currentHour, currentMinute, targetHour, targetMinute;
	public final AnimModel[][] digits = new AnimModel[2][4];
	/**
	 * Makes the next setProgress redraw the hands once without advancing the minute.
	 */
	public boolean jumpToTarget;
	public long changeTime;

	public ClockWidget(TileMapView root)
	{
		super(root);
		currentHour = 7;
		currentMinute = 25;
		targetHour = 7;
		targetMinute = 25;
		jumpToTarget = false;
		changeTime = 0;
		hourHand = ConversionUtils.createValueKey((byte) 3, 537, true);
		minuteHand = ConversionUtils.createValueKey((byte) 3, 536, true);
		// At 7:25, hour is 210 and min is 150, and min / 12 is integer division giving 12, so fmin
		// is 222; the minute hand gets -60 degrees and the hour hand -42 degrees about Y.
		int hour = (currentHour * 360 / 12);
		int min = (currentMinute * 360 / 60);
		float fmin = hour + min / 12;
		minuteHand.transform.setToRotation(Vector32.Y, -min + 90);
		hourHand.transform.setToRotation(Vector32.Y, -fmin + 180);
		hourHand.transform.setTranslation(2.875f, 0, 3.375f);
		minuteHand.transform.setTranslation(2.875f, 0, 3.375f);
		ModelCache2 cache = ModelCache2.getInstance();
		// The digit template is loaded only when the shared ModelCache2 has none, and its owner is
		// added to the cache textures; later widgets reuse it.
		if (cache.cachedModel == null)
		{
			AnimLoader loader = AnimLoader.getInstance();
			RomDirectory entries = cache.folders[3];
			int[] animIds = {166, 167};
			loader.getClass();
			AnimModel model = cache.cachedModel = AnimLoader.load(entries, 111, animIds);

			cache.textures.add(model.owner);
		}
		AnimModel template = cache.cachedModel;
		for (int y = 0; y < 2; y++)
		{
			for (int x = 0; x < 4; x++)
			{
				// Each of the eight digits is a copy of the cached template, placed at z 4.875
				// with an x taken from its row and column.
				AnimModel digit = template.copy();
				digit.transform.setTranslation(ConversionUtils.multiplyAndAddOffsets(y, 17, 1, x) * 0.25f + 0.125f, 0, 4.875f);
				digit.apply();
				digits[y][x] = digit;
				registerChild(digit);
			}
		}
		// The hands start invisible; setProgress only changes their rotation.
		hourHand.visible = false;
		minuteHand.visible = false;
		registerChild(hourHand);
		registerChild(minuteHand);
	}

	public final void setDigitState(int index, boolean value)
	{
		// index picks the row, so only 0 or 1 are valid.
		AnimModel[] digitLayer = digits[index];
		for (AnimModel digit : digitLayer)
		{
			// The template holds the two digit animations (166 and 167) at indices 0 and 1.
			digit.playAnimation(value ? 1 : 0, !value, null);
		}
		layerHidden[index] = value;
	}

	@Override
	public final void fillShorts(short[] data)
	{
		if (data.length < 1)
		{
			return;
		}
		// Code 4809 snaps the hands to the new time and 4810 animates them; any other code is
		// ignored. A data[1] outside 0 to 4 keeps the old target but still updates the rows.
		short flags = data[0];
		if (flags == 4809 || flags == 4810)
		{
			int rawValue = data[1];
			// rawValue 0 or 1 leaves both rows shown, 2 hides row 1 only, and 3 or 4 hides both
			// rows.
			setDigitState(0, rawValue >= 3);
			setDigitState(1, rawValue >= 2);
			switch (rawValue)
			{
			case 0:
				targetHour = 7;
				targetMinute = 25;
				break;
			case 1:
				targetHour = 6;
				targetMinute = 15;
				break;
			case 2:
				targetHour = 9;
				targetMinute = 15;
				break;
			case 3:
				targetHour = 0;
				targetMinute = 45;
				break;
			case 4:
				targetHour = 0;
				targetMinute = 30;
				break;
			}
			// 4809 copies the target into the current time and sets jumpToTarget, so the next
			// setProgress redraws once. 4810 stamps changeTime for the digit delay and installs an
			// ActivityHolder as the licenseState listener.
			if (flags == 4809)
			{
				currentHour = targetHour;
				currentMinute = targetMinute;
				jumpToTarget = true;
			} else
			{
				changeTime = Clock2.now;
				AppState.licenseState.listener = new ActivityHolder(7, this);
			}
		}
	}

	@Override
	public final void setProgress(float progress)
	{
		// Until more than 1000 units have passed since the last 4810 change, hidden rows stay at
		// their normal z.
		boolean flag = ((Clock2.now - changeTime) > 1000L);
		for (int y = 0; y < 2; y++)
		{
			for (int x = 0; x < 4; x++)
			{
				digits[y][x].transform.setTranslation(ConversionUtils.multiplyAndAddOffsets(y, 17, 1, x) * 0.25f + 0.125f, 0, (flag && layerHidden[y]) ? -100.0f : 4.875f);
				digits[y][x].apply();
			}
		}
		// Each call moves one minute, wrapping at 60 minutes and 12 hours. Going from 7:25 to 6:15
		// passes 11:59, wraps to 0:00 and arrives after 650 calls.
		if (targetMinute != currentMinute || targetHour != currentHour || jumpToTarget)
		{
			if (!jumpToTarget)
			{
				currentMinute++;
			}
			jumpToTarget = false;
			if (currentMinute >= 60)
			{
				currentHour++;
				currentMinute = 0;
			}
			if (currentHour >= 12)
			{
				currentHour = 0;
			}
			// The minute fraction is added only while the hour differs from the target. At 3:30
			// heading for 6:15, hour is 90 + 180 / 12 = 105, giving the hand 75 degrees; once the
			// target hour is reached, the fraction is dropped.
			int hour = currentHour * 360 / 12;
			if (targetHour != currentHour)
			{
				hour += currentMinute * 360 / 60 / 12;
			}
			float min = currentMinute * 360 / 60;
			Matrix4 transform = minuteHand.transform;
			Vector32 tmp = TMP_POSITION;
			// The translation is read first and passed back in, because set(tmp, rotator) rebuilds
			// the whole matrix.
			transform.getTranslation(tmp);
			MatrixStack rotator = TMP_ROTATION;
			rotator.setFromAxisDegrees(Vector32.Y, -min + 90);
			transform.set(tmp, rotator);
			transform = hourHand.transform;
			transform.getTranslation(tmp);
			rotator.setFromAxisDegrees(Vector32.Y, -hour + 180);
			transform.set(tmp, rotator);
		}
		// The base class runs only after the digits and hands have been updated for this frame.
		super.setProgress(progress);
	}
}
