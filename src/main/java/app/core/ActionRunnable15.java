/*
 * Runnable that acts on a BaseConfig's audio in one of two ways, chosen by actionType. Value 0
 * creates a music player from the target, sets it up, stops it, and can clear the target's paused
 * flag. Any other value releases the target's active player.
 */
package app.core;

public final class ActionRunnable15 implements Runnable {
    public final BaseConfig target;
    public final boolean finishing;
    public final int actionType;

    public ActionRunnable15(final BaseConfig target, final boolean finishing, final int actionType) {
        this.actionType = actionType;
        this.target = target;
        this.finishing = finishing;
    }

    @Override
    public final void run() {
        switch (this.actionType) {
            case 0: {
                final BaseConfig target = this.target;
                float rate;
                // The rate is zero only when the mute-when-unfocused setting is on and the game
                // loop has no focus; otherwise it is 1.
                if (!DateFormats.musicMuteUnfocused || AppState.gameLoop.hasFocus) {
                    rate = 1.0f;
                }
                else {
                    rate = 0.0f;
                }
                final TextSize medium = TextSize.MEDIUM;
                final AudioPlayer musicPlayer = target.createPlayer((byte)2, (short)1397, (short)(-1), medium);
                musicPlayer.setVolume(0.0f);
                musicPlayer.setRate(medium.getScale() * rate);
                musicPlayer.stop();
                // Only a finishing action clears paused; in both cases the switch ends here.
                if (this.finishing) {
                    this.target.paused = false;
                    break;
                }
                break;
            }
            default: {
                final BaseConfig target2 = this.target;
                final boolean finishing = this.finishing;
                final AudioPlayer activePlayer = target2.activePlayer;
                if (activePlayer != null) {
                    // finishing becomes the mute flag. The reference is then dropped, so a second
                    // run finds null and does nothing.
                    activePlayer.setMuted(finishing);
                    target2.activePlayer = null;
                    break;
                }
                break;
            }
        }
    }
}
