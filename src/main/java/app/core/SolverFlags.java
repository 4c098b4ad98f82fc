package app.core;

/**
 * Flags shared by a layout pass and the widgets it solves; index 2 asks the pass to grow a
 * wrapping layout and solve again.
 */
public final class SolverFlags {
   public static final boolean[] state = new boolean[3];
}
