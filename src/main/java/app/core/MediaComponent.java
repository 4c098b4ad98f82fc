package app.core;

import android.media.MediaPlayer;

/**
 * The platform media player behind a ModPlayer; null when the file could not be opened.
 */
public final class MediaComponent {
    public MediaPlayer mediaPlayer;
}
