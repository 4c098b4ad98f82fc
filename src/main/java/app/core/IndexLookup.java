package app.core;

/** Gives the step (a multiplier exponent) to use for a given magnitude. */
public interface IndexLookup {

    int lookupIndex(int magnitude);
}
