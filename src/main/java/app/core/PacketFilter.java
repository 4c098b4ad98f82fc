/*
 * Base filter whose defaults reject every array and report disabled.
 */
package app.core;

public abstract class PacketFilter {
    public boolean accepts(final int[] array) {
        return false;
    }
    
    public boolean isEnabled() {
        return false;
    }
}
