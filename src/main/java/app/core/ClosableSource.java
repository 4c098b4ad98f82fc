/*
 * A Closeable that declares no members of its own.
 */
package app.core;

import java.io.Closeable;

public interface ClosableSource extends Closeable {}
