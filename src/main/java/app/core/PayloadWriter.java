/*
 * Visitor that hands its AnimationType and a flag to each visited EntityTask's tryMove; the
 * one-argument constructor sets the flag true, the two-argument one false.
 */
package app.core;

public final class PayloadWriter
        extends ElementVisitor {
    public final AnimationType payload;
    public final boolean sorted;
    public PayloadWriter(AnimationType payload) {
        this.payload = payload;
        this.sorted = true;
    }

    @Override
    public final void visit(EntityTask controller) {
        controller.tryMove(this.payload, this.sorted);
    }

    /**
     * The int is never read; only the choice of constructor decides the flag.
     */
    public PayloadWriter(AnimationType payload, int marker) {
        this.payload = payload;
        this.sorted = false;
    }
}
