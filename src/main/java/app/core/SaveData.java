/*
 * Serializable record of game sizes, settings, scores and counters; the fixed serialVersionUID
 * keeps stored data readable while fields stay compatible.
 */
package app.core;

import java.io.Serializable;

public final class SaveData implements Serializable {
    private static final long serialVersionUID = -7849612037842370168L;

    public int widthTiles;
    public int heightTiles;
    public int rowCount;
    public int frameCount;
    public int coins;
    public boolean musicOn;
    public boolean soundOn;
    public int bestScore;
    public int extraValue;
    public int oxygen;
    public int kills;
    public int ammo;
    public int hitCount;
}
