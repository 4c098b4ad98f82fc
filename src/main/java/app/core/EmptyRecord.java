package app.core;

/** A default object with no fields: what DefaultObjectFactory hands out for the kinds that carry no data. */
public final class EmptyRecord {
}
