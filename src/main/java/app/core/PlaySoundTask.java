/*
 * Runnable that plays a sound in two hops. Mode 0 posts a mode-1 copy of itself to the shared
 * sound pool, and mode 1 builds the player. In mode 1 the volume becomes zero when music muting is
 * enabled and the game loop is unfocused, and a non-looping sound of the AGB kind is dropped if a
 * matching unpaused player is already pending. Otherwise a new player is created and configured,
 * stopped, the manager's clearPending is called, and the player is appended to pendingCommands.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;

public final class PlaySoundTask implements Runnable {
	public final boolean loop;
	public final byte kind;
	public final short param;
	public final short index;
	public final float pitch;
	public final float delay;
	public final int mode;
	public final BaseConfig manager;
	public final float volume;

	public PlaySoundTask(BaseConfig manager, float volume, boolean loop, byte kind, short param, short index, float pitch, float delay, int mode) {
		this.mode = mode;
		this.manager = manager;
		this.volume = volume;
		this.loop = loop;
		this.kind = kind;
		this.param = param;
		this.index = index;
		this.pitch = pitch;
		this.delay = delay;
	}

	@Override
	public final void run() {
		int mode = this.mode;
		BaseConfig manager = this.manager;
		switch (mode) {
			case 0:
				float volume = this.volume;
				boolean loop = this.loop;
				byte kind = this.kind;
				short param = this.param;
				short index = this.index;
				float pitch = this.pitch;
				float delay = this.delay;
				// Every field is passed on unchanged, so the reposted task differs only in its
				// mode.
				ServiceRegistry2.soundPool.post(new PlaySoundTask(manager, volume, loop, kind, param, index, pitch, delay, 1));
				break;
			default:
				// Muting applies only when both the mute setting is on and the game loop is not
				// focused.
				float effectiveVolume = DateFormats.musicMuteUnfocused && !AppState.gameLoop.focused ? 0.0F : this.volume;

				ArrayList<AudioPlayer> players = manager.pendingCommands;
				boolean loopFlag = this.loop;
				byte soundKind = this.kind;
				short soundParam = this.param;
				// A non-looping GBA song (the GBA player plays one of each at a time) is skipped
				// while a non-paused player with the same priority and duration values exists.
				if (!loopFlag && BaseConfig.isAgbType(soundKind)) {
					Iterator<AudioPlayer> iterator = players.iterator();

					while (true) {
						if (!iterator.hasNext()) {
							break;
						}

						AudioPlayer existing = iterator.next();
						if (!existing.isPaused() && existing.getPriority() == soundKind && existing.getDuration() == soundParam) {
							return;
						}
					}
				}

				// The same MEDIUM size goes to createPlayer and also supplies the scale that
				// multiplies the effective volume below.
				TextSize size = TextSize.MEDIUM;
				AudioPlayer audioPlayer = manager.createPlayer(soundKind, soundParam, this.index, size);
				audioPlayer.setVolume(this.pitch);
				audioPlayer.setRate(size.getScale() * effectiveVolume);
				audioPlayer.setPitch(this.delay);
				audioPlayer.stop();
				manager.clearPending();
				players.add(audioPlayer);
		}
	}
}
