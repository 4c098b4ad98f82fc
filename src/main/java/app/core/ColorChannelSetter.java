/*
 * Writes each received float into one channel of the libGDX Color passed to the constructor,
 * changing that object in place. Channels 0 to 3 pick red, green, blue or alpha.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;

public final class ColorChannelSetter implements FloatListener {

    public ColorChannelSetter(int channel, Color target) {
        this.channel = channel;
        this.color = target;
    }

    @Override
    public final void onValue(float val) {
        Color tint = this.color;
        switch (this.channel) {
            case 0:
                tint.r = val;
                break;
            case 1:
                tint.g = val;
                break;
            case 2:
                tint.b = val;
                break;
            case 3:
                tint.a = val;
                break;
            // Any other channel index sets red, green and blue together: onValue(0.5f) with
            // channel 4 gives r = g = b = 0.5, and alpha stays as it was.
            default:
                tint.r = val;
                tint.g = val;
                tint.b = val;
        }
    }

    public final int channel;
    public final Color color;
}
