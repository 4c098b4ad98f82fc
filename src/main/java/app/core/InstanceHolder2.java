/*
 * Provides one shared instance whose registry is an empty ByteObjectMap created at class load.
 */
package app.core;

public final class InstanceHolder2 {
    public static final InstanceHolder2 INSTANCE;
   public ByteObjectMap registry;

    static {
       InstanceHolder2 holder = new InstanceHolder2();
       holder.registry = new ByteObjectMap();
       INSTANCE = holder;
    }
}
