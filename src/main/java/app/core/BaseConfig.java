/*
 * Turns sound requests into players and queues sound commands to run elsewhere. The static type
 * tests split songs from mod sounds, and computeVolumeFactor scales a source's volume by its
 * distance from the dungeon's primary player. Most queue methods post a task that carries this
 * config to ServiceRegistry2.soundPool. queuePlay instead goes through TaskScheduler with a delay.
 * createPlayer returns a silent NoOpPlayer for filtered requests, then tries a ModPlayer from
 * modCache, then a native player. Every ModPlayer gets playerConfig's one synchronized list, and a
 * native failure switches native playback off.
 */
package app.core;

import android.media.MediaPlayer;

import com.pokeemu.agbplayj.Agbplayj;


import java.util.ArrayList;

import java.util.Collections;
public abstract class BaseConfig {

  /**
   * Minimum volume where audio is silent.
   */
  public static final float MIN_VOLUME = 0.001f;
  public static final Logger2 LOGGER = LoggerFactory.getLogger(BaseConfig.class);
  public AudioPlayer activePlayer;
  /**
   * Mod assets keyed by type * 65536 + id.
   */
  public final IntKeyMap modCache;
  public final ArrayList pendingCommands;
  public final PlayerConfig playerConfig;
  public boolean paused;

  public final PrefixSumBuffer playerLock;
  /** The battle the sounds follow, set when a battle's screen takes the sound over. */
  public TileGameState target;

  /** Sound types 0 and 1 are the two ROM kinds' songs, played by the GBA player. */
  public static boolean isAgbType(final byte type) {
    return type == 0 || type == 1;
  }

  /** Every other sound type is a mod's sound file. */
  public static boolean isModType(final byte type) {
    return !isAgbType(type);
  }

  public BaseConfig() {
    playerLock = new PrefixSumBuffer((Object) null);
    modCache = new IntKeyMap();
    activePlayer = null;
    pendingCommands = new ArrayList();
    paused = false;
    // createPlayer passes this synchronized list to each ModPlayer it builds, so all mod players
    // share one list.
    final PlayerConfig config = new PlayerConfig();
    config.clock = Clock2.DEFAULT;
    config.syncedList = Collections.synchronizedList(new ArrayList());
    playerConfig = config;
  }

  /**
   * Computes the volume factor for a given sound source.
   * Uses the dungeon's primary player as the listener.
   */
  public static float computeVolumeFactor(final BaseEntity2 entry) {
    // A missing dungeon or primary player gives full volume 1, as does a null entry or an entry
    // that shares the listener's cache. The DateFormats.disabledOwParticles flag mutes only the
    // sources that pass those checks.
    final EntityRegistry dungeon = AppState.levelInfo;
    if (dungeon == null) {
      return 1.0f;
    }
    final Job2 listener = dungeon.primary;
    if (listener == null) {
      return 1.0f;
    }

    if (entry == null || entry.cache.equals(listener.cache)) {
      return 1.0f;
    }

    if (DateFormats.disabledOwParticles) {
      return 0.0f;
    }

    final HeldItemRenderer cache = entry.getCache2();
    final float dist = cache.modelPos.distanceTo(listener.getCache2().modelPos);
    // Before the falloff, non-mod types divide the distance by 16 and mod types multiply it by 4.
    // The result is capped at 1 above but not below. Example: a song source 160 away scales to 10,
    // giving (17 - 10) / 15 ≈ 0.47. A mod sound 2 away scales to 8, giving 0.6.
    final float maxDist = isModType(entry.stateData.kind) ? dist * 4.0f : dist / 16.0f;
    return Math.min(1.0f, (17f - maxDist) / 15f);
  }

  public final void queueMute(final boolean flag) {
    ServiceRegistry2.soundPool.post(new ActionRunnable15(this, flag, 1));
  }

  public final void queuePlayDefault(final byte type, final short id, final boolean loopingOverride, final float vol, final float rate, final int lock) {
    // The override id is -1. The fixed 1 fills queuePlay's sixth argument, and this method's rate
    // fills its seventh.
    queuePlay(type, id, (short) -1, loopingOverride, vol, 1, rate, lock);
  }

  public final void queuePlay(final byte type, final short ID, final short override, final boolean loopingOverride, final float vol, final float rate, final float vol1, final int startLock) {
    // The task goes to TaskScheduler, with startLock as the delay, rather than to the sound pool.
    // vol1 is passed first to PlaySoundTask.
    TaskScheduler.INSTANCE.scheduleDelayed(new PlaySoundTask(this, vol1, loopingOverride, type, ID, override, vol, rate, 0), startLock);
  }

  public final void queuePause(final byte type, final short override) {
    ServiceRegistry2.soundPool.post(new EffectTask(this, type, override, 2));
  }

  public final void queueStopSound(final byte type, final short override) {
    ServiceRegistry2.soundPool.post(new EffectTask(this, type, override, 0));
  }

  public final void stopMod(final byte type, final short override) {
    // This goes through stopChannel with instance true and promptly false, so it also does nothing
    // when no playback thread is alive.
    stopChannel(type, override, true, false);
  }

  public final void queueVolume(final byte type, final short ID, final boolean instance) {
    ServiceRegistry2.soundPool.post(new AddUnitTask(this, instance, type, ID, 0.0f));
  }

