package app.core;

import java.util.List;

/**
 * Joins Collection2 with java.util.List and declares nothing of its own.
 */
public abstract class AbstractRecordList extends Collection2 implements List {}
