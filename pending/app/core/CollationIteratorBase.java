package app.core;

public abstract class CollationIteratorBase {
}
