/*
 * Two mutable static ints, FINISHED and REVIEW, which start at 0 since nothing here assigns them.
 */
package app.core;

public class DialogStyle {
    public static int FINISHED;

    public static int REVIEW;
}