  public final void setTarget(final TileGameState battle) {
    this.target = battle;
  }

  public final void queueStopAll() {
    ServiceRegistry2.soundPool.post(new AudioPlayerTask(this, 2));
  }

  public final void queueStart(final short ID) {
    ServiceRegistry2.soundPool.post(new EffectTask(this, (byte) 2, ID, 1));
  }

  public final void stopChannel(final byte type, final short ID, final boolean instance, final boolean promptly) {
    // Not playing.
    final Thread playbackThread = BuildInfo.playbackThread;
    // A request made while the native playback thread is absent or finished is dropped, not
    // deferred.
    if (playbackThread == null || !playbackThread.isAlive()) {
      return;
    }
    ServiceRegistry2.soundPool.post(new StateUpdater3(this, type, ID, instance, promptly));
  }

  public final void clearPending() {
    pendingCommands.removeIf(new PredicateByKind(8));
  }

  public final AudioPlayer createPlayer(final byte type, final short ID, final short preload, final TextSize scale) {
    // Volume too low to be heard.
    if (scale.getScale() <= MIN_VOLUME) {
      return new NoOpPlayer(type, ID);
    }

    // Silent for invalid IDs, disabled types and ID 1999 of type 1.
    final boolean silent = ID < 1 || ((type != 10) && !AppState.prefs.isEnabled(type)) || (ID == 1999 && type == 1);
    if (silent) {
      return new NoOpPlayer(type, ID);
    }

    // Type and ID share one int: type 2, ID 5 gives 131077. IDs here are at least 1, and a short
    // never reaches 65536, so two types never share a key.
    final int lookupKey = 65536 * type + ID;
    if (modCache.hasKey(lookupKey)) {
      final AssetKey path = (AssetKey) modCache.get(lookupKey);
      try {
        // If this config is not a DefaultConfig, the cast throws. The catch below logs it and
        // falls through to the native path.
        DefaultConfig config = (DefaultConfig) this;
        AssetKey path0;
        if (path instanceof AssetHolder) {
          final AssetHolder base = (AssetHolder) path;
          // Entry method 0 wraps the holder in a FileSourceDescriptor. Any other method posts
          // TaskRunnable3 with code 28 and uses the holder as is.
          if (base.entry.getMethod() == 0) {
            path0 = new FileSourceDescriptor(base);
          } else {
            ServiceRegistry2.soundPool.post(new TaskRunnable3(28, config));
            path0 = path;
          }
        } else {
          path0 = path;
        }
        final ModPlayer player = new ModPlayer(path0, playerConfig.syncedList);
        player.type = type;
        player.id = ID;
        final boolean looping = scale == TextSize.SMALL;
        player.looping = looping;
        final MediaPlayer mediaPlayer = player.component.mediaPlayer;
        if (mediaPlayer != null) {
          mediaPlayer.setLooping(looping);
        }
        player.setRate(scale.getScale());
        return player;
      } catch (final Exception err) {
        LOGGER.error("Unable to load mod for {} {}", new Object[]{type, ID, err});
      }
    }

    // These rejections run only when a ROM is found for the type. Otherwise the request goes on
    // unchecked.
    final boolean isEffect = isModType(type);
    if (isEffect) {
      final NdsRom article =
        AppState.prefs.findRom(type);
      if (article != null) {
        if (type == 2 && ID == 1351) {
          return new NoOpPlayer(type, ID);
        }
        final DrawableCompat[] factory = ((DrawableCompat[])
          article.getMemoryMap().dataSection.entries[0].extra);
        // Out of range or marked with code 20041.
        if (ID >= factory.length || ((SpriteRecord2) factory[ID]).id == 20041) {
          return new NoOpPlayer(type, ID);
        }
      }
    }

    // Song IDs are capped per type, so type 0 with ID 347 or type 1 with ID 610 gets a silent
    // player.
    if (type == 0 && ID > 346) {
      return new NoOpPlayer(type, ID);
    } else if (type == 1 && ID > 609) {
      return new NoOpPlayer(type, ID);
    }

    // Attempt native player.
    AudioChannel player = null;
    // Any exception while building a native player is logged and clears BuildInfo.nativeEnabled.
    // After that, every later call that reaches this point returns a NoOpPlayer.
    if (BuildInfo.nativeEnabled) {
      if (BuildInfo.playbackThread == null) {
        BuildInfo.init();
      }
      try {
        if (isModType(type)) {
          player = new NativeModPlayer(type, ID, preload, scale);
        } else if (isAgbType(type)) {
          final AgbPlayer agbPlayer = new AgbPlayer(type, ID, scale);
          final long agb = Agbplayj.newPlayer();
          agbPlayer.startTime = agb;
          if (agb == 0L) {
            throw new RuntimeException("Unable to allocate player");
          }
          if (Agbplayj.loadSong(agb, type, ID) == 0) {
            throw new RuntimeException("Unable to load agbplayj");
          }
          player = agbPlayer;
        }
      } catch (final Exception  err) {
        BuildInfo.logger.error("NativeSoundPlayer[{},{}] Initialize error", new Object[]{type, ID, err});
        BuildInfo.nativeEnabled = false;
      }
    }

    if (player != null) {
      player.setRate(scale.getScale());
      return player;
    }
    return new NoOpPlayer(type, ID);
  }
}
