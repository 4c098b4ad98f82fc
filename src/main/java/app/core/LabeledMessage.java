/*
 * FrameSequence carrying a settable label, which its constructor leaves null.
 */
package app.core;

public final class LabeledMessage extends FrameSequence {
    public String label;

    public LabeledMessage(float time, Object[] payload) {
        super(time, payload);
    }
}
