package app.core;

/** A step run on a parse result once matching is done, such as applying a multiplier. */
public abstract class PartFilter {

    public abstract void apply(ParsedNumber parseState);
}
