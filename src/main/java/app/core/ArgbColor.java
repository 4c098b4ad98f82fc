/*
 * Mutable holder for two public int color fields with no logic.
 */
package app.core;

public final class ArgbColor {
    public ArgbColor() {
    }

    public int argb;
    public int argb_swap;
}
