/*
 * Mutable holder of grid patterns alongside a separate count field.
 */
package app.core;

public final class PatternData {
    public int count;
    public GridData[] patterns;
}
