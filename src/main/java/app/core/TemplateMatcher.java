package app.core;

/** Where a number's digits were written in the output: the start and the length. */
public class TemplateMatcher {

    public final int start;
    public final int length;

    public TemplateMatcher(int start, int length) {
        this.start = start;
        this.length = length;
    }
}
