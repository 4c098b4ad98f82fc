package app.core;

import java.util.List;

/**
 * Joins ReadOnlyCollection with java.util.List and declares nothing of its own.
 */
public abstract class AbstractRecordList extends ReadOnlyCollection implements List {}
