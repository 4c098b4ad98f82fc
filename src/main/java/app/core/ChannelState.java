/*
 * Drives channel sprite animations from short-array commands whose first element selects the
 * action. Command 406 rebuilds the 3-by-2 patterns grid from a bitmask and calls refreshChannels,
 * which derives each channel's wave from its two pattern cells, stores it in channelWaves and
 * restarts the channel and digit sprites. Commands 409 and 410 then update one channel or one cell
 * and play a transition. The sprite arrays and channelWaves must be populated before commands
 * arrive, and patterns needs a row for every channel sprite.
 */
package app.core;

import java.lang.reflect.Array;

public final class ChannelState extends WorldScene {
    public AnimModel[] channelSprites;
    public AnimModel[][] pulseSprites;
    public AnimModel[][] digitSprites;
    public byte[][] patterns;
    public byte[] channelWaves;

    public ChannelState(TileMapView tileMapView) {
        super(tileMapView);
    }

    @Override
    public void fillShorts(short[] data) {
        // Empty arrays and arrays too short for the chosen command are ignored instead of being
        // read out of range.
        if (data.length < 1) {
            return;
        }
        switch (data[0]) {
            case 406:
                if (data.length < 2) {
                    return;
                }
                short mask = data[1];
                int[] dimensions = {3, 2};
                byte[][] newPatterns = (byte[][]) Array.newInstance(byte.class, dimensions);
                for (int row = 0; row < 3; row++) {
                    for (int col = 0; col < 2; col++) {
                        // Bit row*2+col sets a cell; mask 5 (bits 0 and 2) marks row 0 col 0 and
                        // row 1 col 0.
                        if (((1 << ((row * 2) + col)) & mask) != 0) {
                            newPatterns[row][col] = 1;
                        }
                    }
                }
                this.patterns = newPatterns;
                refreshChannels();
                return;
            case 407:
                if (data.length < 3) {
                    return;
                }
                AnimModel sprite = this.pulseSprites[(byte) data[1]][(byte) data[2]];
                sprite.speed = 1.0f;
                sprite.playAnimation((byte) 0, false, null);
                return;
            case 409:
                if (data.length < 2) {
                    return;
                }
                byte channelIndex = (byte) data[1];
                byte previous = this.channelWaves[channelIndex];
                byte[] pattern = this.patterns[channelIndex];
                // Same rule as refreshChannels: both cells zero gives 3, only the first zero gives
                // 2, both set gives 0, only the first set gives 1.
                byte newWave = pattern[0] == 0 && pattern[1] == 0 ? (byte) 3 : pattern[0] == 0 ? (byte) 2 : pattern[1] != 0 ? (byte) 0 : (byte) 1;
                this.channelWaves[channelIndex] = newWave;
                AnimModel sprite2 = this.channelSprites[channelIndex];
                sprite2.speed = 1.0f;
                // previous was read before channelWaves was overwritten because selectWave needs
                // both ends of the transition.
                sprite2.playAnimation(selectWave(previous, newWave), false, null);
                return;
            case 410:
                if (data.length < 4) {
                    return;
                }
                byte channelIndex2 = (byte) data[1];
                byte digit = (byte) data[2];
                byte value = (byte) data[3];
                // An unchanged cell plays nothing; otherwise the new cell value is used directly
                // as the digit sprite's animation index.
                if (this.patterns[channelIndex2][digit] == value) {
                    return;
                }
                this.patterns[channelIndex2][digit] = value;
                AnimModel sprite3 = this.digitSprites[channelIndex2][digit];
                sprite3.speed = 1.0f;
                sprite3.playAnimation(value, false, null);
                return;
            default:
                return;
        }
    }

    public final void refreshChannels() {
        for (int ch = 0; ch < this.channelSprites.length; ch++) {
            byte[] pat = this.patterns[ch];
            int wave;
            if (pat[0] != 0 || pat[1] != 0) {
                if (pat[0] == 0) {
                    wave = 2;
                } else if (pat[1] != 0) {
                    wave = 0;
                } else {
                    wave = 1;
                }
            } else {
                wave = 3;
            }
            this.channelWaves[ch] = (byte) wave;
            AnimModel channelSprite = this.channelSprites[ch];
            // Refresh runs the sprites at speed 1E08, while the command cases use 1.0.
            channelSprite.speed = 1E08f;
            channelSprite.playAnimation(selectWave((byte) wave, (byte) wave), false, null);
            for (int x = 0; x < 2; x++) {
                AnimModel digitSprite = this.digitSprites[ch][x];
                digitSprite.speed = 1E08f;
                digitSprite.playAnimation(this.patterns[ch][x], false, null);
            }
        }
    }

    /**
     * Maps an old and new wave to an animation index: old 3 to new 1 gives 2, old 0 to new 1 gives
     * 6. refreshChannels passes equal values, giving 5, 6, 4 and 1 for waves 0 to 3. Any v other
     * than 1, 2 or 3 takes the last branch.
     */
    public static byte selectWave(byte old, byte v) {
        if (v != 1) {
            if (v != 2) {
                if (v != 3) {
                    return old == 1 ? (byte) 7 : (byte) 5;
                }
                return old != 1 ? (byte) 1 : (byte) 3;
            }
            return old == 3 ? (byte) 0 : (byte) 4;
        }
        return old != 3 ? (byte) 6 : (byte) 2;
    }

}
