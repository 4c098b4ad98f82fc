/*
 * Defines ZERO as 0; the static block also builds four ThreadLocal instances in a local array.
 */
package app.core;

public abstract class ThreadLocalPool {
    public static final int ZERO;
    static {
        ZERO = 0;
        ThreadLocal[] pools = new ThreadLocal[4];
        for (int i = 0; i < 4; i++) {
            pools[i] = new ThreadLocal();
        }
    }
}
