package app.core;

/**
 * A gap of a dialog layout: its size across (first) and down (second).
 */
public class GapSpec {
    public int first;

    public int second;
}
