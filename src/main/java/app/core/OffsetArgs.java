/*
 * Passes the given SpellParticles to the TransitionOp constructor and adds nothing of its own.
 */
package app.core;

public final class OffsetArgs extends TransitionOp {
   public OffsetArgs(SpellParticles particles) {
      super(particles);
   }
}
