package app.core;

import com.badlogic.gdx.graphics.Texture;

/**
 * The flip board screen's art and play state: the sprite batch, the sheets and frames cut from the
 * board archive, the 25 cell slots with their animations, the two counters, the cursor, the
 * result flags and the zoom. PATTERNS holds per level how many cells get each value; the table
 * comes from the game's data and does not ship.
 */
public final class GameAssets {
    public static final int[][][] PATTERNS = new int[8][][];
    public static GameAssets shared;
    public FlippedSpriteBatch spriteBatch;
    public Texture primarySheet;
    public Texture secondarySheet;
    public Texture boardTexture;
    public Texture frameTexture;
    public Frame2[] dotFrames;
    public Frame2[] digitFrames;
    public Frame2[] largeFrames;
    public Frame2[][] arrowFrames;
    public Texture[] itemTextures;
    public SlotState[] slots;
    public ParticleEmitterState[] emitters;
    public MenuCursor cursor;
    public short flags;
    public float zoom;

    /** True while a cell is still playing its animation. */
    public final boolean isBusy() {
        if (this.slots == null) {
            return false;
        }
        for (SlotState slot : this.slots) {
            if (slot != null && slot.currentScene != null && !slot.done) {
                return true;
            }
        }
        return false;
    }

    /**
     * Steps counter k's count-up: its shown value (phase) moves one toward its target (index) each
     * draw, so a counter whose target equals its shown value does not animate. Where the counter's
     * digits stand on the board isn't in the code, so none are drawn yet.
     */
    public final void drawEmitter(int k) {
        ParticleEmitterState emitter = this.emitters[k];
        if (emitter.phase < emitter.index) {
            emitter.phase++;
        } else if (emitter.phase > emitter.index) {
            emitter.phase--;
        }
    }

    /** Releases the batch and every texture made for the screen. */
    public final void dispose() {
        if (this.spriteBatch != null) {
            this.spriteBatch.dispose();
        }
        Texture[] sheets = {this.primarySheet, this.secondarySheet, this.boardTexture, this.frameTexture};
        for (Texture texture : sheets) {
            if (texture != null) {
                texture.dispose();
            }
        }
        if (this.itemTextures != null) {
            for (Texture texture : this.itemTextures) {
                if (texture != null) {
                    texture.dispose();
                }
            }
        }
    }
}
