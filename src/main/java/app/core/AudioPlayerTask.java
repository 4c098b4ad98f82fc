/*
 * Runs one of five player actions chosen by actionId against a BaseConfig. Cases 0 to 2 act on
 * every queued AudioPlayer in pendingCommands and then empty the queue with clearPending. Case 3
 * and the default case touch only activePlayer and leave the queue as it is.
 */
package app.core;

import java.util.ArrayList;

public final class AudioPlayerTask implements Runnable {
    public final int actionId;
    public final BaseConfig owner;
    
    public AudioPlayerTask(BaseConfig owner, int actionId) {
        this.actionId = actionId;
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        final BaseConfig owner = this.owner;
        switch (actionId) {
            case 0:
                // Case 0 sets each queued player's rate to zero.
                for (AudioPlayer s : (ArrayList<AudioPlayer>) owner.pendingCommands) {
                    s.setRate(0.0F);
                }
                owner.clearPending();
                break;
            case 1:
                for (AudioPlayer s : (ArrayList<AudioPlayer>) owner.pendingCommands) {
                    // Case 1 sets each queued player's rate to the MEDIUM text-size scale.
                    s.setRate(TextSize.MEDIUM.getScale());
                }
                owner.clearPending();
                break;
            case 2:
                for (AudioPlayer s : (ArrayList<AudioPlayer>) owner.pendingCommands) {
                    // Only players that are not paused are unmuted. Paused ones keep their mute
                    // state, but clearPending still drops them from the queue.
                    if (!s.isPaused()) {
                        s.setMuted(false);
                    }
                }
                owner.clearPending();
                break;
            case 3:
                if(owner.activePlayer != null) {
                    owner.activePlayer.resume();
                }
                break;
            // Any actionId other than 0 to 3 stops the active player, but only when there is one
            // and it is not paused.
            default:
                if(owner.activePlayer != null && !owner.activePlayer.isPaused()) {
                    owner.activePlayer.stop();
                }
                break;
        }
    }
}
