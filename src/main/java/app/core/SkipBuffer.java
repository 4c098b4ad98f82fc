package app.core;

/** Text skipped over while matching a contraction, with the read position inside it. */
public class SkipBuffer {

    public final StringBuilder buffer = new StringBuilder();
    public int position;
}
