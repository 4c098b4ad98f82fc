package app.core;

/**
 * A log event's experiment ids: a clear blob and an encrypted blob, either of which may be null.
 * EncryptedBlobEncoder writes the two fields in this order.
 */
public final class EncryptedBlobInfo extends AbstractTag {
    public final byte[] clearBlob;
    public final byte[] encryptedBlob;

    public EncryptedBlobInfo(byte[] clearBlob, byte[] encryptedBlob) {
        this.clearBlob = clearBlob;
        this.encryptedBlob = encryptedBlob;
    }
}
