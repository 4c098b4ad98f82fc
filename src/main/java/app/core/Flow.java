package app.core;

/**
 * A store of one value that is read as a stream and changed by whole updates: collect runs an
 * update (a suspending transform from the current value to the next one) and returns the value
 * it stored; getContext gives the stream of the stored values.
 */
public interface Flow {
    Object collect(Combiner transform, Callback6 continuation);

    ValueSource2 getContext();
}
