/*
 * Adds a mutable caseLabel string to a FrameSequence built from a start value and targets.
 */
package app.core;

public final class LabeledFloatArray extends FrameSequence {

    public LabeledFloatArray(float start, Object[] targets) {
        super(start, targets);
    }

    public String caseLabel;
}
