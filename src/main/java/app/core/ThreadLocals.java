/*
 * Holds one shared ThreadLocal whose value each thread sets and reads on its own.
 */
package app.core;

public abstract class ThreadLocals {
    public static final ThreadLocal threadLocal = new ThreadLocal();
}
