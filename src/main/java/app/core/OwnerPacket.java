/*
 * Two constructors that store nothing; the TimeSpan argument is ignored.
 */
package app.core;

public class OwnerPacket {
    public OwnerPacket() {
    }

    public OwnerPacket(TimeSpan arg0) {
    }
}
