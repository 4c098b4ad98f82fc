/*
 * Singleton created on first use with double-checked locking, holding one executor holder.
 */
package app.core;

public final class TypefaceCache extends UiBridge {
    /**
     * volatile makes the instance published inside the lock fully visible to threads that read it
     * without locking.
     */
    public static volatile TypefaceCache INSTANCE;  

    public static TypefaceCache getInstance() {
        if (INSTANCE != null) {
            return INSTANCE;
        }  

        synchronized(TypefaceCache.class) {
            if (INSTANCE == null) {
                INSTANCE = new TypefaceCache();
            }
        }  
        return INSTANCE;
    }

    public final ExecutorHolder pool = new ExecutorHolder();
}
