/*
 * Frame sequence with a mutable label; the constructor passes everything to FrameSequence.
 */
package app.core;

public final class Labeled2 extends FrameSequence
{
    public String label;
	public Labeled2(float timeOrY, Object[] args) { super(timeOrY, args); }
}
